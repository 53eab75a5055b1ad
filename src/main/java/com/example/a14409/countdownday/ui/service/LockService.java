package com.example.a14409.countdownday.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.ForegroundNotifyUtils;

/**
 * Foreground service started by MainActivity2.startLockService: it keeps the countdown reminder
 * (ForegroundNotifyUtils) in the notification bar, built afresh on every start.
 */
public class LockService extends Service {
    private static final int NOTIFY_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = ForegroundNotifyUtils.getForegroundNotification(this, getString(R.string.app_name));
        Log.i("snmitest", "LockService notification=" + notification);
        if (notification != null) {
            startForeground(NOTIFY_ID, notification);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
