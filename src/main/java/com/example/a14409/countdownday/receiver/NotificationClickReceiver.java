/*
 * Handles a tap on the countdown notification. It logs an analytics event, loads the stored
 * countdown records that still have days left, and opens the splash screen in a new task. When no
 * such record exists, the intent also carries the extra from=notification.
 */
package com.example.a14409.countdownday.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.Utils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MobclickAgent.onEvent(context,"NotificationClickReceiver");
        Intent splashIntent;
        // Both branches start the same activity; the only difference is the from extra added in
        // the empty case.
        if (loadCountDownData(context).size() == 0) {
            // A broadcast receiver context has no activity task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from it.
            splashIntent = new Intent(context, SplashNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.putExtra("from","notification");
        } else {
            splashIntent = new Intent(context, SplashNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ApiUtils.report("click_countdown_notify_to_main");
        context.startActivity(splashIntent);
    }

    /**
     * Reads every row of the Compile table with empty filters and recomputes remindDay for each
     * row from its date and showType. It then keeps only rows whose type is not 正计时 (count-up) and
     * whose remindDay is not "0".
     */
    private ArrayList<CompileData> loadCountDownData(Context context) {
        SQLCreate sql = new SQLCreate(context, "Compile");
        List<CompileData> list = SqlGain.getSqlGain().OvertimeSqlGain(sql, "", "");
        for (CompileData data : list) {
            data.remindDay = Utils.dateDiff(data.date, data.showType);
        }
        // Collections2.filter returns a live view over list, so the result is copied into a new
        // ArrayList before it is returned.
        Collection<CompileData> conform = Collections2.filter(list, new Predicate<CompileData>() {
            @Override
            public boolean apply(CompileData compileData) {
                if ("正计时".equals(compileData.type) ||
                        compileData.remindDay.equals("0")) {
                    return false;
                }
                return true;
            }
        });
        Log.d("倒计时app<>>", conform.size() + "");
        return new ArrayList<>(conform);
    }
}
