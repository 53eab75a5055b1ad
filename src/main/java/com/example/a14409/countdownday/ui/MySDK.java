package com.example.a14409.countdownday.ui;

import android.util.Log;

import com.tencent.android.tpush.XGPushManager;

/**
 * Starts the outside services the splash asks for; in this build they are the stand-ins in stubs/.
 */
public class MySDK {

    public static void initUmeng() {
        Log.i("snmitest", "initUmeng");
    }

    public static void initRxPay() {
        Log.i("snmitest", "initRxPay");
    }

    public static void initPush() {
        Log.i("snmitest", "initPush");
        XGPushManager.registerPush(MyApplication.getAppContext());
    }
}
