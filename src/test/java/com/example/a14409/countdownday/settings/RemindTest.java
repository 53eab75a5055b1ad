/*
 * Checks that saving, updating and deleting a countdown writes matching calendar events. Before
 * each test CalendarTestProvider is registered under the calendar authority, then the reminder
 * choice is set through the settings screen or through SPUtil and RemindTimeE.saveSp. Each test
 * inserts a Compile row with SQLCreate and reads the events table back. The default time zone is
 * shifted so the local clock reads a chosen hour, which lets tests run before or after 10:00
 * local, and the zone is restored after each test.
 */
package com.example.a14409.countdownday.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.original.RemindTimeE;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Calendar reminders of saved countdowns (issue 7 item 3), written to a calendar provider that the
 * tests put in place of the device's.
 */
public class RemindTest extends TestBase {

    /**
     * Captured when JUnit creates the test instance, before any test moves the zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @Before
    public void installCalendar() {
        // A fresh registration for each test, so resolver calls to CalendarContract.AUTHORITY
        // reach empty in-memory tables.
        Robolectric.setupContentProvider(CalendarTestProvider.class, CalendarContract.AUTHORITY);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** Moves the default time zone so that the local clock now reads hour:xx. */
    private static void localClockAt(int hour) {
        // The offset needed for the local hour to read hour. Example: wanting 15 while UTC reads
        // 01 gives 14; the wrap below turns that into -10, and GMT-10 reads 15:xx on the day
        // before.
        int delta = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Keeps the offset within -11 to +12 hours, the span that SimpleTimeZone ids are given
        // here.
        if (delta > 12) {
            delta -= 24;
        } else if (delta < -11) {
            delta += 24;
        }
        // Only whole hours move, so the minutes stay those of UTC; the id reads like "GMT-10" or
        // "GMT+3".
        TimeZone.setDefault(new SimpleTimeZone(delta * 3600000, String.format("GMT%+d", delta)));
    }

    /** 10:00 local, days from today, less minutes. */
    private static long tenOClock(int days, int minutesBefore) {
        // Calendar.getInstance uses the shifted default zone, so 10:00 means 10:00 on the local
        // clock set by localClockAt.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // For example, tenOClock(5, 60) is 09:00 local, five days from today.
        return day.getTimeInMillis() - minutesBefore * 60000L;
    }

    private static CompileData countdown(String headline, int daysAhead) {
        // The date comes from 10:00 local on that day, so yyyy-MM-dd names the local day even
        // after the zone moves.
        return newRow(headline, new SimpleDateFormat("yyyy-MM-dd").format(new Date(tenOClock(daysAhead, 0))), "生日");
    }

    private static Cursor events() {
        // Only title, dtstart and rrule, in this order, which the getString(0), getLong(1) and
        // getString(2) reads below depend on.
        return MyApplication.getAppContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "dtstart", "rrule"}, null, null, null);
    }

    private static void remind(RemindTimeE when) {
        // Turns reminders on as well as storing the offset; the first test, which sets neither,
        // expects no event.
        SPUtil.put(MyApplication.getAppContext(), "remind_state", true);
        RemindTimeE.saveSp(when);
    }

    @Test
    public void remindersOffAddNoEvent() {
        // No reminder state was set, so the fresh provider must stay empty.
        new SQLCreate(MyApplication.getAppContext(), "Compile").Insert(countdown("考试", 5));

        assertEquals(0, events().getCount());
    }

    @Test
    public void reminderSetInSettingsAfterNoonLandsAtTenLessTheOffset() {
        // 15:00 local is already past 10:00 today.
        localClockAt(15);
        MainActivity2 main = startMain();
        main.findViewById(R.id.ll_setting).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        HomeSettingActivity settings = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup().get();
        // The switch goes on first, then the time row opens its list; item 2 is 提前1小时, as asserted
        // below.
        settings.findViewById(R.id.sw_setting_remind).performClick();
        settings.findViewById(R.id.rl_setting_remind_time).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("提前1小时", ((android.widget.TextView) settings.findViewById(R.id.tv_setting_remind_time)).getText().toString());

        // Inserted after the settings screen has stored the choice.
        new SQLCreate(main, "Compile").Insert(countdown("考试", 5));

        Cursor event = events();
        assertTrue(event.moveToFirst());
        assertEquals("考试", event.getString(0));
        // 10:00 five days ahead, less 60 minutes, which is 09:00 local that day.
        assertEquals(tenOClock(5, 60), event.getLong(1));
        // Exactly one event was written.
        assertEquals(1, event.getCount());
    }

    @Test
    public void dailyReminderMadeAfterNoonStartsAtTenTodayAndEndsOnTheDay() {
        localClockAt(15);
        remind(RemindTimeE.DAY_EVERY);

        new SQLCreate(MyApplication.getAppContext(), "Compile").Insert(countdown("考试", 6));

        Cursor event = events();
        assertTrue(event.moveToFirst());
        // Compared in whole seconds so milliseconds don't matter; the start is 10:00 today even
        // though the local clock is already past it.
        assertEquals(tenOClock(0, 0) / 1000, event.getLong(1) / 1000);
        // today and the six days after it
        assertEquals("FREQ=DAILY;COUNT=7;WKST=SU", event.getString(2));
    }

    @Test
    public void dailyReminderRunsEveryDayUntilTheDay() {
        // 08:00 local is before 10:00 today.
        localClockAt(8);
        remind(RemindTimeE.DAY_EVERY);

        new SQLCreate(MyApplication.getAppContext(), "Compile").Insert(countdown("考试", 3));

        Cursor event = events();
        assertTrue(event.moveToFirst());
        // The start matches the 15:00 case, so the first occurrence does not depend on whether
        // 10:00 has passed.
        assertEquals(tenOClock(0, 0) / 1000, event.getLong(1) / 1000);
        // today and the three days after it, the last being the day itself
        assertEquals("FREQ=DAILY;COUNT=4;WKST=SU", event.getString(2));
    }

    @Test
    public void savingAgainReplacesTheEventAndDeletingRemovesIt() {
        // With DAY_1, the test expects the event 1440 minutes, one day, before 10:00 on the
        // countdown's day.
        remind(RemindTimeE.DAY_1);
        SQLCreate sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
        CompileData data = countdown("考试", 5);
        sqlCreate.Insert(data);
        // The same CompileData is kept and only its date moves one day later, so the update works
        // on the row just inserted.
        data.date = countdown("考试", 6).date;

        sqlCreate.updateCompileData(data);
        Cursor event = events();
        // The update must replace the old event rather than add a second one.
        assertEquals(1, event.getCount());
        event.moveToFirst();
        // 10:00 six days ahead, less one day.
        assertEquals(tenOClock(6, 1440), event.getLong(1));

        // Deleting the row by compileid must also remove its event.
        sqlCreate.delete("compileid", data);
        assertEquals(0, events().getCount());
    }
}
