/*
 * Binds SelectedActivity's header back view, title, save text and list by id from a root view into
 * its fields, adding no listeners. The root is the window's decor view when only the activity is
 * given. unbind nulls those fields and may run only once; a second call throws.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class SelectedActivity_ViewBinding implements Unbinder {
  private SelectedActivity target;

  public SelectedActivity_ViewBinding(SelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedActivity_ViewBinding(SelectedActivity target, View source) {
    this.target = target;

    // headBack is stored without a cast, while the others are checked against their types.
    target.headBack = Utils.findRequiredView(source, R.id.finish_head, "field 'headBack'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headSave = Utils.findRequiredViewAsType(source, R.id.head_save, "field 'headSave'", TextView.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.headSave = null;
    target.selectList = null;
  }
}
