package com.example.a14409.countdownday.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.ui.activity.MainActivity2;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools tab of the main screen and the screens its taps start.
 */
public abstract class ToolsTestBase extends TestBase {

    /** Selects a bottom tab of the main screen. */
    protected static void tab(MainActivity2 main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** The tools tab's list with this id, laid out. */
    protected static RecyclerView toolList(MainActivity2 main, int id) {
        tab(main, R.id.rb_util);
        RecyclerView list = main.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the tool with this name in the tools tab's grid. */
    protected static void tapTool(MainActivity2 main, String name) {
        RecyclerView grid = toolList(main, R.id.rv_utils);
        grid.findViewHolderForAdapterPosition(titles(grid).indexOf(name)).itemView.performClick();
        idle();
    }

    /** The next intent the activity started. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
}
