/*
 * A stopwatch driven by a main-thread Handler. Start records when the current run began and posts
 * tick, which redraws and reposts itself every 10 ms while running. Pause adds the current run to
 * elapsed, Stop zeroes everything, and Cup returns the time since the previous Cup. All times come
 * from SystemClock.elapsedRealtime, so changes to the wall clock do not affect them.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/**
 * 秒表：把运行时间（分:秒.百分秒）写进 TextView。暂停后再开始，接着已走的时间继续计。
 */
public class CircleTimeListener {
    private static final long TICK = 10;
    private TextView textView;
    private Handler handler = new Handler(Looper.getMainLooper());
    /** 之前各段运行的总时长 */
    private long elapsed;
    /** 本段开始的时刻 */
    private long startAt;
    /** 上次计次时的总时长 */
    private long lastCup;
    private boolean run;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            // 界面已销毁就不再刷新
            if (run && textView.isAttachedToWindow()) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public CircleTimeListener(TextView textView) {
        this.textView = textView;
        show();
    }

    public void Start() {
        startAt = SystemClock.elapsedRealtime();
        run = true;
        // Removing the tick first keeps a repeated Start from running two redraw loops at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void Pause() {
        elapsed = getTime();
        run = false;
        handler.removeCallbacks(tick);
        show();
    }

    /** 停止并归零 */
    public void Stop() {
        run = false;
        elapsed = 0;
        lastCup = 0;
        handler.removeCallbacks(tick);
        show();
    }

    public boolean isRun() {
        return run;
    }

    /** 本次计次的用时（距上次计次） */
    public String Cup() {
        long now = getTime();
        String cup = format(now - lastCup);
        lastCup = now;
        return cup;
    }

    /** 页面关闭时停止刷新 */
    public void recycle() {
        Context context = textView.getContext();
        // Stops the redraw loop when the view's context is not an Activity or that activity is
        // finishing, and otherwise leaves the loop running.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            handler.removeCallbacks(tick);
        }
    }

    private long getTime() {
        // While running, total = elapsed + (now - startAt); e.g. 5000 ms from earlier runs plus a
        // run begun 1500 ms ago gives 6500.
        return run ? elapsed + SystemClock.elapsedRealtime() - startAt : elapsed;
    }

    private void show() {
        textView.setText(format(getTime()));
    }

    private static String format(long ms) {
        // 6500 ms prints as 00:06.50; minutes have no upper limit, so 61 minutes shows as 61.
        return String.format(Locale.getDefault(), "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100);
    }
}
