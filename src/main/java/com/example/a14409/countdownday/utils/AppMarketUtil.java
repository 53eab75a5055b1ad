package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppMarketUtil {

    /**
     * Opens this app's page in the phone's app market; without a market a toast says so.
     */
    public static void goThirdApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SmToast.toast("未安装应用市场");
        }
    }
}
