package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.a14409.countdownday.entity.original.CountType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Whole days from today to date ("yyyy-MM-dd"); "0" when the date is today, past or unreadable.
     * With showType YEAR_AND_DAY and a year or more to go the text is "N年M" (N years, then M days).
     */
    public static String dateDiff(String date, String showType) {
        return between(today(), day(date), showType);
    }

    /**
     * Whole days from date ("yyyy-MM-dd") to today; "0" for today, a future or an unreadable date.
     * Same "N年M" form as dateDiff.
     */
    public static String dateDiffOut(String date, String showType) {
        return between(day(date), today(), showType);
    }

    private static String between(Calendar from, Calendar to, String showType) {
        if (from == null || to == null) {
            return "0";
        }
        long days = (to.getTimeInMillis() - from.getTimeInMillis()) / DAY;
        if (days <= 0) {
            return "0";
        }
        if (CountType.YEAR_AND_DAY.name().equals(showType)) {
            // Whole calendar years first (counted from the start date each time, so 02-29 stays
            // put), then the days left after them.
            int years = 0;
            Calendar mark = (Calendar) from.clone();
            while (true) {
                Calendar next = (Calendar) from.clone();
                next.add(Calendar.YEAR, years + 1);
                if (next.after(to)) {
                    break;
                }
                years++;
                mark = next;
            }
            if (years > 0) {
                return years + "年" + (to.getTimeInMillis() - mark.getTimeInMillis()) / DAY;
            }
        }
        return String.valueOf(days);
    }

    /**
     * Seconds from now to the start of date ("yyyy-MM-dd"), or from its start to now when past,
     * never below 0; -1 when the date is unreadable. The list and the detail count h:m:s by it.
     */
    public static long clockSeconds(String date, boolean past) {
        long start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
        long ms = past ? System.currentTimeMillis() - start : start - System.currentTimeMillis();
        return Math.max(ms, 0) / 1000;
    }

    /**
     * Midnight of a "yyyy-MM-dd" date on a UTC calendar, so day counts never meet a clock change.
     */
    private static Calendar day(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setTimeZone(UTC);
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance(UTC);
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (Exception e) {
            Log.i("snmitest", "dateDiff bad date " + date);
            return null;
        }
    }

    private static Calendar today() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.clear();
        calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * True when the app's top activity is of class className and is resumed.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top == null || !className.equals(top.getClass().getName())) {
            return false;
        }
        return !(top instanceof LifecycleOwner)
                || ((LifecycleOwner) top).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Opens the WeChat mini program appId at path through WeChat's URL scheme; without WeChat a
     * toast says so.
     */
    public static void gotoMiniProgram(Context context, String appId, String path) {
        Uri uri = Uri.parse("weixin://dl/business/?appid=" + Uri.encode(appId) + "&path=" + Uri.encode(path));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            SmToast.toast("未安装微信");
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SmToast.toast("未安装微信");
        }
    }
}
