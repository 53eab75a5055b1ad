/*
 * Tests the main screen's tools tab and the screens its entries lead to, using the base class
 * helpers to tap items and check which intent was started. It covers the tool grid and the video
 * task row, the calendar and the part-time work web page, and the diary tool and tab gated by
 * sign-in. It also covers the mine tab's menu opening the try-mini-program screen that hands off
 * to WeChat, and the splash screen setting up the mini-program SDK.
 */
package com.example.a14409.countdownday.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.TryMiniProgramActivity;
import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.fragment.MyFragment;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.sm_fl.activity.HomaMainActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class ToolsTabTest extends ToolsTestBase {

    @Test
    public void toolsTabListsToolsAndVideoTask() {
        MainActivity2 main = startMain();
        // The order matters as well as the names, because tapTool finds a tool by its index in
        // this list.
        assertEquals(Arrays.asList("兼职", "计时器", "日期计算器", "日历", "日记"), titles(toolList(main, R.id.rv_utils)));
        RecyclerView tasks = toolList(main, R.id.rv_task);
        assertEquals(Collections.singletonList("看视频"), titles(tasks));

        // Tapping the only task row starts the task centre screen and passes the row's title as an
        // extra.
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(main);
        assertEquals(HomaMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("看视频", intent.getStringExtra(com.snmi.sm_fl.utils.Contants.sp_taskCenter));
    }

    @Test
    public void calendarToolShowsMonthAndGoesBack() {
        MainActivity2 main = startMain();
        tapTool(main, "日历");
        CalendarActivity calendar = start(CalendarActivity.class, started(main));
        FrameLayout content = calendar.findViewById(R.id.content);
        // The calendar screen shows a CalendarView as the first child of its content frame.
        assertTrue(content.getChildAt(0) instanceof CalendarView);

        calendar.findViewById(R.id.back).performClick();
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void workToolAndWorkTabLoadTheWorkPage() {
        MainActivity2 main = startMain();
        // The URL is read from the string resource, so the test follows whatever that resource
        // holds.
        String url = main.getString(R.string.work_url);
        tapTool(main, "兼职");
        WorkActivity work = start(WorkActivity.class, started(main));
        // The fragment's root view is the WebView itself. getLastLoadedUrl is Robolectric's record
        // of the last loadUrl call.
        assertEquals(url, shadowOf((WebView) work.getSupportFragmentManager().findFragmentById(R.id.content).getView()).getLastLoadedUrl());
        work.findViewById(R.id.back).performClick();
        assertTrue(work.isFinishing());

        // The bottom work tab loads the same URL in the main screen's own fragment container.
        tab(main, R.id.rb_work);
        assertEquals(url, shadowOf((WebView) main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView()).getLastLoadedUrl());
    }

    @Test
    public void diaryAsksForSignInThenOpensTheMiniApp() {
        MainActivity2 main = startMain();
        // Both values are static and survive between tests, so they are reset first to keep
        // earlier tests from affecting these assertions.
        DCUniMPSDK.openedAppIds.clear();
        UtilHelper.goRecord = false;

        tapTool(main, "日记");
        // When the user is not signed in, the diary tool starts the login screen and sets the
        // goRecord flag.
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(UtilHelper.goRecord);
        // The diary tab also leads to login when signed out, and no mini app has been opened.
        tab(main, R.id.rb_diary);
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(DCUniMPSDK.openedAppIds.isEmpty());

        // This marks the user as signed in and stores a token in the login preferences file.
        SharedPUtils.setUserSuccess(main, true);
        main.getSharedPreferences(SharedPUtils.FILE, 0).edit().putString("token", "t1").commit();
        tapTool(main, "日记");
        tab(main, R.id.rb_diary);
        // Once signed in, neither the tool nor the tab starts an activity. Each opens the diary
        // mini app, so its id is recorded twice, in tap order.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Arrays.asList(UtilHelper.ID_DAILY, UtilHelper.ID_DAILY), DCUniMPSDK.openedAppIds);
    }

    @Test
    public void mineMenuOpensTryMiniProgramWhichOpensWeChat() throws Exception {
        MainActivity2 main = startMain();
        tab(main, R.id.rb_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(mine instanceof MyFragment);
        assertEquals("关注公众号", mine.getArguments().getString("menuTitle"));

        ((android.view.ViewGroup) mine.getView()).getChildAt(1).performClick();
        Intent tryIntent = started(main);
        TryMiniProgramActivity absent = start(TryMiniProgramActivity.class, tryIntent);
        absent.findViewById(R.id.iv_ok).performClick();
        // With nothing installed that handles the weixin scheme, OK shows a toast and closes the
        // screen.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(absent.isFinishing());

        // This registers an activity with a VIEW filter for the weixin scheme in Robolectric's
        // package manager, so such an intent can now be resolved.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("weixin");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(weChat, filter);
        // A new activity is built from the same intent because the first one is already finishing.
        TryMiniProgramActivity present = start(TryMiniProgramActivity.class, tryIntent);
        present.findViewById(R.id.iv_ok).performClick();
        Intent view = started(present);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin", view.getData().getScheme());
        assertTrue(present.isFinishing());
    }

    @Test
    public void splashInitialisesTheMiniProgramHost() {
        // Clearing the flag first proves that the splash screen is what initialises the SDK.
        DCUniMPSDK.getInstance().initialized = false;
        startSplash(null);
        idle();
        assertTrue(DCUniMPSDK.getInstance().initialized);
        assertTrue(DCUniMPSDK.getInstance().config.capsule);
        assertEquals("关于", DCUniMPSDK.getInstance().config.menuActionSheetItems.get(0).title);
        assertFalse(DCUniMPSDK.getInstance().config.enableBackground);
    }
}
