/*
 * Builds the ongoing reminder notification from the first stored countdown entry that is not a
 * count-up timer, or a prompt to create one when there is none. loadCountDownData reads the
 * Compile table, recomputes each entry's remindDay and filters the list. getForegroundNotification
 * turns the chosen entry into a title and text, registers a low-importance channel on API 26 and
 * later, and routes a tap to NotificationClickReceiver. Any exception while building the
 * notification yields null instead.
 */
package com.example.a14409.countdownday.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.receiver.NotificationClickReceiver;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ForegroundNotifyUtils {
    /**
     * Fixed channel id shared by the channel created here and by every API 26+ notification built
     * here; a channel registered under an earlier id would stay registered.
     */
    public static final String CHANNEL_ID = "BCD41FB3-2EE7-4781-8917-7B8D8DB355DC";

    //构建通知栏中显示的倒计时提醒通知
    public static Notification getForegroundNotification(Context context, String title) {
        CompileData countDownData = loadCountDownData(context);
        String content = "";
        if (countDownData!=null){
            // The suffix is appended to the caller's title, so a title of 提醒 becomes 提醒温馨提醒.
            title=title +"温馨提醒";
            // remindDay was just overwritten by loadCountDownData. A value of "0" means due today
            // when dateDiffOut also gives "0", and already due otherwise; any other value is shown
            // as a day count, e.g. remindDay 5 gives 【距离headline还有】5天.
            if (countDownData.remindDay.equals("0")) {
                String num = Utils.dateDiffOut(countDownData.date,countDownData.showType);
                if(num.equals("0")){
                    content = "【" + countDownData.headline + "将在今天到期】";
                } else {
                    content = "【" + countDownData.headline + "已经到期】";
                }

            } else {
                content = "【距离" + countDownData.headline + "还有】" + countDownData.remindDay + "天";
            }
            Log.i("snmitest", "ForegroundNotifyUtils" + countDownData.toString());
        }else {
            title="您尚未创建倒计时";
            content = "快来新建一条倒计时吧";
        }

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                // On API 26+ a notification needs a registered channel, so it is registered on
                // every build before Builder(context, CHANNEL_ID) uses it. IMPORTANCE_LOW, with
                // lights, vibration and sound turned off, keeps the persistent reminder quiet.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "可关闭通知", NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(false);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(true);
                channel.setDescription("");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                mNotificationManager.createNotificationChannel(channel);

                // A tap sends a broadcast to NotificationClickReceiver; both branches build it
                // with request code 0 and flags 0.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, NotificationClickReceiver.class),
                        0);
                Notification notification = new Notification.Builder(context, CHANNEL_ID)
                        .setContentTitle("" + title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setDefaults(8)
                        .build();

                return notification;
            } else {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context,
                        NotificationClickReceiver.class), 0);
                Notification notification = new Notification.Builder(context)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent)
                        .build();
                return notification;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first entry whose type is not 正计时, in the order SqlGain returns them, or null
     * when none is left. As a side effect, every loaded entry gets remindDay recomputed from date
     * and showType.
     */
    private static CompileData loadCountDownData(Context context) {
        SQLCreate sqlCreate = new SQLCreate(context, "Compile");
        List<CompileData> compileList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");

        for (CompileData cd : compileList) {
            cd.remindDay = Utils.dateDiff(cd.date, cd.showType);
        }
        List<CompileData> countDowns;
        // Collections2.filter returns a live view, so it is copied into an ArrayList before
        // indexing.
        Collection result = Collections2.filter(compileList, new Predicate<CompileData>() {
            @Override
            public boolean apply( CompileData td) {
                return !"正计时".equals(td.type);
            }
        });
        Log.d("倒计时app<>>",  result.size()+"");
        countDowns = new ArrayList<>(result);

        if (countDowns.size() > 0) {
            return countDowns.get(0);
        }

        return null;
    }
}
