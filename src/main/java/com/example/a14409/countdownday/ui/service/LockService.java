package com.example.a14409.countdownday.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.LockScreenActivity;
import com.example.a14409.countdownday.utils.ForegroundNotifyUtils;
import com.example.a14409.countdownday.utils.SQLCreate;

/**
 * Foreground service started by MainActivity2.startLockService: it keeps the countdown reminder
 * (ForegroundNotifyUtils) in the notification bar, built afresh on every start, and while it runs
 * opens the lock-screen page on screen-off for the row "screen_id" names, when that row exists.
 */
public class LockService extends Service {
    private static final int NOTIFY_ID = 1;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = SPStaticUtils.getLong("screen_id", -1);
            CompileData data = id == -1 ? null : new SQLCreate(context, "Compile").queryData(id);
            // queryData answers an empty row when the id is gone.
            if (data == null || data.headline == null) {
                return;
            }
            Intent lock = new Intent(context, LockScreenActivity.class);
            lock.putExtra("CompileData", data);
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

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
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
