// Stand-in for the maker's expiry checks (not rebuilt). DateTimeSP: the time ("yyyy-MM-dd HH:mm:ss"
// or "yyyy-MM-dd") has passed; an unreadable time counts as passed. DateTimeSPYear: the time is more
// than 10 years ahead (a lifelong membership).
package com.snmi.login.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtilsDevices {

    public static boolean DateTimeSP(String time) {
        Date date = parse(time);
        return date == null || date.getTime() <= System.currentTimeMillis();
    }

    public static boolean DateTimeSPYear(String time) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        Calendar tenYears = Calendar.getInstance();
        tenYears.add(Calendar.YEAR, 10);
        return date.after(tenYears.getTime());
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
