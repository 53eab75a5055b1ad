/*
 * A CountDownTimer that rewrites one TextView on every tick and stops itself early once its
 * activity is gone or finishing; the caller starts it with start().
 */
package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * The treasure chest's countdown: "mm:ss" in the TextView while it runs, "领取" when it ends.
 */
public class CountDownUtils extends CountDownTimer {
    private final TextView mTextView;
    private final Activity mActivity;

    public CountDownUtils(TextView textView, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cancelling here stops further ticks, so nothing more is written to a closed screen, and
        // CountDownTimer then skips onFinish.
        if (mActivity == null || mActivity.isFinishing()) {
            cancel();
            return;
        }
        // Whole seconds, rounded down: 125,900 ms gives 125 s, shown as "02:05"; minutes are not
        // capped at 59, so 3,700 s shows "61:40".
        long seconds = millisUntilFinished / 1000;
        mTextView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        mTextView.setText("领取");
    }
}
