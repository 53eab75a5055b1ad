/*
 * Checks the count-up tab of MainActivity2, starting from the two rows a first launch stores. Each
 * test opens the main screen with startMain, switches lists with rb_order_count, then drives a
 * path and checks the adapter's data, toasts, stored rows and the intents the main screen started.
 * Edits and adds cross two activities: the test builds NewCounterActivity from the captured
 * intent, saves, then hands RESULT_OK back to main itself. The field main is set by the opener and
 * read by started(), so a test has to open the screen before checking intents.
 */
package com.example.a14409.countdownday.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.Utils;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.sm_fl.activity.HomaMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The count-up tab (issue 5), from MainActivity2 as a first launch leaves it: one count-up
 * "您开始使用正计时" from today and one countdown "新年".
 */
public class CounterTest extends TestBase {

    /**
     * Set by openCountUpTab or startMain in each test; started() reads intents from it.
     */
    private MainActivity2 main;

    @Before
    public void clearFlags() throws Exception {
        // A static flag, so a value left by an earlier test would otherwise still be there; each
        // test starts with it false.
        Constents.ISRESU = false;
    }

    /**
     * The tab switch reloads the data of the same recycler_main view, and idle() runs the work it
     * posted before the list is read.
     */
    private RecyclerView openCountUpTab() {
        main = startMain();
        main.findViewById(R.id.rb_order_count).performClick();
        idle();
        return main.findViewById(R.id.recycler_main);
    }

    /**
     * Reads the adapter's data rather than the laid-out children, so rows that are off screen
     * count too.
     */
    private static List<CompileData> rows(RecyclerView list) {
        return ((BaseQuickAdapter<CompileData, ?>) list.getAdapter()).getData();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (CompileData data : rows(list)) {
            titles.add(data.headline);
        }
        return titles;
    }

    /** The next activity the main screen started, checked to be of the given class. */
    private Intent started(Class<? extends Activity> cls) {
        // Each call takes the next intent off the started-activity queue, so repeated calls walk
        // through the intents in order; an empty queue gives null, and the line below throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void longPressFirstRow(RecyclerView list) {
        // Child 0 is the first laid-out row, which is adapter position 0 while the list is
        // unscrolled.
        list.getChildAt(0).findViewById(R.id.rl_root).performLongClick();
        idle();
    }

    @Test
    public void countUpTabListsCountUpsWithTickingTime() throws Exception {
        RecyclerView list = openCountUpTab();

        // Only the first-launch count-up is listed here; the countdown "新年" is on the other tab.
        assertEquals(Arrays.asList("您开始使用正计时"), titles(list));
        View row = list.getChildAt(0);
        assertEquals("您开始使用正计时", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("备注：无备注", ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());
        // The row's day value must match the output of the same helper for a start date of today,
        // so the stored count-up began on the day of the run.
        assertEquals(Utils.dateDiffOut(DateUtil.getDayNow(), ""),
                ((TextView) row.findViewById(R.id.tv_day_value)).getText().toString());

        // MainActivity2's timer rebinds the visible rows every second.
        String seconds = ((TextView) list.getChildAt(0).findViewById(R.id.tv_sec_value)).getText().toString();
        // The sleep is real time: at about three ticks of one second each, the seconds field must
        // differ once idle() has run the rebinds the timer posted.
        Thread.sleep(3300);
        idle();
        assertNotEquals(seconds, ((TextView) list.getChildAt(0).findViewById(R.id.tv_sec_value)).getText().toString());
    }

    @Test
    public void countUpsAndCountdownsNeverShareAList() {
        // The screen opens on the countdown tab, so the first read should hold "新年" only.
        main = startMain();
        List<String> countdowns = new ArrayList<>();
        for (Object data : ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.recycler_main)).getAdapter()).getData()) {
            countdowns.add(((CompileData) data).headline);
        }
        assertTrue(countdowns.contains("新年"));
        assertFalse(countdowns.contains("您开始使用正计时"));

        main.findViewById(R.id.rb_order_count).performClick();
        idle();
        assertEquals(Arrays.asList("您开始使用正计时"), titles(main.findViewById(R.id.recycler_main)));
    }

    @Test
    public void floatButtonAddsCountUpWithPickedDate() {
        RecyclerView list = openCountUpTab();
        main.findViewById(R.id.floatbutton).performClick();
        idle();
        Intent intent = started(NewCounterActivity.class);
        // Type "0" marks a new count-up; the edit path below sends "1" instead.
        assertEquals("0", intent.getStringExtra("type"));

        NewCounterActivity add = Robolectric.buildActivity(NewCounterActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_counter_title)).setText("健身");
        ((EditText) add.findViewById(R.id.et_counter_remark)).setText("每周三次");
        add.findViewById(R.id.rl_counter_date).performClick();
        // The date dialog is an AlertDialog whose NumberPickers are found by the tags year, month
        // and day.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheels = picker.getWindow().getDecorView();
        ((NumberPicker) wheels.findViewWithTag("year")).setValue(2020);
        ((NumberPicker) wheels.findViewWithTag("month")).setValue(3);
        ((NumberPicker) wheels.findViewWithTag("day")).setValue(15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The month wheel is 1-based and the text is zero-padded: 2020, 3 and 15 show as
        // "2020-03-15".
        assertEquals("2020-03-15", ((TextView) add.findViewById(R.id.tv_counter_date)).getText().toString());

        add.findViewById(R.id.head_save).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not pass the result back between activities here, so the test delivers
        // it against the same intent; main then reloads the list.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        // indexOf returns -1 when "健身" is missing, and get(-1) throws, which fails the test.
        CompileData added = rows(list).get(titles(list).indexOf("健身"));
        // The stored type is the count-up label, not the "0" sent in the intent.
        assertEquals("正计时", added.type);
        assertEquals("2020-03-15", added.date);
        assertEquals("每周三次", added.remark);
    }

    @Test
    public void emptyTitleIsRefusedAndNothingStored() {
        openCountUpTab();
        main.findViewById(R.id.floatbutton).performClick();
        idle();
        NewCounterActivity add = Robolectric.buildActivity(NewCounterActivity.class,
                started(NewCounterActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_counter_title)).setText("   ");

        add.findViewById(R.id.head_save).performClick();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Two is the pair of first-launch rows; a stored blank row would make it three.
        assertEquals(2, SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(main, "Compile"), "", "").size());
    }

    @Test
    public void longPressEditSavesTheRow() {
        RecyclerView list = openCountUpTab();
        longPressFirstRow(list);
        // A long press opens a menu dialog with edit, delete and cancel entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        Intent intent = started(NewCounterActivity.class);
        assertEquals("1", intent.getStringExtra("type"));

        NewCounterActivity edit = Robolectric.buildActivity(NewCounterActivity.class, intent).setup().get();
        EditText title = edit.findViewById(R.id.et_counter_title);
        // The edit screen opens already filled with the pressed row's headline.
        assertEquals("您开始使用正计时", title.getText().toString());
        title.setText("开始记录");
        edit.findViewById(R.id.head_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        // The edit replaces the only count-up rather than adding a second one.
        assertEquals(Arrays.asList("开始记录"), titles(list));
    }

    @Test
    public void longPressDeleteAsksThenDeletes() {
        RecyclerView list = openCountUpTab();
        longPressFirstRow(list);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Cancel only closes the menu, and the second long press below opens a new one.
        menu.findViewById(R.id.tv_cancle).performClick();
        assertFalse(menu.isShowing());

        longPressFirstRow(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete first asks for confirmation; the row goes only after the positive button.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The tab held a single count-up, so the list is empty after it is deleted.
        assertTrue(titles(list).isEmpty());
    }

    @Test
    public void rowTapOpensDetailAsCountUp() {
        RecyclerView list = openCountUpTab();
        list.getChildAt(0).findViewById(R.id.rl_root).performClick();

        Intent intent = started(ShowActivity.class);
        assertEquals("正计时", intent.getStringExtra("type"));
        // The detail screen receives the whole row as a Serializable under the key "CompileData".
        assertEquals("您开始使用正计时", ((CompileData) intent.getSerializableExtra("CompileData")).headline);
    }

    @Test
    public void headerLinksFollowTheAdFlag() {
        openCountUpTab();
        // "is_open_ad" has not been set yet in this test, so the VIP link stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip).getVisibility());
        main.findViewById(R.id.ll_setting).performClick();
        started(HomeSettingActivity.class);

        SPStaticUtils.put("is_open_ad", true);
        // The flag is read again on resume, so pause then resume makes the header show the links
        // without a new activity.
        mainController.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_home_guide_task).getVisibility());
        main.findViewById(R.id.tv_vip).performClick();
        idle();
        // The VIP screen is told which callback class to use through the "clsName" extra.
        assertEquals("com.example.a14409.countdownday.utils.SlVideoSDKCallBack",
                started(MemberVipActivity.class).getStringExtra("clsName"));
        main.findViewById(R.id.iv_home_guide_task).performClick();
        assertEquals("看视频", started(HomaMainActivity.class).getStringExtra("sp_taskCenter"));
    }
}
