/*
 * Converts dp to whole pixels at the screen's density, rounding half up: 10 dp at density 2.75
 * gives 28.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;

public class DPUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
