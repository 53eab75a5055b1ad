/*
 * Robolectric tests for MainActivity2 as a whole: its background and header colours, the drawer,
 * the guide dialogs and the EventBus messages it reacts to. Each test sets preferences through
 * SPStaticUtils or stores rows, starts the screen, then sends EventMessage objects with post().
 * post() idles the main looper, so subscribers have run before the assertions. Tab switches go
 * through the radio buttons, and shownTab reads back which fragment is on screen. Tests that skip
 * laterLaunch see the first-launch theme guide.
 */
package com.example.a14409.countdownday.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCountDownGuideActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.ui.fragment.MainFragment2;
import com.example.a14409.countdownday.ui.fragment.TimeCounterFragment;
import com.example.a14409.countdownday.utils.SaveShare;
import com.google.android.material.navigation.NavigationView;
import com.snmi.baselibrary.activity.PrivacyActivity;
import com.snmi.login.ui.utils.SharedPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

/**
 * Issue 3, jobs 5 and 6: background and header, the drawer, the first-launch theme guide and the
 * messages MainActivity2 handles.
 */
public class MainScreenTest extends MainTestBase {
    /**
     * Asset image used as a row's bgUrl.
     */
    private static final String WALLPAPER = "file:///android_asset/categoryBg/listjr1.jpg";

    /**
     * Posts, then idles so the main-thread subscriber has run by the time this returns.
     */
    private static void post(String message) {
        EventBus.getDefault().post(new EventMessage(message));
        idle();
    }

    private static void tab(MainActivity2 main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Background colour of a view; works only when the background is a plain ColorDrawable,
     * otherwise the cast throws.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void firstRowsWallpaperIsTheBackgroundOfTheListScreens() {
        laterLaunch();
        CompileData first = newRow("考试", day(10), "考试");
        first.stick = "1";
        first.bgUrl = WALLPAPER;
        insert(first);
        insert(newRow("旅行", day(3), "生活"));
        MainActivity2 main = startMain();

        // The first row's wallpaper, here on a pinned row, is saved under "image" and shown behind
        // both list tabs.
        assertEquals(WALLPAPER, SaveShare.getValue(app(), "image"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.show_bg).getVisibility());
        tab(main, R.id.rb_order_count);
        assertTrue(shownTab(main) instanceof TimeCounterFragment);
        assertEquals(View.VISIBLE, shownTab(main).getView().findViewById(R.id.show_bg).getVisibility());
    }

    @Test
    public void headerColourFollowsTheThemeOnBothListTabs() {
        laterLaunch();
        MainActivity2 main = startMain();
        int transparent = ContextCompat.getColor(main, R.color.color_transparent);
        int old = ContextCompat.getColor(main, R.color.colorPrimaryDark);
        // Before any theme is chosen, the header is transparent.
        assertEquals(transparent, color(main.findViewById(R.id.rl_head)));

        // With the old theme stored, changeTheme paints the header and the bottom bar.
        SPStaticUtils.put("theme_type", "theme_type_old");
        post("changeTheme");
        assertEquals(old, color(main.findViewById(R.id.rl_head)));
        assertEquals(ContextCompat.getColor(main, R.color.color_bottom_bg), color(main.findViewById(R.id.rg_main)));

        // The count-up tab is opened while the new theme is set, so the old header colour seen
        // afterwards has to come from the fragment handling the event.
        SPStaticUtils.put("theme_type", "theme_type_new");
        tab(main, R.id.rb_order_count);
        SPStaticUtils.put("theme_type", "theme_type_old");
        post("changeTheme");
        assertEquals(old, color(shownTab(main).getView().findViewById(R.id.rl_head)));
    }

    @Test
    public void themeGuideOnFirstLaunchStoresTheOldTheme() {
        // No laterLaunch here, so the first-launch guide shows.
        MainActivity2 main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_guide_bg).getVisibility());

        guideButton(main, "继续使用旧版本").performClick();
        idle();
        assertEquals("theme_type_old", SPStaticUtils.getString("theme_type"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_guide_bg).getVisibility());
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimaryDark), color(main.findViewById(R.id.rl_head)));
        // The old theme also switches the list to item view type 2, while the new one gives type
        // 0.
        assertEquals(2, list(main).getAdapter().getItemViewType(0));
    }

    @Test
    public void themeGuideOnFirstLaunchStoresTheNewTheme() {
        MainActivity2 main = startMain();

        guideButton(main, "立即体验").performClick();
        idle();
        assertEquals("theme_type_new", SPStaticUtils.getString("theme_type"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_guide_close).getVisibility());
        assertEquals(0, list(main).getAdapter().getItemViewType(0));
    }

    private static View guideButton(MainActivity2 main, String text) {
        View found = find(main.findViewById(R.id.ll_guide), text);
        if (found == null) {
            throw new AssertionError("no guide button " + text);
        }
        return found;
    }

    /**
     * Depth-first search through the view tree for the first TextView whose text equals text
     * exactly; buttons match too, since they extend TextView, and null means none was found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void drawerOpensFromTheHeaderAndLeadsToTabsAndPages() {
        laterLaunch();
        MainActivity2 main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        // iv_back opens the drawer, and one second of looper time runs its animation.
        main.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the drawer's slide settles in computeScroll, which runs while the window draws
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        // Header rows rl_1 and rl_0 switch tabs, while rl_2 and rl_3 open PrivacyActivity titled
        // "用户协议" and "隐私政策".
        header.findViewById(R.id.rl_1).performClick();
        idle();
        assertTrue(shownTab(main) instanceof TimeCounterFragment);
        header.findViewById(R.id.rl_0).performClick();
        idle();
        assertTrue(shownTab(main) instanceof MainFragment2);

        header.findViewById(R.id.rl_2).performClick();
        assertEquals("用户协议", started(main, PrivacyActivity.class).getStringExtra(PrivacyActivity.EXTRA_TITLE));
        header.findViewById(R.id.rl_3).performClick();
        assertEquals("隐私政策", started(main, PrivacyActivity.class).getStringExtra(PrivacyActivity.EXTRA_TITLE));
    }

    @Test
    public void aNearCountdownShowsTheNewCountdownGuideOnceADay() {
        laterLaunch();
        insert(newRow("考试", day(2), "考试"));
        MainActivity2 main = startMain();

        // A countdown two days away brings the guide dialog up on start; the next test shows that
        // one 30 days away does not.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.ll_bottom).performClick();
        idle();
        started(main, NewCountDownGuideActivity.class);
        post("showNewCountDownGuide");
        // A second request the same day shows no new dialog, so the latest dialog is still the
        // first one.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void farCountdownsShowNoNewCountdownGuide() {
        laterLaunch();
        insert(newRow("考试", day(30), "考试"));
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheCountdownTabASaveStillChecksTheNewCountdownGuide() {
        laterLaunch();
        MainActivity2 main = startMain();
        // Switching away and back first; the raw String "checkNewCountDownGuide", not an
        // EventMessage, must still bring up the guide after the reload.
        tab(main, R.id.rb_order_count);
        tab(main, R.id.rb_count);
        insert(newRow("考试", day(2), "考试"));
        post("updateCountDown");
        EventBus.getDefault().post("checkNewCountDownGuide");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingTheMainScreenStopsItsTimer() throws Exception {
        laterLaunch();
        // Threads are snapshotted before start, so the single new thread named with the "Timer-"
        // prefix that java.util.Timer gives its threads can be picked out.
        Set<Thread> running = threads();
        startMain();
        Set<Thread> timers = newThreads(running, "Timer-");
        assertEquals(1, timers.size());
        // After destroy, the timer thread must end within two seconds.
        mainController.pause().stop().destroy();
        Thread timer = timers.iterator().next();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void updateCountDownReloadsTheList() {
        laterLaunch();
        MainActivity2 main = startMain();
        // The row stored after start appears only once updateCountDown arrives.
        insert(newRow("元旦", day(40), "节日"));
        post("updateCountDown");
        assertEquals(Collections.singletonList("元旦"), shown(main));
    }

    @Test
    public void cleanModeChangeReappliesWhatAdsShow() {
        laterLaunch();
        // With ads on, the ad area shows. After becoming VIP with clean mode on, clean_mode_change
        // hides it along with rb_center and floatbutton_guide_vip.
        SPStaticUtils.put("is_open_ad", true);
        MainActivity2 main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fl).getVisibility());

        SharedPUtils.setIsVip(main, true);
        SPStaticUtils.put("clean_mode_open", true);
        post("clean_mode_change");
        assertEquals(View.GONE, main.findViewById(R.id.ll_fl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_center).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.floatbutton_guide_vip).getVisibility());
    }

    @Test
    public void miniProgramGuideOnceADayWithoutWeChatSaysSo() {
        laterLaunch();
        MainActivity2 main = startMain();

        // The guide's button dismisses the dialog and shows the toast "未安装微信"; a second request
        // shows no new dialog.
        post("showGuideMiniProgram");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_guide).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        post("showGuideMiniProgram");
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void taskGuideOpensTheMarketOnceThenShowsTheTaskText() {
        laterLaunch();
        MainActivity2 main = startMain();

        // showTaskGuide1 opens the store page for this app's own package, and showTaskGuide2 shows
        // str_task_ad_2 in an AlertDialog.
        post("showTaskGuide1");
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), market.getData());
        post("showTaskGuide2");
        AlertDialog task = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_task_ad_2), shadowOf(task).getMessage().toString());
    }

    @Test
    public void showAdOpensTheSplashWhileTheMainScreenIsInFront() {
        laterLaunch();
        MainActivity2 main = startMain();
        // showAd starts SplashNewActivity only while the screen is resumed; after pause, it starts
        // nothing.
        post("showAd");
        started(main, SplashNewActivity.class);

        mainController.pause();
        post("showAd");
        assertFalse(startedAny(main, SplashNewActivity.class));
    }

    @Test
    public void lockScreenHandOffOpensThatCountdown() {
        laterLaunch();
        CompileData exam = insert(newRow("考试", day(10), "考试"));
        // With the hand-off keys set, start must pass the id on to ShowActivity as a "compileId"
        // string extra and clear "from".
        SPStaticUtils.put("from", "lock");
        SPStaticUtils.put("compileId", String.valueOf(exam.compileid));
        MainActivity2 main = startMain();

        Intent detail = started(main, ShowActivity.class);
        assertEquals(String.valueOf(exam.compileid), detail.getStringExtra("compileId"));
        assertEquals("", SPStaticUtils.getString("from"));
    }
}
