/*
 * Connects CompileActivity's views and click handling to its layout, and undoes both on unbind.
 * The constructor finds each id under source and casts it to the field's type. Ten of the views
 * also get a debouncing click listener that forwards the clicked view to the same target.onClick.
 * Their views are kept in this class's own fields so that unbind can later remove the listeners.
 * unbind clears the activity's fields first, then detaches the listeners through those saved
 * views, and it may run only once.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * @des 编辑
 */

public class CompileActivity_ViewBinding implements Unbinder {
  private CompileActivity target;

  /**
   * One saved reference for each view that gets a click listener, ten in total. These let unbind
   * detach listeners after the activity's own fields are already null.
   */
  private View finishHeadView;
  private View headSaveView;
  private View bgcolorView;
  private View dateView;
  private View remindView;
  private View classTypeView;
  private View deletedDataView;
  private View saveDataView;
  private View rlSkinView;
  private View rlShowTypeView;

  public CompileActivity_ViewBinding(CompileActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public CompileActivity_ViewBinding(final CompileActivity target, View source) {
    this.target = target;

    // A single temporary is reused for each clickable view: find it, cast it into the field, save
    // it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.finish_head, "field 'finishHead' and method 'onClick'");
    // castView checks the found view against the field's type, ImageView here, and fails with the
    // quoted field name on a mismatch.
    target.finishHead = Utils.castView(view, R.id.finish_head, "field 'finishHead'", ImageView.class);
    finishHeadView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick with the clicked view, so that view is the only
        // thing telling the handler which control was pressed.
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_save, "field 'headSave' and method 'onClick'");
    target.headSave = Utils.castView(view, R.id.head_save, "field 'headSave'", TextView.class);
    headSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arrows = Utils.findRequiredViewAsType(source, R.id.arrows, "field 'arrows'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bgcolor, "field 'bgcolor' and method 'onClick'");
    target.bgcolor = Utils.castView(view, R.id.bgcolor, "field 'bgcolor'", RelativeLayout.class);
    bgcolorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", RelativeLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stick is only looked up; no listener is attached to it here.
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.remind, "field 'remind' and method 'onClick'");
    target.remind = Utils.castView(view, R.id.remind, "field 'remind'", RelativeLayout.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_type, "field 'classType' and method 'onClick'");
    // classType is kept as a plain View, so no cast is needed; the same holds for deletedData,
    // save_data and compileBg.
    target.classType = view;
    classTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.editImport = Utils.findRequiredViewAsType(source, R.id.edit_import, "field 'editImport'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleted_data, "field 'deletedData' and method 'onClick'");
    target.deletedData = view;
    deletedDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_data, "field 'save_data' and method 'onClick'");
    target.save_data = view;
    saveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchCompile = Utils.findRequiredViewAsType(source, R.id.switch_compile, "field 'switchCompile'", SwitchCompat.class);
    // Both switches are bound without listeners; any change handling for them has to be set up by
    // the activity.
    target.screen_open_state = Utils.findRequiredViewAsType(source, R.id.screen_open_state, "field 'screen_open_state'", SwitchCompat.class);
    target.compileHeadline = Utils.findRequiredViewAsType(source, R.id.compile_headline, "field 'compileHeadline'", EditText.class);
    target.classTypeValue = Utils.findRequiredViewAsType(source, R.id.class_type_value, "field 'classTypeValue'", TextView.class);
    target.compileBg = Utils.findRequiredView(source, R.id.compile_bg, "field 'compileBg'");
    target.compileDate = Utils.findRequiredViewAsType(source, R.id.compile_date, "field 'compileDate'", TextView.class);
    target.compileRemind = Utils.findRequiredViewAsType(source, R.id.compile_remind, "field 'compileRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_skin, "field 'rl_skin' and method 'onClick'");
    target.rl_skin = Utils.castView(view, R.id.rl_skin, "field 'rl_skin'", RelativeLayout.class);
    rlSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_type, "field 'rl_show_type' and method 'onClick'");
    target.rl_show_type = Utils.castView(view, R.id.rl_show_type, "field 'rl_show_type'", RelativeLayout.class);
    rlShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_show_type_value = Utils.findRequiredViewAsType(source, R.id.tv_show_type_value, "field 'tv_show_type_value'", TextView.class);
    target.iv_skin_pre = Utils.findRequiredViewAsType(source, R.id.iv_skin_pre, "field 'iv_skin_pre'", ImageView.class);
    target.show_bg = Utils.findRequiredViewAsType(source, R.id.show_bg, "field 'show_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after this.target is
    // nulled.
    CompileActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishHead = null;
    target.headTitle = null;
    target.headSave = null;
    target.arrows = null;
    target.bgcolor = null;
    target.date = null;
    target.stick = null;
    target.remind = null;
    target.classType = null;
    target.remark = null;
    target.editImport = null;
    target.deletedData = null;
    target.save_data = null;
    target.switchCompile = null;
    target.screen_open_state = null;
    target.compileHeadline = null;
    target.classTypeValue = null;
    target.compileBg = null;
    target.compileDate = null;
    target.compileRemind = null;
    target.rl_skin = null;
    target.rl_show_type = null;
    target.tv_show_type_value = null;
    target.iv_skin_pre = null;
    target.show_bg = null;

    // The listeners are removed through the saved views because the activity's fields were nulled
    // above. Removing them drops the anonymous listeners that hold target.
    finishHeadView.setOnClickListener(null);
    finishHeadView = null;
    headSaveView.setOnClickListener(null);
    headSaveView = null;
    bgcolorView.setOnClickListener(null);
    bgcolorView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    classTypeView.setOnClickListener(null);
    classTypeView = null;
    deletedDataView.setOnClickListener(null);
    deletedDataView = null;
    saveDataView.setOnClickListener(null);
    saveDataView = null;
    rlSkinView.setOnClickListener(null);
    rlSkinView = null;
    rlShowTypeView.setOnClickListener(null);
    rlShowTypeView = null;
  }
}
