/*
 * Looks up each view a SkinSetActivity needs by resource id, stores it in the activity's fields,
 * and clears those fields again in unbind. The one-argument constructor searches the window's
 * decor view, so it only works once the activity's content view is set; the two-argument one
 * searches whatever root it is given. Every lookup is required, so a layout without one of these
 * ids, or with a view of another type under it, fails while the binding is built rather than
 * later. unbind may be called once per binding.
 */
package com.example.a14409.countdownday.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class SkinSetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; it is null afterwards, and that null is what marks
     * the binding as cleared for a second unbind call.
     */
    private SkinSetActivity target;

    public SkinSetActivity_ViewBinding(SkinSetActivity target) {
        // The decor view is the top of the activity's window, so any view inside the content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SkinSetActivity_ViewBinding(SkinSetActivity target, View source) {
        this.target = target;

        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // headBack is looked up without a type check, so the finish_head view may be any View
        // subclass.
        target.headBack = Utils.findRequiredView(source, R.id.finish_head, "field 'headBack'");
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.headSave = Utils.findRequiredViewAsType(source, R.id.head_save, "field 'headSave'", TextView.class);
        target.iv_bg_pre = Utils.findRequiredViewAsType(source, R.id.iv_bg_pre, "field 'iv_bg_pre'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tv_distance2'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_more_skin = Utils.findRequiredViewAsType(source, R.id.tv_more_skin, "field 'tv_more_skin'", TextView.class);
        target.rl_camera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rl_camera'", RelativeLayout.class);
        target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
        target.rg_bottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.ll_text_color = Utils.findRequiredViewAsType(source, R.id.ll_text_color, "field 'll_text_color'", LinearLayout.class);
        target.rl_text_add_color = Utils.findRequiredViewAsType(source, R.id.rl_text_add_color, "field 'rl_text_add_color'", RelativeLayout.class);
        // Both lists are bound only as RecyclerView; their adapters and layout managers are left
        // for the activity to set.
        target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
        target.rv_text_list = Utils.findRequiredViewAsType(source, R.id.rv_text_list, "field 'rv_text_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind sees null
        // and throws instead of running again.
        SkinSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree so the views can be
        // collected, and any code that reads these fields after unbind gets null.
        target.ll_root = null;
        target.headBack = null;
        target.headTitle = null;
        target.headSave = null;
        target.iv_bg_pre = null;
        target.tv_name = null;
        target.tv_distance = null;
        target.tv_distance2 = null;
        target.tv_endtime = null;
        target.tv_info = null;
        target.tv_more_skin = null;
        target.rl_camera = null;
        target.rl_photo = null;
        target.rg_bottom = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.ll_bg = null;
        target.ll_text_color = null;
        target.rl_text_add_color = null;
        target.selectList = null;
        target.rv_text_list = null;
    }
}
