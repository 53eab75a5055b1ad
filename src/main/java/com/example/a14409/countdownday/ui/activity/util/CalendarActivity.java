/*
 * Shows a month calendar under a back button: getContentId names the layout, and loadViewLayout
 * wires the back button to close the screen and adds a calendar to the content frame, while the
 * other hooks stay empty.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;

/**
 * 日历：content 里放一个月历。
 */
public class CalendarActivity extends BaseActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void loadViewLayout() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The CalendarView is built in code and added here, so the layout only has to supply an
        // empty frame with the content id.
        FrameLayout content = findViewById(R.id.content);
        content.addView(new CalendarView(this));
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
