/*
 * Robolectric tests for ShowActivity, the detail screen for one countdown row. Each test stores
 * rows through EditTestBase helpers and opens the detail either from a list row of MainActivity2
 * or through the lock-screen hand-off. It then drives the detail's buttons and checks both the
 * views and the stored row. Answers to the screens the detail starts for a result (skin picker,
 * edit screen) are fed back with receiveResult, so the code that applies them runs without the
 * other screen. The delete test registers FakeCalendarProvider before anything starts, so the
 * reminder's calendar event lands in an in-memory database that events() can count.
 */
package com.example.a14409.countdownday.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.SkinSetActivity;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.ui.activity.ShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ShowActivityTest extends EditTestBase {

    /**
     * Formats today shifted by the given number of days in the yyyy-MM-dd form passed to
     * insertRow; negative values give past dates, which the count-up test relies on.
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Checks that the list hands the row over as a countdown ("倒计时") before starting the detail
     * with that same intent, so a wrong type fails here rather than as an odd display later.
     */
    private ShowActivity openFromList(MainActivity2 main, String headline) {
        Intent intent = fromListRow(main, headline);
        assertEquals("倒计时", intent.getStringExtra("type"));
        return start(ShowActivity.class, intent);
    }

    @Test
    public void detailShowsTheRowSwitchesItsDisplayAndShares() {
        insertRow("毕业", inDays(10), "生活");
        ShowActivity show = openFromList(startMain(), "毕业");

        assertEquals("毕业", text(show, R.id.show_name));
        assertEquals("还有", text(show, R.id.show_day_state));
        assertEquals("10", text(show, R.id.show_day));
        // A plain countdown starts in the day-only display, so the hours, minutes and seconds
        // block is hidden.
        assertEquals(View.GONE, show.findViewById(R.id.ll_hms).getVisibility());

        // ISRESU is a static flag shared by screens and by every test; clearing it first is what
        // lets the later assertTrue prove that the switch set it.
        Constents.ISRESU = false;
        click(show, R.id.show_switch);
        // The switch writes the new display mode into the stored row, not only into the view, and
        // the seconds field must then hold exactly two digits.
        assertEquals("ALL_MINS", row("毕业").showType);
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_hms).getVisibility());
        assertTrue(text(show, R.id.id_data_details_sec).matches("\\d\\d"));
        // RESULT_OK is what makes the list reload when the detail returns, as the row-tap test in
        // CountdownListTest checks.
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        assertTrue(Constents.ISRESU);

        // Sharing wraps an ACTION_SEND intent in a chooser; only the wrapped intent's text is
        // checked, and only for the headline.
        click(show, R.id.show_share);
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("毕业"));
    }

    @Test
    public void countUpRowCountsDaysSinceAndEditsInItsOwnScreen() {
        insertRow("戒烟", inDays(-20), "正计时");
        MainActivity2 main = startMain();
        // The row is looked up after clicking rb_time, and its intent carries "正计时" rather than
        // "倒计时".
        click(main, R.id.rb_time);
        Intent intent = fromListRow(main, "戒烟");
        assertEquals("正计时", intent.getStringExtra("type"));
        ShowActivity show = start(ShowActivity.class, intent);

        // A date 20 days back reads "已过去" with 20, the count-up counterpart of "还有".
        assertEquals("已过去", text(show, R.id.show_day_state));
        assertEquals("20", text(show, R.id.show_day));
        // Editing a count-up row starts NewCounterActivity rather than CompileActivity, with type
        // "1" and the whole row in the "CompileData" extra.
        click(show, R.id.modification);
        Intent edit = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(NewCounterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("type"));
        assertEquals("戒烟", ((CompileData) edit.getSerializableExtra("CompileData")).headline);
    }

    @Test
    public void skinAnswerIsSavedToTheRow() {
        insertRow("毕业", inDays(10), "生活");
        ShowActivity show = openFromList(startMain(), "毕业");

        // The skin picker receives the headline and the current day count, both as text.
        click(show, R.id.bg_modification);
        Intent skin = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(SkinSetActivity.class.getName(), skin.getComponent().getClassName());
        assertEquals("毕业", skin.getStringExtra("name"));
        assertEquals("10", skin.getStringExtra("distance"));
        // String.valueOf(0xFFEC4A48) is "-1291704", because the hex literal is a negative int. The
        // row must store that decimal text, and the TextView must report the same int as its
        // colour.
        Intent answer = new Intent()
                .putExtra(ConstantCode.IMAGE_RESULE_STRING, "file:///android_asset/categoryBg/listjr1.jpg")
                .putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, String.valueOf(0xFFEC4A48));
        // The answer comes back with IMAGE_RESULE_CODE as its result code, not RESULT_OK. The
        // detail must then save the image and the colour into the row, recolour the name and set
        // RESULT_OK for its own caller.
        shadowOf(show).receiveResult(skin, ConstantCode.IMAGE_RESULE_CODE, answer);

        CompileData saved = row("毕业");
        assertEquals("file:///android_asset/categoryBg/listjr1.jpg", saved.bgUrl);
        assertEquals(String.valueOf(0xFFEC4A48), saved.textColor);
        assertEquals(0xFFEC4A48, ((android.widget.TextView) show.findViewById(R.id.show_name)).getCurrentTextColor());
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    }

    @Test
    public void lockScreenHandOffOpensTheRowById() {
        CompileData data = insertRow("婚礼", inDays(3), "纪念日");
        // The hand-off is read from the SPStaticUtils keys "from" and "compileId", with the id
        // stored as a string. startMain then starts ShowActivity, and that intent is replayed
        // here.
        SPStaticUtils.put("from", "lock");
        SPStaticUtils.put("compileId", String.valueOf(data.compileid));

        ShowActivity show = start(ShowActivity.class, startedOf(startMain(), ShowActivity.class));

        assertEquals("婚礼", text(show, R.id.show_name));
        assertEquals("3", text(show, R.id.show_day));
    }

    @Test
    public void editKeepsTheCompileid() {
        CompileData data = insertRow("毕业", inDays(10), "生活");
        ShowActivity show = openFromList(startMain(), "毕业");
        // The count taken here, no row left under the old headline and the same compileid under
        // the new one together show that the edit rewrote the existing row instead of adding a
        // copy.
        int before = rows().size();

        click(show, R.id.modification);
        Intent edit = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals("1", edit.getStringExtra("type"));
        CompileActivity compile = start(CompileActivity.class, edit);
        assertEquals("编辑倒计时", text(compile, R.id.head_title));
        assertEquals("毕业", text(compile, R.id.compile_headline));
        ((EditText) compile.findViewById(R.id.compile_headline)).setText("毕业典礼");
        click(compile, R.id.head_save);
        assertEquals(Activity.RESULT_OK, shadowOf(compile).getResultCode());

        assertEquals(before, rows().size());
        assertNull(row("毕业"));
        assertEquals(data.compileid, row("毕业典礼").compileid);
        // The detail refreshes only when the edit screen's answer arrives; feeding RESULT_OK here
        // checks that it re-reads the renamed row and passes RESULT_OK on to its own caller.
        shadowOf(show).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("毕业典礼", text(show, R.id.show_name));
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    }

    @Test
    public void deleteRemovesTheRowAndItsCalendarEvent() {
        // Must run before any screen starts, so that CompileActivity's calendar writes reach the
        // fake provider.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        MainActivity2 main = startMain();
        CompileActivity compile = start(CompileActivity.class, fromAddDialog(main, R.id.rl_custom));
        ((EditText) compile.findViewById(R.id.compile_headline)).setText("体检");
        click(compile, R.id.date);
        pickDate(2030, 3, 1);
        click(compile, R.id.remind);
        // Item index 2 of the reminder list is the choice labelled "提前30分钟", as the next assertion
        // confirms.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("提前30分钟", text(compile, R.id.compile_remind));
        click(compile, R.id.head_save);
        // Saving with a reminder writes exactly one calendar event titled with the headline.
        assertEquals(1, events("体检"));

        // Pausing and resuming the main screen, then idling, lets the row saved by CompileActivity
        // show up in the list so it can be opened from there.
        mainController.pause().resume();
        idle();
        ShowActivity show = openFromList(main, "体检");
        click(show, R.id.show_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirm, the detail must delete both the row and its calendar event, finish,
        // and report RESULT_OK.
        idle();

        assertNull(row("体检"));
        assertEquals(0, events("体检"));
        assertTrue(show.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    }

    /**
     * Counts calendar events by exact title through the application's ContentResolver, so it sees
     * whatever FakeCalendarProvider holds; the cursor is closed before the count is returned.
     */
    private static int events(String title) {
        Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                CalendarContract.Events.CONTENT_URI, null, CalendarContract.Events.TITLE + "=?", new String[]{title}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The device's calendar store, as far as the app uses it: rows kept in memory by table. */
    public static class FakeCalendarProvider extends ContentProvider {
        /**
         * In-memory database from SQLiteDatabase.create(null), set up in onCreate; its tables
         * start with only _id and a few columns.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calendars(_id integer primary key autoincrement, account_name text, account_type text)");
            db.execSQL("create table events(_id integer primary key autoincrement, title text, calendar_id integer)");
            db.execSQL("create table reminders(_id integer primary key autoincrement)");
            return true;
        }

        /**
         * The first path segment names the table, e.g. CalendarContract.Events.CONTENT_URI gives
         * "events", so each URI the app uses must carry at least one segment.
         */
        private static String table(Uri uri) {
            return uri.getPathSegments().get(0);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each key in values becomes a column first. The alter table throws SQLException when
            // the column is already there, and that is ignored, so any field the app writes is
            // kept without a fixed schema.
            for (String column : values.keySet()) {
                try {
                    db.execSQL("alter table " + table(uri) + " add column " + column);
                } catch (SQLException alreadyThere) {
                    // the column exists
                }
            }
            // Returns the new row's URI by appending db.insert's row id, e.g. /events/1 for the
            // first event.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }
}
