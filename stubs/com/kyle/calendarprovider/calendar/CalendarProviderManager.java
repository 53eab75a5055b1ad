// Replacement for CalendarProviderManager (the two calls the app makes): real CalendarContract
// writes through the ContentResolver, into a local calendar account of this app that is found or
// made on first use. Answers -1 (and throws nothing) when there is no calendar provider, no
// permission or a write fails.
package com.kyle.calendarprovider.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.TimeZone;

/**
 * Writes the event and an alert reminder through CalendarContract into a local calendar under
 * ACCOUNT_NAME. When the lookup finds no such calendar, it creates one as a sync adapter. A null
 * cursor makes findCalendarId answer -2. On that value addCalendarEvent skips creating a calendar
 * and returns -1, and deleteCalendar also returns -1. Any exception, a missing calendar permission
 * included, is logged and answered with -1.
 */
public class CalendarProviderManager {

    private static final String TAG = "CalendarProvider";
    private static final String ACCOUNT_NAME = "countdownday";
    private static final String DISPLAY_NAME = "倒数日";

    /** Adds the event and its reminder: 0 when done, -1 when not. */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = findCalendarId(resolver);
            if (calendarId == -1) {
                calendarId = createCalendar(resolver);
            }
            if (calendarId < 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
            values.put(CalendarContract.Events.DTSTART, event.getStart());
            long end = Math.max(event.getEnd(), event.getStart());
            if (TextUtils.isEmpty(event.getRRule())) {
                values.put(CalendarContract.Events.DTEND, end);
            } else {
                values.put(CalendarContract.Events.DURATION, "P" + (end - event.getStart()) / 1000 + "S");
                values.put(CalendarContract.Events.RRULE, event.getRRule());
            }
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri == null) {
                return -1;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null ? -1 : 0;
        } catch (Exception e) {
            Log.w(TAG, "addCalendarEvent failed", e);
            return -1;
        }
    }

    /** Deletes this app's events with exactly this title: the number deleted, -1 on failure. */
    public static int deleteCalendar(Context context, String title) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = findCalendarId(resolver);
            if (calendarId == -2) {
                return -1;
            }
            if (calendarId == -1) {
                return 0;
            }
            // The calendar id is a number from the provider; only the title is a bound argument.
            return resolver.delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.CALENDAR_ID + "=" + calendarId,
                    new String[]{title == null ? "" : title});
        } catch (Exception e) {
            Log.w(TAG, "deleteCalendar failed", e);
            return -1;
        }
    }

    /** The id of this app's local calendar, -1 when there is none yet, -2 when there is no provider. */
    private static long findCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor == null) {
            return -2;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static long createCalendar(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri asSyncAdapter = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri uri = resolver.insert(asSyncAdapter, values);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }
}
