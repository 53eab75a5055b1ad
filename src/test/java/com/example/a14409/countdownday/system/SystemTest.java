/*
 * Robolectric system tests drive the app's activities, LockService, screen-off and
 * close-system-dialogs broadcasts and the home-screen widget against a local ApiServer. They check
 * notification texts, started intents, reported events and the request bodies the server receives.
 * Before each test the value returned by server.start(0) is stored as the API base URL and the
 * shared SmReport.reported list is emptied. After each test the server is stopped and the static
 * push token is reset. Helpers add rows dated relative to today, run LockService to read its
 * foreground notification, and pump the main looper while polling for results that arrive from
 * other threads.
 */
package com.example.a14409.countdownday.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.LockScreenActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.ui.fragment.MainFragment2;
import com.example.a14409.countdownday.ui.service.LockService;
import com.example.a14409.countdownday.utils.ForegroundNotifyUtils;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.widght.MyDayWidget;
import com.snmi.baselibrary.utils.SmReport;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import countdown.apiserver.ApiServer;

/**
 * Issues 9, 12, 13: reminder notification, lock-screen page, home-key report after consent, home-screen widget,
 * upload and push token to the API server.
 */
public class SystemTest extends TestBase {
    /**
     * Endpoint path used to count the batch upload requests the server has received.
     */
    private static final String BATCH_ADD = "/api/countdown/batchAdd";
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and
     * request log.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        // Stored before any activity starts, so every request the app makes during the test goes
        // to this server.
        SPStaticUtils.put(NetUtils.KEY_API_BASE_URL, server.start(0));
        // reported is a static list, so events from earlier tests would otherwise reach this
        // test's assertions.
        SmReport.reported.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // token is static; clearing it keeps a token registered in one test from satisfying the
        // next test's token check.
        XGPushConfig.token = null;
    }

    private static Application app() {
        // The cast lets shadowOf return the application shadow, which records started services and
        // activities.
        return (Application) MyApplication.getAppContext();
    }

    /** MainActivity2 adds its sample rows only on the first launch; this is a later one. */
    private static void laterLaunch() {
        SPUtil.put(app(), "times", 5);
    }

    private static CompileData addRow(String headline, int daysFromToday) {
        // The date is stored as yyyy-MM-dd text. For example, -3 gives the date three days ago,
        // which the notification tests expect to show as expired.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return insert(newRow(headline, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()), "考试"));
    }

    /** Runs LockService as the app starts it and returns its notification. */
    private static Notification runLockService(Intent intent) {
        // Robolectric only records a startService intent, so the service is built and driven
        // through create and onStartCommand here. Each call makes a fresh instance, which then
        // reads the current rows, so one intent can be reused after rows change.
        LockService service = Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    private static String texts(Notification notification) {
        // Joins title and text with "|" so one assertEquals checks both; a missing extra shows up
        // as "null".
        return notification.extras.getString(Notification.EXTRA_TITLE) + "|" + notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of five seconds, polled every 20 ms. idle() runs tasks queued on the
        // paused main looper, so callbacks posted back from network threads get delivered between
        // checks.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    private void afterFiveSeconds() {
        // Advances the main looper's clock by five seconds, running every delayed task due in that
        // window, such as the upload the tests expect shortly after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void mainStartsLockServiceWithFirstCountdown() {
        laterLaunch();
        addRow("考试", 10);
        startMain();
        // With a row ten days out on a later launch, starting MainActivity2 is expected to start
        // LockService.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(LockService.class.getName(), started.getComponent().getClassName());
        assertEquals("倒数日温馨提醒|【距离考试还有】10天", texts(runLockService(started)));
        NotificationChannel channel = app().getSystemService(NotificationManager.class)
                .getNotificationChannel(ForegroundNotifyUtils.CHANNEL_ID);
        // A channel importance above NONE means the channel the service created is not blocked, so
        // the notification can actually appear.
        assertTrue(channel.getImportance() > NotificationManager.IMPORTANCE_NONE);
    }

    /** "+", 自定义, a title (and 锁屏显示 on), saved with today's date; the list gets the editor's answer. */
    private static void addFromList(MainActivity2 main, String headline, boolean lockScreen) {
        // The floating button opens a dialog; its custom entry starts CompileActivity for a
        // result, which is then built from that same intent.
        main.findViewById(R.id.floatbutton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_custom).performClick();
        idle();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        CompileActivity compile = Robolectric.buildActivity(CompileActivity.class, add.intent).setup().get();
        ((EditText) compile.findViewById(R.id.compile_headline)).setText(headline);
        ((SwitchCompat) compile.findViewById(R.id.screen_open_state)).setChecked(lockScreen);
        // Saving with no date chosen keeps today's date, which is why the callers expect "today"
        // texts.
        compile.findViewById(R.id.save_data).performClick();
        idle();
        // The editor's result code is fed back by hand, because Robolectric does not return
        // results between activities on its own.
        shadowOf(main).receiveResult(add.intent, shadowOf(compile).getResultCode(), new Intent());
        idle();
    }

    @Test
    public void notificationFollowsACountdownAddedFromTheList() {
        laterLaunch();
        MainActivity2 main = startMain();
        // A later launch adds no sample rows, so the first service start shows the empty-list
        // prompt.
        assertEquals("您尚未创建倒计时|快来新建一条倒计时吧", texts(runLockService(shadowOf(app()).getNextStartedService())));

        addFromList(main, "考研", false);
        // Adding a row is expected to start LockService again with a new intent.
        Intent again = shadowOf(app()).getNextStartedService();
        assertEquals("倒数日温馨提醒|【考研将在今天到期】", texts(runLockService(again)));
    }

    @Test
    public void screenOffShowsTheLockPageWhoseTapOpensTheDetail() {
        laterLaunch();
        MainActivity2 main = startMain();
        // The service runs before the screen-off broadcast, so whatever it registers is in place
        // when the broadcast is sent.
        runLockService(shadowOf(app()).getNextStartedService());
        addFromList(main, "考研", true);
        // Clears activities started while adding the row, so the next started activity must come
        // from the screen-off broadcast.
        shadowOf(app()).clearNextStartedActivities();

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent lock = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        LockScreenActivity page = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        // A row due today shows "还有" with 0 days on the lock page.
        assertEquals("考研|还有|0天", text(page, R.id.lock_title) + "|" + text(page, R.id.lock_state) + "|" + text(page, R.id.lock_day));

        page.findViewById(R.id.lock_root).performClick();
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), back.getComponent().getClassName());
        // The tap's intent goes to the already-running MainActivity2 through newIntent (pause,
        // then new intent, then resume), which is expected to open the detail page for the row.
        mainController.pause().newIntent(back).resume();
        Intent show = shadowOf(app()).getNextStartedActivity();
        ShowActivity detail = Robolectric.buildActivity(ShowActivity.class, show).setup().get();
        assertEquals("考研", text(detail, R.id.show_name));
    }

    @Test
    public void screenOffOpensNothingWithoutALockScreenRow() {
        runLockService(new Intent(app(), LockService.class));
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The second broadcast runs with screen_id set to 99, for which this test inserted no row;
        // neither broadcast may start an activity.
        SPStaticUtils.put("screen_id", 99L);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationTextsForNoneExpiredAndDueToday() {
        Intent intent = new Intent(app(), LockService.class);
        // No rows: prompt text. After a row due today is added, that row is named. Once an expired
        // row exists, the text switches to it.
        assertEquals("您尚未创建倒计时|快来新建一条倒计时吧", texts(runLockService(intent)));
        addRow("生日", 0);
        assertEquals("倒数日温馨提醒|【生日将在今天到期】", texts(runLockService(intent)));
        addRow("面试", -3);
        assertEquals("倒数日温馨提醒|【面试已经到期】", texts(runLockService(intent)));
    }

    @Test
    public void notificationTapWithNoCountdownLeftOpensCreateScreen() throws Exception {
        addRow("面试", -3);
        // Only an expired row exists, so tapping the notification should lead, through splash and
        // main, to the create screen.
        runLockService(new Intent(app(), LockService.class)).contentIntent.send();
        idle();
        Intent splash = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashNewActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("notification", splash.getStringExtra("from"));

        startSplash(splash);
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity2.class, main).setup();
        idle();
        Intent compile = shadowOf(app()).getNextStartedActivity();
        assertEquals(CompileActivity.class.getName(), compile.getComponent().getClassName());
        // type "0" is the extra the test expects MainActivity2 to pass to CompileActivity when
        // opening it from this path.
        assertEquals("0", compile.getStringExtra("type"));
    }

    @Test
    public void homeKeyReportsMainScreenOnceThePrivacyDialogIsAgreedTo() {
        laterLaunch();
        startSplash(null);
        Robolectric.buildActivity(MainActivity2.class, shadowOf(app()).getNextStartedActivity()).setup();
        // Each reason is expected to give exactly one report, in send order: "homekey" maps to
        // quit_home and "recentapps" to quit_recent.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        assertEquals(Arrays.asList("quit_home|quit|倒计时", "quit_recent|quit|倒计时"), SmReport.reported);
    }

    @Test
    public void declinedPrivacyDialogClosesTheAppAndNothingIsReported() {
        laterLaunch();
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // After declining, splash finishes and starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Even when MainActivity2 is started directly afterwards, the home key must not report,
        // because consent was never given.
        startMain();
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(Collections.emptyList(), SmReport.reported);
    }

    @Test
    public void widgetShowsFirstCountdownOrPromptAndOpensApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        // createWidget runs the provider's update, so with no rows the widget shows the prompt.
        int empty = widgets.createWidget(MyDayWidget.class, R.layout.widget_my_day);
        View view = widgets.getViewFor(empty);
        assertEquals("您尚未创建倒计时", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());

        addRow("考试", 7);
        int id = widgets.createWidget(MyDayWidget.class, R.layout.widget_my_day);
        view = widgets.getViewFor(id);
        assertEquals("考试", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());
        assertEquals("7天", ((TextView) view.findViewById(R.id.widget_days)).getText().toString());
        // Each created widget gets its own record, so the empty widget and this one give two.
        assertEquals(2, DBOperateDao.getInstance(app()).queryAllWidgetData().size());

        view.findViewById(R.id.widget_root).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashNewActivity.class.getName(), opened.getComponent().getClassName());

        // Deleting the first widget removes only its record, leaving the second widget's id as the
        // sole entry.
        new MyDayWidget().onDeleted(app(), new int[]{empty});
        assertEquals(id, DBOperateDao.getInstance(app()).queryAllWidgetData().get(0).getWidgetId());
    }

    @Test
    public void deletedCountdownLeavesWidgetShowingTheNextOne() {
        laterLaunch();
        addRow("旅行", 20);
        CompileData first = addRow("考试", 5);
        MainActivity2 main = startMain();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(MyDayWidget.class, R.layout.widget_my_day);
        // Of the rows 20 and 5 days away, the widget shows the nearer one.
        assertEquals("考试", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_title)).getText().toString());

        // The row is removed straight from the table; updateList is then expected to push the next
        // row, 20 days away, to the widget.
        new SQLCreate(app(), "Compile").delete("compileid", first);
        ((MainFragment2) main.getSupportFragmentManager().findFragmentById(R.id.fl_content)).updateList();
        idle();
        View view = widgets.getViewFor(id);
        assertEquals("旅行", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());
        assertEquals("20天", ((TextView) view.findViewById(R.id.widget_days)).getText().toString());
    }

    @Test
    public void firstStartUploadsRowsOnce() throws Exception {
        // Without laterLaunch this is a first launch, so the sample rows (one headlined "新年") are
        // added and then uploaded after the delay.
        startMain();
        afterFiveSeconds();
        waitFor(() -> SPStaticUtils.getBoolean("uploadCountDown"));
        assertEquals(1, server.received(BATCH_ADD).size());
        assertTrue(server.received(BATCH_ADD).get(0).contains("\"headline\":\"新年\""));

        mainController.pause().stop().destroy();
        startMain();
        afterFiveSeconds();
        // The extra wait and idle give any second upload time to arrive before the count is
        // checked again.
        Thread.sleep(300);
        idle();
        assertEquals(1, server.received(BATCH_ADD).size());
    }

    @Test
    public void uploadIsTriedAgainAtTheNextStartAfterAnError() throws Exception {
        // In error mode the upload request still reaches the server, but the uploadCountDown flag
        // must stay false, so the next start retries.
        server.setErrorMode(true);
        startMain();
        afterFiveSeconds();
        waitFor(() -> server.received(BATCH_ADD).size() == 1);
        Thread.sleep(200);
        idle();
        assertFalse(SPStaticUtils.getBoolean("uploadCountDown"));

        server.setErrorMode(false);
        mainController.pause().stop().destroy();
        startMain();
        afterFiveSeconds();
        waitFor(() -> SPStaticUtils.getBoolean("uploadCountDown"));
        // The failed attempt and the successful retry together make two requests.
        assertEquals(2, server.received(BATCH_ADD).size());
    }

    @Test
    public void pageReportAndPushTokenReachTheServer() throws Exception {
        laterLaunch();
        startSplash(null);
        Robolectric.buildActivity(MainActivity2.class, shadowOf(app()).getNextStartedActivity()).setup();
        // Both the push token and a report naming "倒计时首页" must reach the server; the token sent
        // must match the one XGPushConfig holds.
        waitFor(() -> server.received("/api/pushToken").size() == 1
                && server.received("/api/report").toString().contains("倒计时首页"));
        String token = XGPushConfig.getToken(app());
        assertFalse(TextUtils.isEmpty(token));
        assertTrue(server.received("/api/pushToken").get(0).contains("\"token\":\"" + token + "\""));
    }
}
