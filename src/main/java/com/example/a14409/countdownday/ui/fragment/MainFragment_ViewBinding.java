/*
 * Binds MainFragment's views ButterKnife style: the constructor finds each view by id under the
 * source view it is given and writes it into a fragment field, and unbind nulls the same fields
 * and the stored target. There is no one-argument constructor, so the caller must pass the
 * fragment's root view.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Every id below must exist under source; any missing id throws at bind time and names the
   * field.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // llMain and title_menu are bound as plain View with no type check; all other fields are
    // checked against the class given.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.title_menu = Utils.findRequiredView(source, R.id.title_menu, "field 'title_menu'");
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.floatbutton = Utils.findRequiredViewAsType(source, R.id.floatbutton, "field 'floatbutton'", ImageView.class);
    target.floatbutton_guide_vip = Utils.findRequiredViewAsType(source, R.id.floatbutton_guide_vip, "field 'floatbutton_guide_vip'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rl_guide_set = Utils.findRequiredViewAsType(source, R.id.rl_guide_set, "field 'rl_guide_set'", RelativeLayout.class);
    target.iv_home_guide_task = Utils.findRequiredViewAsType(source, R.id.iv_home_guide_task, "field 'iv_home_guide_task'", ImageView.class);
    target.rl_treasure_chest = Utils.findRequiredViewAsType(source, R.id.rl_treasure_chest, "field 'rl_treasure_chest'", RelativeLayout.class);
    target.iv_treasure_chest = Utils.findRequiredViewAsType(source, R.id.iv_treasure_chest, "field 'iv_treasure_chest'", ImageView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recyclerMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the fragment's references to the views; any fragment code that reads these fields
    // after unbind sees null.
    target.llMain = null;
    target.llVip = null;
    target.iv_add = null;
    target.title_tv = null;
    target.title_menu = null;
    target.vip = null;
    target.floatbutton = null;
    target.floatbutton_guide_vip = null;
    target.container = null;
    target.ll_setting = null;
    target.ivBack = null;
    target.rl_guide_set = null;
    target.iv_home_guide_task = null;
    target.rl_treasure_chest = null;
    target.iv_treasure_chest = null;
    target.tv_countdown = null;
    target.rl_head = null;
    target.recyclerMain = null;
  }
}
