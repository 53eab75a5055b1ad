/*
 * Helpers shared by the editing tests: reach an editor from the "+" dialog or a list row, capture
 * the intent that was started, build activities from it, fill the date dialog, read toasts and
 * text, and query table "Compile". Every helper that taps something idles the main looper
 * afterwards, so the posted work (rebinding, ButterKnife re-enabling clicks, starting activities)
 * has run before the caller checks anything.
 */
package com.example.a14409.countdownday.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Ways in from the countdown list, and the rows of table "Compile".
 */
public abstract class EditTestBase extends TestBase {

    /** A tap, then the looper runs what it posted (ButterKnife re-enables clicks that way). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The "+" button's dialog, then one of its two entries (rl_custom or rl_fast): the started intent. */
    protected Intent fromAddDialog(MainActivity2 main, int entry) {
        main.findViewById(R.id.floatbutton).performClick();
        idle();
        // Both entries are looked up in the latest dialog, so the tap on floatbutton must have
        // shown it.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
        // Passing null takes whatever the tap started first, without checking its class.
        return startedOf(main, null);
    }

    /** Taps the list row (countdown or count-up tab, whichever shows) with this headline: the started intent. */
    protected Intent fromListRow(MainActivity2 main, String headline) {
        RecyclerView list = main.findViewById(R.id.recycler_main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (headline.equals(((CompileData) adapter.getItem(i)).headline)) {
                // Finds the row in the adapter data, then lays the list out so that row has a
                // bound view holder to tap.
                list.scrollToPosition(i);
                list.measure(0, 0);
                // A fixed 1080 x 4000 box lays out many rows; findViewHolderForAdapterPosition
                // returns null for a row that was not laid out, so the tap would throw.
                list.layout(0, 0, 1080, 4000);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_root).performClick();
                idle();
                return startedOf(main, null);
            }
        }
        // Reached when no adapter item has this headline.
        throw new AssertionError("no row " + headline);
    }

    /** The next intent the activity started for the given class (others it started are skipped). */
    protected static Intent startedOf(Activity activity, Class<?> cls) {
        Intent intent;
        // Each getNextStartedActivity call consumes one intent, so intents that are skipped are
        // gone for later calls.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // && binds tighter than ||: a null cls takes the first intent, otherwise only an
            // intent whose component names cls matches; intents without a component are skipped.
            if (cls == null || intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Thrown once the queue is empty with no match.
        throw new AssertionError("nothing started" + (cls == null ? "" : " for " + cls.getSimpleName()));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails fast when the intent targets another activity, before Robolectric builds it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Sets the open date picker (TimePickerView replacement) and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        // Needs the date dialog to be the latest one shown; it is cast to a platform AlertDialog
        // to reach its positive button.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("year")).setValue(year);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("month")).setValue(month);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("day")).setValue(day);
        ((android.app.AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming posts the date back to the screen; idle() runs that before the caller reads
        // it.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast that uses a custom view has no shadow text, so the text is read from that view's
        // android.R.id.message.
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    /**
     * The row is stored straight into table "Compile", without going through any screen.
     */
    protected static CompileData insertRow(String headline, String date, String type) {
        return insert(newRow(headline, date, type));
    }

    protected static CompileData row(String headline) {
        for (CompileData data : rows()) {
            if (headline.equals(data.headline)) {
                return data;
            }
        }
        // Null means no stored row has this headline; callers use it to check that nothing was
        // stored.
        return null;
    }
}
