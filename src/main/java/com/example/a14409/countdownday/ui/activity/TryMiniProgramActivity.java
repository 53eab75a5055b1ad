/*
 * Shows a screen that promotes a mini program: the back button closes it, and tapping the animated
 * GIF button reports a click event, opens the mini program at pages/my/item/index and closes the
 * screen.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.Utils;
import com.snmi.baselibrary.utils.ApiUtils;

/**
 * 体验的小程序会
 */
public class TryMiniProgramActivity extends BaseActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_try_miniprogram;
    }

    @Override
    protected void loadViewLayout() {
        // All wiring happens in loadViewLayout; bindViews, processLogic and setListener are left
        // empty.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.report("btn_gongzhonghao_click");
                Utils.gotoMiniProgram(TryMiniProgramActivity.this, Contants.WX_MINIPROGRAM_ID, "pages/my/item/index");
                // finish runs right after the mini program is requested, so coming back to the app
                // does not show this screen again.
                finish();
            }
        });

        // The same iv_ok view is looked up again so Glide can play the icon_tiyan animation in it.
        ImageView imageView = findViewById(R.id.iv_ok);
        Glide.with(this).asGif().load(R.drawable.icon_tiyan).into(imageView);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getContext() {
        return this;
    }
}
