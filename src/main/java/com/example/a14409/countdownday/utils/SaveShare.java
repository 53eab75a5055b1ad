/*
 * Reads and writes string values in the "save_share" preferences file, kept apart from SPUtil's
 * file.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;

/**
 * Small text values kept between runs (e.g. "image": the list background).
 */
public class SaveShare {
    private static final String FILE_NAME = "save_share";

    public static void saveValue(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // A missing key reads as "", the same as a stored empty string.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
