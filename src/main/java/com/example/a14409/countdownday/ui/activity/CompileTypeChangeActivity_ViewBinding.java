/*
 * Fills six view fields of CompileTypeChangeActivity from a layout root and clears them on unbind.
 * No click listeners are set here, so the header and selection views get any behavior from the
 * activity itself.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * Holds the activity while bound; a null target marks the binding as already cleared.
 */
public class CompileTypeChangeActivity_ViewBinding implements Unbinder {
  private CompileTypeChangeActivity target;

  public CompileTypeChangeActivity_ViewBinding(CompileTypeChangeActivity target) {
    // The decor view serves as root so that every id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompileTypeChangeActivity_ViewBinding(CompileTypeChangeActivity target, View source) {
    this.target = target;

    // dis and mHeadFinish stay plain Views. The other four are checked against LinearLayout or
    // TextView, and a wrong type fails with the quoted field name.
    target.dis = Utils.findRequiredView(source, R.id.compile_type_dis, "field 'dis'");
    target.space = Utils.findRequiredViewAsType(source, R.id.type_select_space, "field 'space'", LinearLayout.class);
    target.mHeadFinish = Utils.findRequiredView(source, R.id.finish_head, "field 'mHeadFinish'");
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadSave = Utils.findRequiredViewAsType(source, R.id.head_save, "field 'mHeadSave'", TextView.class);
    target.selectTitile = Utils.findRequiredViewAsType(source, R.id.type_select_all, "field 'selectTitile'", TextView.class);
  }

  @Override
  public void unbind() {
    CompileTypeChangeActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dis = null;
    target.space = null;
    target.mHeadFinish = null;
    target.mHeadTitle = null;
    target.mHeadSave = null;
    target.selectTitile = null;
  }
}
