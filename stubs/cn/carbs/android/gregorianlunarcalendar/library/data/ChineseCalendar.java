// Replacement for the gregorian-lunar calendar library's ChineseCalendar.toLunar: the lunar date of
// a "yyyy-MM-dd" day as text like "农历八月十五" ("闰" before a leap month), computed with
// android.icu.util.ChineseCalendar. Text that is not such a date comes back unchanged.
package cn.carbs.android.gregorianlunarcalendar.library.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChineseCalendar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static String toLunar(String date) {
        Date day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(day);
        int month = lunar.get(android.icu.util.ChineseCalendar.MONTH);
        boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        int dayOfMonth = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        return "农历" + (leap ? "闰" : "") + MONTHS[month] + "月" + dayName(dayOfMonth);
    }

    /** 初一 … 初十, 十一 … 十九, 二十, 廿一 … 廿九, 三十. */
    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
