/*
 * Binds NewCountDownGuideActivity's views by id from a root view into its fields. It routes clicks
 * on the back button, the three tab rows and the finish view to the activity's click method. The
 * one-argument constructor uses the window's decor view as the root. The five clickable views are
 * also kept here so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class NewCountDownGuideActivity_ViewBinding implements Unbinder {
  private NewCountDownGuideActivity target;

  /**
   * Kept only so unbind can remove each listener after the activity's own fields are cleared.
   */
  private View ivBackView;
  private View rlTab1View;
  private View rlTab2View;
  private View rlTab3View;
  private View cvFinishView;

  public NewCountDownGuideActivity_ViewBinding(NewCountDownGuideActivity target) {
    // The decor view contains the whole window content, so every id below is searched within it.
    this(target, target.getWindow().getDecorView());
  }

  public NewCountDownGuideActivity_ViewBinding(final NewCountDownGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener keeps a quick double tap from calling click twice; all five
    // clickable views call the same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rl_tab1' and method 'click'");
    target.rl_tab1 = Utils.castView(view, R.id.rl_tab1, "field 'rl_tab1'", RelativeLayout.class);
    rlTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rl_tab2' and method 'click'");
    target.rl_tab2 = Utils.castView(view, R.id.rl_tab2, "field 'rl_tab2'", RelativeLayout.class);
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "field 'rl_tab3' and method 'click'");
    target.rl_tab3 = Utils.castView(view, R.id.rl_tab3, "field 'rl_tab3'", RelativeLayout.class);
    rlTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views get no listener, so no second reference is kept for them.
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_finish, "field 'cv_finish' and method 'click'");
    // Stored as a plain View; no cast is made.
    target.cv_finish = view;
    cvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_tab1 = Utils.findRequiredView(source, R.id.v_tab1, "field 'v_tab1'");
    target.v_tab2 = Utils.findRequiredView(source, R.id.v_tab2, "field 'v_tab2'");
    target.v_tab3 = Utils.findRequiredView(source, R.id.v_tab3, "field 'v_tab3'");
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCountDownGuideActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_tab1 = null;
    target.rl_tab2 = null;
    target.rl_tab3 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.cv_finish = null;
    target.v_tab1 = null;
    target.v_tab2 = null;
    target.v_tab3 = null;
    target.rl_list = null;

    // The listeners are detached only after the fields are nulled, which the saved references make
    // possible.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    rlTab3View.setOnClickListener(null);
    rlTab3View = null;
    cvFinishView.setOnClickListener(null);
    cvFinishView = null;
  }
}
