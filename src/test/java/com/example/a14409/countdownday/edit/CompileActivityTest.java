/*
 * Tests the custom-countdown editor opened from the "+" dialog's rl_custom entry, and the type
 * picker it starts for a result. Each test builds MainActivity2, captures the intent the dialog
 * entry started, and builds CompileActivity from it. Saved values are checked by reading table
 * "Compile" back through row(). The picker's answer is handed back with receiveResult, the same
 * way the activity would get it.
 */
package com.example.a14409.countdownday.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.CompileType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.CompileTypeChangeActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The helpers for building activities, picking dates and reading rows come from EditTestBase.
 */
public class CompileActivityTest extends EditTestBase {

    /**
     * Collects every String posted on the default EventBus after it is registered; TestBase clears
     * the default instance before each test, so nothing registered in an earlier test hears these
     * posts.
     */
    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String message) {
            got.add(message);
        }
    }

    private CompileActivity openNew() {
        MainActivity2 main = startMain();
        Intent intent = fromAddDialog(main, R.id.rl_custom);
        assertEquals("0", intent.getStringExtra("type"));
        // start() checks that the intent names CompileActivity before it builds it.
        return start(CompileActivity.class, intent);
    }

    @Test
    public void newCountdownIsSavedWithWhatWasChosen() {
        CompileActivity compile = openNew();
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        // Cleared just before the save, so the later assertTrue shows that saving is what sets it.
        Constents.ISRESU = false;
        assertEquals("新建倒计时", text(compile, R.id.head_title));

        ((EditText) compile.findViewById(R.id.compile_headline)).setText("考研");
        click(compile, R.id.date);
        pickDate(2030, 5, 20);
        click(compile, R.id.bgcolor);
        // Item 3 is the fourth colour, and the stored bgcolor must be entry 3 of
        // Constents.BgColor.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        click(compile, R.id.rl_show_type);
        // Item 1 of the show-type list stores as "ALL_MINS".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ((androidx.appcompat.widget.SwitchCompat) compile.findViewById(R.id.switch_compile)).setChecked(true);
        ((EditText) compile.findViewById(R.id.edit_import)).setText("加油");
        click(compile, R.id.save_data);

        CompileData saved = row("考研");
        assertEquals("2030-05-20", saved.date);
        assertEquals(Constents.BgColor[3], saved.bgcolor);
        assertEquals("ALL_MINS", saved.showType);
        assertEquals("1", saved.stick);
        assertEquals("加油", saved.remark);
        // The type was never picked, so the default "其他" is stored.
        assertEquals("其他", saved.type);
        assertTrue(compile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(compile).getResultCode());
        assertTrue(Constents.ISRESU);
        assertTrue(posts.got.contains("checkNewCountDownGuide"));
    }

    @Test
    public void emptyTitleIsRefused() {
        CompileActivity compile = openNew();
        // The row count is taken after opening, so the check below only covers what the refused
        // save might add.
        int before = rows().size();

        ((EditText) compile.findViewById(R.id.compile_headline)).setText("  ");
        click(compile, R.id.head_save);

        assertEquals("请输入标题", latestToast());
        assertEquals(before, rows().size());
        assertFalse(compile.isFinishing());
    }

    @Test
    public void typePickerAnswersTheTappedType() {
        CompileActivity compile = openNew();
        click(compile, R.id.class_type);
        // The type row starts the picker for a result; the request's intent is reused to build the
        // picker and to return its answer.
        ShadowActivity.IntentForResult asked = shadowOf(compile).getNextStartedActivityForResult();
        CompileTypeChangeActivity picker = start(CompileTypeChangeActivity.class, asked.intent);

        LinearLayout space = picker.findViewById(R.id.type_select_space);
        // The picker lays out one child per CompileType value.
        assertEquals(CompileType.values().length, space.getChildCount());
        for (int i = 0; i < space.getChildCount(); i++) {
            if ("考试".equals(((TextView) space.getChildAt(i)).getText().toString())) {
                space.getChildAt(i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals("考试", answer.getStringExtra("text"));

        shadowOf(compile).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        assertEquals("考试", text(compile, R.id.class_type_value));
        ((EditText) compile.findViewById(R.id.compile_headline)).setText("四级");
        click(compile, R.id.head_save);
        // The type chosen in the picker is the one stored with the row.
        assertEquals("考试", row("四级").type);
    }

    @Test
    public void typePickerAllAnswersCountdownAndCloseCancels() {
        CompileActivity compile = openNew();
        click(compile, R.id.class_type);
        Intent asked = shadowOf(compile).getNextStartedActivityForResult().intent;

        CompileTypeChangeActivity all = start(CompileTypeChangeActivity.class, asked);
        click(all, R.id.type_select_all);
        // "All" answers "倒计时", yet the editor shows "其他" after receiving that answer.
        assertEquals("倒计时", shadowOf(all).getResultIntent().getStringExtra("text"));
        shadowOf(compile).receiveResult(asked, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        assertEquals("其他", text(compile, R.id.class_type_value));

        // A second picker is built from the same request to test closing it; it finishes with
        // RESULT_CANCELED and no data.
        CompileTypeChangeActivity closed = start(CompileTypeChangeActivity.class, asked);
        click(closed, R.id.compile_type_dis);
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        assertNull(shadowOf(closed).getResultIntent());
    }
}
