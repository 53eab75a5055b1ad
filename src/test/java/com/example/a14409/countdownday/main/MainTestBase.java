package com.example.a14409.countdownday.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.adapter.MainRecyclerViewAdapter2;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The main screen's countdown list as a user meets it, and rows of table "Compile".
 */
public abstract class MainTestBase extends TestBase {

    protected static Context app() {
        return MyApplication.getAppContext();
    }

    /** MainActivity2 adds its two sample rows only on the first launch ("times" 2); this is a later one. */
    protected static void laterLaunch() {
        SPUtil.put(app(), "times", 5);
    }

    /** Today plus days (yyyy-MM-dd). */
    protected static String day(int days) {
        return date(0, days);
    }

    protected static String date(int years, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    protected static List<String> headlines(List<CompileData> rows) {
        List<String> list = new ArrayList<>();
        for (CompileData data : rows) {
            list.add(data.headline);
        }
        return list;
    }

    protected static Fragment shownTab(MainActivity2 main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The list laid out on a tall screen, so every row has its view. */
    protected static RecyclerView list(MainActivity2 main) {
        RecyclerView list = main.findViewById(R.id.recycler_main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Headlines in the order the countdown list shows them. */
    protected static List<String> shown(MainActivity2 main) {
        return headlines(((MainRecyclerViewAdapter2) list(main).getAdapter()).getData());
    }

    /** The row view (rl_root) of the row with this headline. */
    protected static View rowView(MainActivity2 main, String headline) {
        RecyclerView list = list(main);
        MainRecyclerViewAdapter2 adapter = (MainRecyclerViewAdapter2) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (headline.equals(adapter.getItem(i).headline)) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_root);
            }
        }
        throw new AssertionError("no row " + headline);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next intent the activity started for this class (others are skipped). */
    protected static Intent started(Activity activity, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("nothing started for " + cls.getSimpleName());
    }

    protected static boolean startedAny(Activity activity, Class<?> cls) {
        try {
            started(activity, cls);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
