/*
 * Fills the view fields of CategorySelectedActivity from a layout root and clears them again. The
 * constructors look up and cast each id. unbind nulls the same nine fields and can run only once,
 * because the first call clears target. No click listeners are attached here; the activity wires
 * its own in setListener.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * @des 分类背景
 */

public class CategorySelectedActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this field doubles as the "already unbound" flag.
   */
  private CategorySelectedActivity target;

  public CategorySelectedActivity_ViewBinding(CategorySelectedActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CategorySelectedActivity_ViewBinding(CategorySelectedActivity target, View source) {
    this.target = target;
    // ButterKnife's required lookups throw when the id is absent from source. The quoted text
    // names the field in that error message.
    target.headBack = Utils.findRequiredView(source, R.id.finish_head, "field 'headBack'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headSave = Utils.findRequiredViewAsType(source, R.id.head_save, "field 'headSave'", TextView.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    target.selectList1 = Utils.findRequiredViewAsType(source, R.id.select_list1, "field 'selectList1'", RecyclerView.class);
    target.selectList2 = Utils.findRequiredViewAsType(source, R.id.select_list2, "field 'selectList2'", RecyclerView.class);
    target.selectList3 = Utils.findRequiredViewAsType(source, R.id.select_list3, "field 'selectList3'", RecyclerView.class);
    target.selectList4 = Utils.findRequiredViewAsType(source, R.id.select_list4, "field 'selectList4'", RecyclerView.class);
    target.selectList5 = Utils.findRequiredViewAsType(source, R.id.select_list5, "field 'selectList5'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorySelectedActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.headSave = null;
    target.selectList = null;
    target.selectList1 = null;
    target.selectList2 = null;
    target.selectList3 = null;
    target.selectList4 = null;
    target.selectList5 = null;
  }
}
