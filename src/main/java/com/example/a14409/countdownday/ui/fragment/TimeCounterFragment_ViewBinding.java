/*
 * Connects TimeCounterFragment's annotated view fields and its onViewClicked handler to the views
 * of an inflated layout, and undoes that connection when unbound, which the fragment does from
 * onDestroyView.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class TimeCounterFragment_ViewBinding implements Unbinder {
  private TimeCounterFragment target;

  private View floatbuttonView;

  private View tvVipView;

  private View ivHomeGuideTaskView;

  /**
   * Each required lookup throws if the id is missing from the layout or has the wrong view type.
   * The three clickable views are kept in fields so unbind can detach their listeners.
   */
  public TimeCounterFragment_ViewBinding(final TimeCounterFragment target, View source) {
    this.target = target;

    View view;
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recyclerMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatbutton, "field 'floatbutton' and method 'onViewClicked'");
    target.floatbutton = Utils.castView(view, R.id.floatbutton, "field 'floatbutton'", ImageView.class);
    floatbuttonView = view;
    // The debouncing listener drops further clicks that arrive in quick succession before
    // forwarding the view to onViewClicked, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onViewClicked'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_guide_task, "field 'iv_home_guide_task' and method 'onViewClicked'");
    target.iv_home_guide_task = Utils.castView(view, R.id.iv_home_guide_task, "field 'iv_home_guide_task'", ImageView.class);
    ivHomeGuideTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeCounterFragment target = this.target;
    // Clearing target marks this binding as released, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head = null;
    target.ivBack = null;
    target.titleTv = null;
    target.titleMenu = null;
    target.ivAdd = null;
    target.recyclerMain = null;
    target.floatbutton = null;
    target.container = null;
    target.llMain = null;
    target.ll_setting = null;
    target.tv_vip = null;
    target.iv_home_guide_task = null;

    // Removing the listeners stops the views from holding on to the fragment after the fields are
    // cleared.
    floatbuttonView.setOnClickListener(null);
    floatbuttonView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    ivHomeGuideTaskView.setOnClickListener(null);
    ivHomeGuideTaskView = null;
  }
}
