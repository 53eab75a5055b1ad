package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.snmi.login.ui.utils.AppUtilsDevices;
import com.snmi.login.ui.utils.SharedPUtils;

public class HelpUtils {

    /**
     * Brings the stored VIP state up to date before a screen reads it: a VIP whose end date has
     * passed is one no more.
     */
    public static void setVip(Activity activity) {
        if (activity == null || !SharedPUtils.getIsVip(activity)) {
            return;
        }
        String expire = SharedPUtils.getVipExpire(activity);
        if (!TextUtils.isEmpty(expire) && AppUtilsDevices.DateTimeSP(expire)) {
            SharedPUtils.setIsVip(activity, false);
            SharedPUtils.setIsVipLife(activity, false);
        }
    }
}
