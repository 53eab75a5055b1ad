/*
 * Opens HomeSettingActivity from the main screen's ll_setting and checks its display-type, order
 * and theme rows, plus the reminder row's default text and switch. Each choice taps a row and
 * picks an item from the latest AlertDialog. Its effect is then checked where it shows: in a row
 * saved from a new NewCounterActivity, in the count-up list order after the main screen resumes,
 * or in the bottom bar's colour.
 */
package com.example.a14409.countdownday.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置页 (issue 7 item 1) as ll_setting on the list screens opens it.
 */
public class SettingsTest extends TestBase {

    private MainActivity2 main;

    @Before
    public void clearReloadFlag() {
        // A static field, so a value left by an earlier test would carry over into the next one.
        Constents.ISRESU = false;
    }

    private HomeSettingActivity openSettings() {
        main.findViewById(R.id.ll_setting).performClick();
        idle();
        // Robolectric does not launch the screen; it is built from the recorded intent so it gets
        // the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeSettingActivity.class, intent).setup().get();
    }

    private static String text(HomeSettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Taps a settings row and picks the item at index in its list. */
    private static void choose(HomeSettingActivity settings, int row, int index) {
        settings.findViewById(row).performClick();
        // Picks by position in the dialog's list; idle() then drains the main looper before any
        // row text is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void settingsShowCurrentValuesAndDisplayTypeIsTheNewRowsDefault() {
        main = startMain();
        HomeSettingActivity settings = openSettings();
        // Defaults on a fresh start: days only, ordered by date, reminder at 10:00 on the day, new
        // theme, reminders off.
        assertEquals("只显示天", text(settings, R.id.tv_setting_show_type));
        assertEquals("按日期排序", text(settings, R.id.tv_setting_order));
        assertEquals("当天10:00", text(settings, R.id.tv_setting_remind_time));
        assertEquals("新版", text(settings, R.id.tv_setting_theme));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_setting_remind)).isChecked());

        // Item 2 of the display-type list is 显示年+天.
        choose(settings, R.id.rl_setting_show_type, 2);
        assertEquals("显示年+天", text(settings, R.id.tv_setting_show_type));
        settings.findViewById(R.id.finish_head).performClick();

        Intent add = new Intent(main, NewCounterActivity.class).putExtra("type", "0");
        // A counter created after leaving settings must take the chosen display type.
        NewCounterActivity counter = Robolectric.buildActivity(NewCounterActivity.class, add).setup().get();
        ((EditText) counter.findViewById(R.id.et_counter_title)).setText("读书");
        counter.findViewById(R.id.head_save).performClick();
        // Looked up by headline in table Compile.
        List<CompileData> saved = SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(main, "Compile"), "headline", "读书");
        // showType is stored as the enum constant's name.
        assertEquals(CountType.YEAR_AND_DAY.name(), saved.get(0).showType);
    }

    private void insertCountUp(String headline, String date) {
        insert(newRow(headline, date, "正计时"));
    }

    private List<String> countUpTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recycler_main);
        // Reads the adapter's data rather than views, so no layout is needed.
        for (Object data : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((CompileData) data).headline);
        }
        return titles;
    }

    @Test
    public void listOrderIsByDateOrNewestFirst() {
        main = startMain();
        // Two count-up rows with known dates, 早 inserted before 晚; the main screen's own 您开始使用正计时
        // row stays last in both orders.
        insertCountUp("早", "2019-01-01");
        insertCountUp("晚", "2022-01-01");
        // rb_order_count switches the main screen to the count-up list.
        main.findViewById(R.id.rb_order_count).performClick();
        idle();
        // By date, 2019 comes before 2022.
        assertEquals(Arrays.asList("早", "晚", "您开始使用正计时"), countUpTitles());

        HomeSettingActivity settings = openSettings();
        // Item 1 is 最新添加在前, newest added first, and 晚 was inserted after 早.
        choose(settings, R.id.rl_setting_order, 1);
        assertEquals("最新添加在前", text(settings, R.id.tv_setting_order));
        // Pause and resume stand for coming back from settings, when the list is read again.
        mainController.pause().resume();
        idle();
        assertEquals(Arrays.asList("晚", "早", "您开始使用正计时"), countUpTitles());

        // Item 0 brings back date order.
        choose(settings, R.id.rl_setting_order, 0);
        mainController.pause().resume();
        idle();
        assertEquals(Arrays.asList("早", "晚", "您开始使用正计时"), countUpTitles());
    }

    @Test
    public void oldThemeColoursTheBottomBar() {
        main = startMain();
        HomeSettingActivity settings = openSettings();

        // Item 1 is 旧版, stored under theme_type as theme_type_old.
        choose(settings, R.id.rl_setting_theme, 1);

        assertEquals("旧版", text(settings, R.id.tv_setting_theme));
        assertEquals("theme_type_old", SPStaticUtils.getString("theme_type"));
        // The cast needs rg_main's background to be a ColorDrawable; its colour must equal
        // color_bottom_bg.
        assertEquals(main.getResources().getColor(R.color.color_bottom_bg),
                ((ColorDrawable) main.findViewById(R.id.rg_main).getBackground()).getColor());
    }
}
