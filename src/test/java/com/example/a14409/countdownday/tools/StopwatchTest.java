/*
 * Tests the stopwatch that the tools grid opens, with time moving only when waitMs() advances the
 * main looper's fake clock. shown() reads the mm:ss.cc display. laps() lays out the lap list and
 * joins each row as "index time;". assertShown() checks that buttons are visible. The tests cover
 * start, lap, pause, resume and reset, including which buttons appear in each state.
 */
package com.example.a14409.countdownday.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

public class StopwatchTest extends ToolsTestBase {

    private TimerCountActivity open() {
        MainActivity2 main = startMain();
        tapTool(main, "计时器");
        TimerCountActivity timer = start(TimerCountActivity.class, started(main));
        // Frames (the lap list's animations) would move the fake clock on their own: hold them, so only the test moves time.
        ShadowChoreographer.setPaused(true);
        return timer;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * idleFor moves the fake clock forward by ms and runs every delayed main-thread task that
     * falls due in that span, which is how the display's periodic updates happen.
     */
    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.timing_text)).getText().toString();
    }

    private static String laps(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rc_time);
        // A fixed 1080×2000 measure and layout makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition returns null and the loop fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        StringBuilder laps = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            laps.append(((TextView) row.findViewById(R.id.tv_lap_index)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_lap_time)).getText()).append(';');
        }
        return laps.toString();
    }

    private static void assertShown(Activity activity, int... ids) {
        // Comparing the two arrays as strings lets one failure show the visibility of every id at
        // once, instead of stopping at the first one that differs.
        int[] visible = new int[ids.length];
        int[] expected = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            visible[i] = activity.findViewById(ids[i]).getVisibility();
            expected[i] = View.VISIBLE;
        }
        assertEquals(Arrays.toString(expected), Arrays.toString(visible));
    }

    @Test
    public void stopwatchRunsAndListsLaps() {
        TimerCountActivity timer = open();
        assertEquals("00:00.00", shown(timer));
        assertEquals(View.GONE, timer.findViewById(R.id.btn_pause).getVisibility());

        tap(timer, R.id.btn_start);
        assertEquals(View.GONE, timer.findViewById(R.id.btn_start).getVisibility());
        assertShown(timer, R.id.btn_pause, R.id.btn_cup, R.id.btn_init);
        waitMs(1500);
        // 1500 ms shows as 00:01.50, so the last two digits are hundredths of a second.
        assertEquals("00:01.50", shown(timer));
        tap(timer, R.id.btn_cup);
        waitMs(2000);
        tap(timer, R.id.btn_cup);
        // The newest lap is listed first. Each lap holds the split since the previous lap, 2.00 s,
        // not the running total of 3.50 s.
        assertEquals("计次 2 00:02.00;计次 1 00:01.50;", laps(timer));
    }

    @Test
    public void pauseAndResumeKeepTheElapsedTime() {
        TimerCountActivity timer = open();
        tap(timer, R.id.btn_start);
        waitMs(2000);
        tap(timer, R.id.btn_pause);
        assertEquals("00:02.00", shown(timer));
        assertShown(timer, R.id.btn_start);
        assertEquals(View.GONE, timer.findViewById(R.id.btn_cup).getVisibility());

        waitMs(5000);
        // performClick fires a listener even on a gone button, so this checks that the activity
        // itself records no lap while paused.
        tap(timer, R.id.btn_cup);
        // The 5 s spent paused do not move the display.
        assertEquals("00:02.00", shown(timer));
        assertEquals("", laps(timer));

        tap(timer, R.id.btn_start);
        waitMs(1000);
        tap(timer, R.id.btn_pause);
        // Resuming continues from 2.00 s. One more second gives 3.00 s, and the paused time is
        // left out.
        assertEquals("00:03.00", shown(timer));
    }

    @Test
    public void resetClearsTimeAndLaps() {
        TimerCountActivity timer = open();
        tap(timer, R.id.btn_start);
        waitMs(1000);
        tap(timer, R.id.btn_cup);
        tap(timer, R.id.btn_cup);
        // The two lap taps come with no wait between them, so the second split is zero.
        assertEquals("计次 2 00:00.00;计次 1 00:01.00;", laps(timer));

        tap(timer, R.id.btn_init);
        assertEquals("00:00.00", shown(timer));
        assertEquals("", laps(timer));
        assertShown(timer, R.id.btn_start);

        tap(timer, R.id.btn_start);
        waitMs(500);
        tap(timer, R.id.btn_cup);
        // After reset, lap numbering starts again at 1, and the split is counted from the new
        // start.
        assertEquals("计次 1 00:00.50;", laps(timer));
    }
}
