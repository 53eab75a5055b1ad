/*
 * Runs a stopwatch screen. CircleTimeListener drives the timing_text display, and the buttons
 * start, pause, reset and take lap readings. Each lap reading is a string added through
 * myTimeAdapter and shown in the rcTime list. Three buttons act as a toggle: start is shown alone
 * while stopped or paused, and pause plus the lap button are shown while running. The screen stays
 * registered with LocalEvent.theme for its lifetime and releases the timer when paused.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.ui.adapter.MyTimeApdater;
import com.example.a14409.countdownday.ui.view.CircleTimeListener;

import java.util.ArrayList;
import java.util.List;

public class TimerCountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_crt)
    RelativeLayout rlCrt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.timing_text)
    TextView timingText;
    @BindView(R.id.btn_init)
    ImageView btnInit;
    @BindView(R.id.btn_start)
    ImageView btnStart;
    @BindView(R.id.btn_pause)
    ImageView btnPause;
    @BindView(R.id.btn_cup)
    ImageView btnCup;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.rc_time)
    RecyclerView rcTime;
    private CircleTimeListener circleTimeListener;
    /**
     * Handed to myTimeAdapter as its backing list when the adapter is created.
     */
    private List<String> mTimeList = new ArrayList<>();
    private MyTimeApdater myTimeAdapter;

    @Override
    protected void loadViewLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcTime.setLayoutManager(layoutManager);
        myTimeAdapter = new MyTimeApdater(this, mTimeList);
        rcTime.setAdapter(myTimeAdapter);
        // The timer writes into timingText, so the views must already be bound when this line
        // runs.
        circleTimeListener = new CircleTimeListener(timingText);
        // Listeners are wired here directly. Setting the same listener again later only replaces
        // it with itself.
        setListener();
        // Starting layout: only the start button is shown, matching a stopped timer.
        btnStart.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
        btnCup.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy so that LocalEvent.theme does not keep this
        // activity after it closes.
        LocalEvent.theme.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalEvent.theme.unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        btnInit.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnCup.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_init:
                // Reset stops the timer, clears the lap list through setmStringList(null), and
                // returns the buttons to the stopped layout.
                circleTimeListener.Stop();
                myTimeAdapter.setmStringList(null);
                btnStart.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                btnCup.setVisibility(View.GONE);
                break;

            case R.id.btn_start:
                btnStart.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                btnCup.setVisibility(View.VISIBLE);
                // The isRun check keeps a second tap from calling Start on a timer that is already
                // running.
                if (!circleTimeListener.isRun()) {
                    circleTimeListener.Start();
                }
                break;

            // After a pause the start button shows again, so resuming goes back through the start
            // branch.
            case R.id.btn_pause:
                if (circleTimeListener.isRun()) {
                    circleTimeListener.Pause();
                }
                btnStart.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                btnCup.setVisibility(View.GONE);
                break;

            case R.id.btn_cup:
                // A lap is recorded only while running, and the value Cup returns is appended
                // through addUpdate.
                if (circleTimeListener.isRun()) {
                    myTimeAdapter.addUpdate(circleTimeListener.Cup());
                }
                break;

            case R.id.back:
                finish();
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where the listener was never created.
        if (circleTimeListener != null) {
            circleTimeListener.recycle();
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_timer_count;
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

}
