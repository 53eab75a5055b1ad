/*
 * Tests the date calculator that the tools grid opens. open() taps the tool and starts the
 * activity from the intent the tap produced. pick() confirms a date in the picker dialog.
 * compute() types a day count, chooses a direction and presses compute, then reads what the result
 * view shows. The tests cover date plus or minus days across month ends and leap days, refused
 * input, and the days-between tab in both date orders.
 */
package com.example.a14409.countdownday.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.fragment.DateFrament;
import com.example.a14409.countdownday.ui.fragment.DayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DateComputeTest extends ToolsTestBase {

    /**
     * start() first checks that the intent the tap queued names DateComputeActivity, so a tool
     * that opens a different screen fails here rather than later.
     */
    private DateComputeActivity open() {
        MainActivity2 main = startMain();
        tapTool(main, "日期计算器");
        return start(DateComputeActivity.class, started(main));
    }

    /** Taps the date field and confirms this date (month 1-12) in its dialog. */
    private static void pick(Activity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog counts months from zero, so the test's month 1 becomes 0; pick(…, 2024, 1,
        // 31) sets January 31.
        dialog.updateDate(year, month - 1, day);
        // Clicking the positive button runs the activity's date-set callback, which writes the
        // chosen date into the field that was tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * direction is the id of the radio button to press (rb_after or rb_before). The returned text
     * is whatever the result view holds afterwards, and it stays empty when the input is refused.
     */
    private static String compute(Activity activity, String days, int direction) {
        ((EditText) activity.findViewById(R.id.et_days)).setText(days);
        activity.findViewById(direction).performClick();
        activity.findViewById(R.id.btn_compute).performClick();
        idle();
        return text(activity, R.id.tv_result);
    }

    @Test
    public void dateTabGivesTheDateAndWeekdayDaysAfter() {
        DateComputeActivity date = open();
        assertTrue(((RadioButton) date.findViewById(R.id.getDate)).isChecked());
        assertTrue(date.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DateFrament);

        pick(date, R.id.tv_start_date, 2024, 1, 31);
        assertEquals("2024-01-31", text(date, R.id.tv_start_date));
        // January 31 + 10 days lands on February 10, 2024, and the weekday is appended after a
        // space.
        assertEquals("2024-02-10 星期六", compute(date, "10", R.id.rb_after));
    }

    @Test
    public void dateArithmeticAcrossMonthEndAndLeapDay() {
        DateComputeActivity date = open();
        pick(date, R.id.tv_start_date, 2023, 1, 31);
        // 2023 is not a leap year. Jan 31 + 28 gives Feb 28, + 29 gives Mar 1, and + 30 gives Mar
        // 2.
        assertEquals("2023-03-02 星期四", compute(date, "30", R.id.rb_after));
        pick(date, R.id.tv_start_date, 2024, 2, 28);
        // 2024 is a leap year, so one day after Feb 28 is Feb 29, and one day before Mar 1 is also
        // Feb 29.
        assertEquals("2024-02-29 星期四", compute(date, "1", R.id.rb_after));
        pick(date, R.id.tv_start_date, 2024, 3, 1);
        assertEquals("2024-02-29 星期四", compute(date, "1", R.id.rb_before));
        pick(date, R.id.tv_start_date, 2023, 3, 1);
        // In 2023 there is no Feb 29, so one day before Mar 1 is Feb 28.
        assertEquals("2023-02-28 星期二", compute(date, "1", R.id.rb_before));
    }

    @Test
    public void emptyOrNonNumericDayCountIsRefused() {
        DateComputeActivity date = open();
        assertEquals("", compute(date, "", R.id.rb_after));
        assertEquals("请输入正确的天数", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts first means the next assertion can only pass on a new toast, not on
        // the one left from the empty input.
        ShadowToast.reset();
        assertNull(ShadowToast.getTextOfLatestToast());
        // A number followed by a non-digit is refused just like empty input, and the before
        // direction does not change that.
        assertEquals("", compute(date, "3天", R.id.rb_before));
        assertEquals("请输入正确的天数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daysBetweenInBothOrders() {
        DateComputeActivity date = open();
        date.findViewById(R.id.getDays).performClick();
        idle();
        assertTrue(date.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DayFragment);
        // The result already reads a zero difference before any date is picked.
        assertEquals("相差 0 天", text(date, R.id.tv_result));

        // No compute button is pressed on this tab, so each pick updates the result by itself.
        // February 2024 has 29 days.
        pick(date, R.id.tv_first_date, 2024, 2, 1);
        pick(date, R.id.tv_second_date, 2024, 3, 1);
        assertEquals("相差 29 天", text(date, R.id.tv_result));
        pick(date, R.id.tv_first_date, 2024, 3, 1);
        pick(date, R.id.tv_second_date, 2024, 2, 1);
        // With the dates swapped the difference is the same, so the result is not signed.
        assertEquals("相差 29 天", text(date, R.id.tv_result));
        pick(date, R.id.tv_first_date, 2024, 12, 31);
        pick(date, R.id.tv_second_date, 2023, 12, 31);
        // The span from Dec 31, 2023 to Dec 31, 2024 contains Feb 29, which makes it 366 days.
        assertEquals("相差 366 天", text(date, R.id.tv_result));
    }
}
