/*
 * Hosts MoreFragment in fl_more_content, with the header back view closing the screen.
 */
package com.example.a14409.countdownday.ui.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.fragment.MoreFragment;

/**
 * Shows the same MoreFragment as the "more" tab, under a back button.
 */
public class MoreActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_more;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Added only on first creation. After recreation, the fragment manager restores the
        // fragment itself, and replacing it would discard the restored instance's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_more_content, new MoreFragment()).commit();
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.finish_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
