/*
 * Wires ShowActivity's view fields to views in its layout and later releases them. The constructor
 * resolves each field by resource id under a root view and assigns it straight into the activity's
 * fields, which therefore cannot be private. unbind clears the target reference and nulls the same
 * fields, so the activity no longer holds the views. The binding must be created after the layout
 * is set, and unbind may be called only once.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * Holds the only link back to the activity; null marks a binding that has already been released.
 */
public class ShowActivity_ViewBinding implements Unbinder {
    private ShowActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the whole content set on the activity is
     * searched; if no content has been set yet, the required lookups below fail.
     */
    public ShowActivity_ViewBinding(ShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source, and the AsType variant also checks the
     * view's class; the quoted string names the field in that error. A layout change that drops or
     * retypes one of these views therefore fails here at bind time rather than later inside
     * ShowActivity.
     */
    public ShowActivity_ViewBinding(ShowActivity target, View source) {
        this.target = target;

        target.showBack = Utils.findRequiredViewAsType(source, R.id.show_back, "field 'showBack'", ImageView.class);
        target.modification = Utils.findRequiredViewAsType(source, R.id.modification, "field 'modification'", ImageView.class);
        target.bgModification = Utils.findRequiredViewAsType(source, R.id.bg_modification, "field 'bgModification'", ImageView.class);
        target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", TextView.class);
        target.showDay = Utils.findRequiredViewAsType(source, R.id.show_day, "field 'showDay'", TextView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
        target.showDayState = Utils.findRequiredViewAsType(source, R.id.show_day_state, "field 'showDayState'", TextView.class);
        // showSpace, showSave and view1 to view3 are fetched as plain View with no class check.
        target.showSpace = Utils.findRequiredView(source, R.id.show_space, "field 'showSpace'");
        target.showBg = Utils.findRequiredViewAsType(source, R.id.show_bg, "field 'showBg'", ImageView.class);
        target.showSave = Utils.findRequiredView(source, R.id.show_save, "field 'showSave'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.showShare = Utils.findRequiredViewAsType(source, R.id.show_share, "field 'showShare'", LinearLayout.class);
        target.idDataDetailsHou = Utils.findRequiredViewAsType(source, R.id.id_data_details_hou, "field 'idDataDetailsHou'", TextView.class);
        target.idDataDetailsMin = Utils.findRequiredViewAsType(source, R.id.id_data_details_min, "field 'idDataDetailsMin'", TextView.class);
        target.idDataDetailsSec = Utils.findRequiredViewAsType(source, R.id.id_data_details_sec, "field 'idDataDetailsSec'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.ll_hms = Utils.findRequiredViewAsType(source, R.id.ll_hms, "field 'll_hms'", LinearLayout.class);
        target.showSwitch = Utils.findRequiredViewAsType(source, R.id.show_switch, "field 'showSwitch'", LinearLayout.class);
        target.showDelete = Utils.findRequiredViewAsType(source, R.id.show_delete, "field 'showDelete'", LinearLayout.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_hou = Utils.findRequiredViewAsType(source, R.id.tv_hou, "field 'tv_hou'", TextView.class);
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
        target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        target.iv_mini = Utils.findRequiredViewAsType(source, R.id.iv_mini, "field 'iv_mini'", ImageView.class);
        target.ll_show_center = Utils.findRequiredViewAsType(source, R.id.ll_show_center, "field 'll_show_center'", LinearLayout.class);
        target.view_pic = Utils.findRequiredViewAsType(source, R.id.view_pic, "field 'view_pic'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled, so a
        // second call finds null and throws instead of silently repeating.
        ShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views so they can be
        // collected with the layout; ShowActivity must not touch these fields after unbind.
        target.showBack = null;
        target.modification = null;
        target.bgModification = null;
        target.showName = null;
        target.showDay = null;
        target.showTime = null;
        target.showDayState = null;
        target.showSpace = null;
        target.showBg = null;
        target.showSave = null;
        target.textView = null;
        target.titleBar = null;
        target.showShare = null;
        target.idDataDetailsHou = null;
        target.idDataDetailsMin = null;
        target.idDataDetailsSec = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.ll_hms = null;
        target.showSwitch = null;
        target.showDelete = null;
        target.tv_day = null;
        target.tv_hou = null;
        target.tv_min = null;
        target.tv_sec = null;
        target.tv_mark = null;
        target.iv_mini = null;
        target.ll_show_center = null;
        target.view_pic = null;
    }
}
