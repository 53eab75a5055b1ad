/*
 * Shows a WebFragment inside the content frame of the activity_calendar layout, with a back button
 * that closes the screen. The fragment is added in the loadViewLayout hook and the back listener
 * in setListener.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.fragment.WebFragment;

public class WorkActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected Activity getContext() {
        return this;
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        // back is found by id here rather than through a bound field, so this only needs the
        // layout to be set.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadViewLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WebFragment fragment = new WebFragment();
        // replace swaps out any fragment already in the frame, so the frame holds just this one
        // WebFragment.
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

}
