/*
 * Checks the more tab's entries, its clean-mode switch, the title menu's MoreActivity and the VIP
 * guide. Each test clicks views and then reads the next started intent. The private started()
 * takes only the next queued intent and asserts its target class, so its calls must follow the
 * clicks in the same order. Clean mode is tried twice with ads allowed, once for a VIP and once
 * for a non-VIP.
 */
package com.example.a14409.countdownday.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.ui.activity.GuideBuyActivity;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.MyApplication;
import com.snmi.baselibrary.activity.PrivacyActivity;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.snmi_sugg.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The more tab, MoreActivity and the VIP guide (issue 7 items 4 and 5).
 */
public class MoreTest extends TestBase {

    private MainActivity2 main;

    /**
     * Unlike MainTestBase's version, this skips nothing: the very next intent must be for cls, and
     * if none is queued the call fails with a NullPointerException.
     */
    private Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void openMoreTab() {
        main = startMain();
        main.findViewById(R.id.rb_more).performClick();
        // Drains the main looper so the tab's views exist before they are searched.
        idle();
    }

    @Test
    public void moreTabOpensAgreementPrivacyFeedbackAndSettings() {
        openMoreTab();
        main.findViewById(R.id.tv_more_agreement).performClick();
        // The agreement and privacy entries open the same PrivacyActivity and differ only in the
        // EXTRA_TITLE extra.
        assertEquals("用户协议", started(main, PrivacyActivity.class).getStringExtra(PrivacyActivity.EXTRA_TITLE));
        main.findViewById(R.id.tv_more_privacy).performClick();
        assertEquals("隐私政策", started(main, PrivacyActivity.class).getStringExtra(PrivacyActivity.EXTRA_TITLE));
        main.findViewById(R.id.tv_more_feedback).performClick();
        started(main, SuggestionActivity.class);
        main.findViewById(R.id.tv_more_setting).performClick();
        started(main, HomeSettingActivity.class);
    }

    /** Clean mode switched on in the more tab, with ads allowed; answers ll_fl's visibility. */
    private int cleanModeOn(boolean vip) {
        SPStaticUtils.put("is_open_ad", true);
        // VIP status is stored before openMoreTab builds the main screen.
        SharedPUtils.setIsVip(MyApplication.getAppContext(), vip);
        openMoreTab();
        // With ads allowed, ll_fl must show before the switch is touched, so a later GONE can only
        // come from clean mode.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fl).getVisibility());

        main.findViewById(R.id.sw_clean_mode).performClick();
        idle();

        assertTrue(SPStaticUtils.getBoolean("clean_mode_open"));
        // rb_center must always match ll_fl, whichever visibility the mode gives them; the
        // visibility returned below lets the two tests expect GONE for a VIP and VISIBLE for a
        // non-VIP.
        assertEquals(main.findViewById(R.id.ll_fl).getVisibility(), main.findViewById(R.id.rb_center).getVisibility());
        return main.findViewById(R.id.ll_fl).getVisibility();
    }

    @Test
    public void cleanModeHidesTheTaskEntriesForAVip() {
        assertEquals(View.GONE, cleanModeOn(true));
    }

    @Test
    public void cleanModeChangesNothingForANonVip() {
        assertEquals(View.VISIBLE, cleanModeOn(false));
    }

    @Test
    public void titleMenuOpensTheSameMoreScreen() {
        main = startMain();
        main.findViewById(R.id.title_menu).performClick();
        // The intent started by title_menu is fed into a new MoreActivity, so that screen's own
        // buttons can be tried.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, started(main, MoreActivity.class)).setup().get();

        more.findViewById(R.id.tv_more_setting).performClick();
        started(more, HomeSettingActivity.class);
        // finish_head closes the screen, which shows up as isFinishing.
        more.findViewById(R.id.finish_head).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void vipGuideHandsOnToTheMemberCentreAndCloses() {
        main = startMain();
        main.findViewById(R.id.ll_vip).performClick();
        // The guide is built from the intent ll_vip started; it gets no click of its own, so its
        // setup alone must start MemberVipActivity.
        GuideBuyActivity guide = Robolectric.buildActivity(GuideBuyActivity.class,
                started(main, GuideBuyActivity.class)).setup().get();

        Intent vip = started(guide, MemberVipActivity.class);
        // The callback is passed as a full class name; the other three extras are checked only for
        // presence.
        assertEquals("com.example.a14409.countdownday.utils.SlVideoSDKCallBack", vip.getStringExtra("clsName"));
        assertTrue(vip.hasExtra("kfNumber") && vip.hasExtra("user_WxAppid") && vip.hasExtra("AuthSDKInfoStr"));
        // The guide closes itself after handing on to the member screen.
        assertTrue(guide.isFinishing());
    }
}
