package com.example.a14409.countdownday.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final String format_type_1 = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Milliseconds of the text in the given format; 0 when it does not parse.
     */
    public static long string2Long(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String l2s(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * The moment cut down to what the format keeps (e.g. "yyyy/MM/dd" gives that day's midnight).
     */
    public static Date longToDate(long time, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(sdf.format(new Date(time)));
    }
}
