/*
 * Drives the main screen's treasure chest through one full cycle in a single test. A first tap
 * starts an mm:ss countdown and opens HomaMainActivity with isCountDown set. A second tap while it
 * runs shows only a tip dialog. Pause and resume leave the countdown running, and moving the main
 * looper past an hour turns the label back to 领取.
 */
package com.example.a14409.countdownday.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.snmi.sm_fl.activity.HomaMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Issue 3, job 7: the treasure chest's hourly countdown.
 */
public class TreasureChestTest extends MainTestBase {

    @Test
    public void claimStartsTheHourlyCountdownTipsWhileItRunsAndEndsClaimable() {
        laterLaunch();
        // Set before startMain so the flag is already in place when the main screen is built; the
        // test then expects the chest to be visible.
        SPStaticUtils.put("is_open_ad", true);
        MainActivity2 main = startMain();
        View chest = main.findViewById(R.id.rl_treasure_chest);
        TextView label = main.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, chest.getVisibility());
        assertEquals("领取", label.getText().toString());

        chest.performClick();
        idle();
        // Minutes and seconds are two digits each, from 00 to 59, so any moment of an hour-long
        // countdown matches.
        assertTrue(label.getText().toString().matches("[0-5]\\d:[0-5]\\d"));
        assertTrue(started(main, HomaMainActivity.class).getBooleanExtra("isCountDown", false));

        chest.performClick();
        idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.bt_tip_ok).performClick();
        assertFalse(tip.isShowing());
        // started() drains the queue of started intents, so this sees only launches made after the
        // first check; finding none shows the second tap started nothing.
        assertFalse(startedAny(main, HomaMainActivity.class));

        // Pausing and resuming must keep the running countdown rather than reset it to 领取.
        mainController.pause().resume();
        idle();
        assertTrue(label.getText().toString().matches("[0-5]\\d:[0-5]\\d"));

        // Sixty-one minutes of fake time on the main looper run every pending tick past the end of
        // the hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals("领取", label.getText().toString());
    }
}
