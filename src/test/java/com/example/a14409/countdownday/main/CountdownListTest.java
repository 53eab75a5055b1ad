/*
 * Robolectric tests for MainActivity2's countdown list. Rows are stored with insert and newRow,
 * the screen is started, and the tests read back the shown headlines, single row views, the tab
 * strip, the long-press dialog and the add dialog. Actions go through real clicks and dialog
 * buttons, each followed by idle() so queued main-thread work runs before the check. Most tests
 * call laterLaunch first. The last test works on stored rows only and checks their order without
 * any screen.
 */
package com.example.a14409.countdownday.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.original.CompileType2;
import com.example.a14409.countdownday.entity.original.SearchOrderE;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCountDownGuideActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.MainRecyclerViewAdapter2;
import com.example.a14409.countdownday.utils.SQLCreate;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Issue 3, jobs 1-4: the list, its tabs, the long-press dialog and the add button.
 */
public class CountdownListTest extends MainTestBase {

    @Test
    public void listShowsCountdownsPinnedFirstWithTheirDays() {
        laterLaunch();
        insert(newRow("考试", day(10), "考试"));
        insert(newRow("生日", day(-3), "生日"));
        insert(newRow("开始", day(0), "正计时"));
        CompileData anniversary = newRow("周年", date(1, 3), "纪念日");
        anniversary.stick = "1";
        anniversary.showType = "YEAR_AND_DAY";
        anniversary.dateType = "1";
        anniversary.remark = "第一年";
        insert(anniversary);

        MainActivity2 main = startMain();

        // The pinned row leads and the "正计时" row is left out of this list; 生日, three days past,
        // comes before 考试, ten days ahead.
        assertEquals(Arrays.asList("周年", "生日", "考试"), shown(main));
        View exam = rowView(main, "考试");
        // A coming date reads "还有", its day count and the date itself, and an empty remark shows
        // as "备注：无备注".
        assertEquals("还有", text(exam, R.id.widget_day_s));
        assertEquals("10", text(exam, R.id.tv_day_value));
        assertEquals(day(10), text(exam, R.id.tv_date_week));
        assertEquals("备注：无备注", text(exam, R.id.tv_remark));
        assertFalse(exam.findViewById(R.id.ll_hms).getVisibility() == View.VISIBLE);
        View birthday = rowView(main, "生日");
        assertEquals("已过去", text(birthday, R.id.widget_day_s));
        assertEquals("3", text(birthday, R.id.tv_day_value));
        View pinned = rowView(main, "周年");
        // YEAR_AND_DAY shows a date one year and three days ahead as "1年3", and dateType "1" shows
        // the lunar form of the date instead of the plain one.
        assertEquals("1年3", text(pinned, R.id.tv_day_value));
        assertEquals(ChineseCalendar.toLunar(anniversary.date), text(pinned, R.id.tv_date_week));
        assertEquals("备注：第一年", text(pinned, R.id.tv_remark));
        // iv_main_top marks a pinned row.
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.iv_main_top).getVisibility());
        assertFalse(pinned.findViewById(R.id.ll_hms).getVisibility() == View.VISIBLE);
    }

    @Test
    public void clockRowsCountDaysAndTimeAsTheDetailDoes() {
        laterLaunch();
        CompileData exam = newRow("考试", day(3), "考试");
        // ALL_MINS adds an hour field, so a date three days ahead counts 2 whole days with the
        // remainder in the hours, while the ONLY_DAY row for the same date shows 3.
        exam.showType = "ALL_MINS";
        insert(exam);
        CompileData trip = newRow("旅行", day(3), "生活");
        trip.showType = "ONLY_DAY";
        insert(trip);
        MainActivity2 main = startMain();

        View row = rowView(main, "考试");
        // The detail is built straight from the stored row, so the list's day and hour texts can
        // be compared with what ShowActivity computes for the same row.
        ShowActivity detail = Robolectric.buildActivity(ShowActivity.class,
                new Intent().putExtra("CompileData", exam).putExtra("type", "倒计时")).setup().get();
        assertEquals("2", text(row, R.id.tv_day_value));
        assertEquals(((TextView) detail.findViewById(R.id.show_day)).getText().toString(), text(row, R.id.tv_day_value));
        assertEquals(((TextView) detail.findViewById(R.id.id_data_details_hou)).getText().toString(), text(row, R.id.tv_hou_value));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_hms).getVisibility());
        assertEquals("3", text(rowView(main, "旅行"), R.id.tv_day_value));
    }

    @Test
    public void rowTapOpensDetailAndAChangeThereReloads() {
        laterLaunch();
        CompileData exam = insert(newRow("考试", day(10), "考试"));
        insert(newRow("旅行", day(20), "生活"));
        MainActivity2 main = startMain();

        // A row tap starts the detail for a result, handing over the row and the countdown type.
        rowView(main, "考试").performClick();
        idle();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShowActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("考试", ((CompileData) detail.intent.getSerializableExtra("CompileData")).headline);
        assertEquals("倒计时", detail.intent.getStringExtra("type"));

        // The row is deleted behind the screen's back; the list must pick this up when the detail
        // answers RESULT_OK, leaving only 旅行.
        new SQLCreate(app(), "Compile").delete("compileid", exam);
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(Collections.singletonList("旅行"), shown(main));
    }

    @Test
    public void theOneSecondTimerRebindsTheShownList() throws Exception {
        laterLaunch();
        insert(newRow("考试", day(10), "考试"));
        MainActivity2 main = startMain();
        ((MainRecyclerViewAdapter2) list(main).getAdapter()).getItem(0).headline = "期末考试";
        // The adapter's item was renamed in place without notifying the adapter, so the bound row
        // still shows the old title until something rebinds it.
        assertEquals("考试", text(rowView(main, "期末考试"), R.id.tv_title));

        // A real sleep, since the timer runs on its own thread; 2.5 seconds leaves room for at
        // least one tick of a one-second timer, and idle() then runs any work queued on the main
        // thread.
        Thread.sleep(2500);
        idle();
        assertEquals("期末考试", text(rowView(main, "期末考试"), R.id.tv_title));
    }

    @Test
    public void tabsAreBuiltOnceAndShowOnlyTheirType() {
        laterLaunch();
        insert(newRow("考试", day(10), "考试"));
        insert(newRow("生日", day(20), "生日"));
        insert(newRow("开始", day(0), "正计时"));
        MainActivity2 main = startMain();
        LinearLayout tabs = main.findViewById(R.id.type_select_space);
        // One tab per CompileType2 value, the first labelled "全部".
        assertEquals(CompileType2.values().length, tabs.getChildCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());

        // A theme change must not add the tabs a second time.
        EventBus.getDefault().post(new EventMessage("changeTheme"));
        idle();
        assertEquals(CompileType2.values().length, tabs.getChildCount());

        // A tab filters by type; "全部" shows both countdowns but still not the "正计时" row.
        tab(tabs, "生日").performClick();
        assertEquals(Collections.singletonList("生日"), shown(main));
        tab(tabs, "工作").performClick();
        assertEquals(Collections.emptyList(), shown(main));
        tab(tabs, "全部").performClick();
        assertEquals(Arrays.asList("考试", "生日"), shown(main));
    }

    /**
     * Finds a tab by its exact label. Every child is cast to TextView, and a missing label fails
     * the test with that label in the message.
     */
    private static View tab(LinearLayout tabs, String name) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void pinningMovesARowToTheTopAndBack() {
        laterLaunch();
        insert(newRow("考试", day(5), "考试"));
        insert(newRow("旅行", day(9), "生活"));
        MainActivity2 main = startMain();

        Dialog dialog = longPress(main, "旅行");
        assertEquals("置顶", text(dialog.getWindow().getDecorView(), R.id.tv_stick));
        // MainFragment2 keeps this entry hidden (GONE); its handler is what is checked here
        dialog.findViewById(R.id.tv_stick).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Pinning closes the dialog, stores stick "1" and moves 旅行 above 考试 even though its date
        // is later.
        assertEquals(Arrays.asList("旅行", "考试"), shown(main));
        assertEquals("1", rows().get(0).stick);

        dialog = longPress(main, "旅行");
        // The same entry now reads "取消置顶" and undoes the pin, so 考试 (5 days) is back before 旅行 (9
        // days).
        assertEquals("取消置顶", text(dialog.getWindow().getDecorView(), R.id.tv_stick));
        dialog.findViewById(R.id.tv_stick).performClick();
        idle();
        assertEquals(Arrays.asList("考试", "旅行"), shown(main));
    }

    @Test
    public void deleteAsksAndDeletesOnlyOnConfirm() {
        laterLaunch();
        insert(newRow("考试", day(5), "考试"));
        insert(newRow("旅行", day(9), "生活"));
        MainActivity2 main = startMain();

        longPress(main, "考试").findViewById(R.id.tv_delete).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel must leave both the stored rows and the list unchanged.
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("考试", "旅行"), headlines(rows()));
        assertEquals(Arrays.asList("考试", "旅行"), shown(main));

        longPress(main, "考试").findViewById(R.id.tv_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the positive button deletes, and it shows the toast "删除成功".
        assertEquals(Collections.singletonList("旅行"), headlines(rows()));
        assertEquals(Collections.singletonList("旅行"), shown(main));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOpensTheDetailAndCancelCloses() {
        laterLaunch();
        insert(newRow("考试", day(5), "考试"));
        MainActivity2 main = startMain();

        longPress(main, "考试").findViewById(R.id.tv_edit).performClick();
        idle();
        // The edit entry opens the detail, not an edit screen, for the long-pressed row.
        Intent detail = started(main, ShowActivity.class);
        assertEquals("考试", ((CompileData) detail.getSerializableExtra("CompileData")).headline);

        Dialog dialog = longPress(main, "考试");
        // tv_cancle only dismisses the dialog.
        dialog.findViewById(R.id.tv_cancle).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Asserts that the long press was consumed, runs queued work and returns the latest dialog;
     * since each call takes the newest dialog, the pinning test reads the label for the current
     * state.
     */
    private static Dialog longPress(MainActivity2 main, String headline) {
        assertTrue(rowView(main, headline).performLongClick());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void addButtonOffersOwnAndQuickCountdowns() {
        laterLaunch();
        MainActivity2 main = startMain();

        // The add button shows a dialog with two choices: rl_custom starts CompileActivity with
        // type "0", and rl_fast starts NewCountDownGuideActivity.
        main.findViewById(R.id.floatbutton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_custom).performClick();
        idle();
        assertEquals("0", started(main, CompileActivity.class).getStringExtra("type"));

        main.findViewById(R.id.floatbutton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_fast).performClick();
        idle();
        started(main, NewCountDownGuideActivity.class);
    }

    @Test
    public void pinnedRowsComeFirstThenTheChosenOrder() {
        // The expected default order puts pinned 乙 (3 days) and 丁 (9) first, then 甲 (1) and 丙 (2),
        // each group by date.
        insert(newRow("甲", day(1), "生活"));
        CompileData b = newRow("乙", day(3), "生活");
        b.stick = "1";
        insert(b);
        insert(newRow("丙", day(2), "生活"));
        CompileData d = newRow("丁", day(9), "生活");
        d.stick = "1";
        insert(d);

        assertEquals(Arrays.asList("乙", "丁", "甲", "丙"), headlines(rows()));
        // ORDER_NEW, saved as a preference, reverses the order inside each group while pinned rows
        // still lead.
        SearchOrderE.saveSp(SearchOrderE.ORDER_NEW);
        assertEquals(Arrays.asList("丁", "乙", "丙", "甲"), headlines(rows()));
    }
}
