/*
 * Listens for the broadcast that closes system dialogs and reads its reason extra. When the Home
 * key or the recent-apps key was pressed, it reports that the app left the foreground, together
 * with a label for the activity that was on top. Reports are sent only after the flag stored under
 * KEY_IS_SHOW_PRIVACYDIALOG is true. Lock and assist reasons are only logged. The receiver keeps
 * no state: each broadcast is handled on its own, and each report uses a new SmReport.
 */
package com.example.a14409.countdownday.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.ui.activity.more.MoreSettingActivity;
import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.activity.util.NewsActivity;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.snmi.baselibrary.utils.SmReport;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.sm_fl.activity.HomaMainActivity;
import com.snmi.snmi_sugg.SuggestionActivity;

public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(LOG_TAG, "onReceive: action: " + action);
        // Only ACTION_CLOSE_SYSTEM_DIALOGS is acted on; any other action is logged and then
        // ignored.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            LogUtils.i(LOG_TAG,"reason: " + reason);

            // Each reason is compared with the constant first, so a missing reason extra (null)
            // matches no branch and nothing is reported.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                // 短按Home键
                LogUtils.i(LOG_TAG,"homekey");
                    //进入后台上报
                if (isAgreePrivacy()) {
                    // A quit by the Home key is reported as REPORT_TYPE_QUIT_HOME, while the
                    // recent-apps branch below reports REPORT_TYPE_QUIT_RECENT; both report as
                    // REPORT_TYPE_QUIT.
                    reportByKey(SmReport.REPORT_TYPE_QUIT_HOME);
                }

            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                // 长按Home键 或者 activity切换键
                LogUtils.i(LOG_TAG,"long press home key or activity switch");
                if (isAgreePrivacy()) {
                    reportByKey(SmReport.REPORT_TYPE_QUIT_RECENT);
                }
            } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                // 锁屏
                LogUtils.i(LOG_TAG,"lock");
            } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                // assist
                LogUtils.i(LOG_TAG,"assist");
            }
        }
    }

    private static final String LOG_TAG = "HomeReceiver";

    /**
     * These values are matched against the reason extra of the close-system-dialogs broadcast; the
     * key names the extra, and the others are the reasons it can hold.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";

    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";


    /**
     * This method is public and static, so other classes can check the same flag; it reads false
     * when the key was never stored.
     */
    public static boolean isAgreePrivacy() {
        return SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false);
    }


    private void reportByKey(String reportType) {
        // The flag is checked again here, so reportByKey sends nothing before consent, whichever
        // path calls it.
        if (!isAgreePrivacy()) return;

        // The top activity decides the page label; when there is none, nothing is reported at all.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {


            // The instanceof checks run in order and the first match wins, so a subclass of a
            // listed activity gets the label of the earliest listed ancestor. Anything unmatched
            // falls to the final branch, labelled "other screens".
            if (activity instanceof MainActivity2) {
                // The main screen sends the string stored under the quit key in preferences
                // instead of a fixed label.
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT, SPStaticUtils.getString("quit"));
            } else if (activity instanceof SplashNewActivity) {
                // Each remaining branch sends a fixed Chinese page name; this one marks the splash
                // screen.
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT, "开屏页");
            } else if (activity instanceof CompileActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"新建倒计时页");
            } else if (activity instanceof ShowActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"倒计时详情页");
            } else if (activity instanceof NewCounterActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"新建正计时页");
            } else if (activity instanceof HomeSettingActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"设置页");
            } else if (activity instanceof MoreSettingActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"更多设置页");
            } else if (activity instanceof MemberVipActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"会员中心页");
            } else if (activity instanceof UserLoginActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"登录页");
            } else if (activity instanceof WorkActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"兼职页");
            } else if (activity instanceof DateComputeActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"计算器页");
            } else if (activity instanceof TimerCountActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"计时器页");
            } else if (activity instanceof CalendarActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"日历页");
            } else if (activity instanceof NewsActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"新闻页");
            } else if (activity instanceof HomaMainActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"任务中心页");
            } else if (activity instanceof SuggestionActivity) {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"反馈页");
            } else {
                new SmReport().report(reportType, SmReport.REPORT_TYPE_QUIT,"其它界面");
            }


        }
    }

}
