package com.example.a14409.countdownday.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Today as "yyyy-MM-dd", the form CompileData.date keeps.
     */
    public static String getDayNow() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
