package com.example.a14409.countdownday.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;
import com.example.a14409.countdownday.receiver.HomeWatcherReceiver;

/**
 * The app's process: keeps the application context, starts utilcode and listens for the home key.
 */
public class MyApplication extends Application {
    private static Context appContext;
    // ads, tools and mine tabs of the outside services are on in this build
    public static boolean showOtherAD = true;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Utils.init(this);
        registerReceiver(new HomeWatcherReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static Context getAppContext() {
        return appContext;
    }
}
