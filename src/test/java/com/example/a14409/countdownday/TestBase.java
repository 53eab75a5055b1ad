package com.example.a14409.countdownday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric runner plus the library singletons that outlive its per-test reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    @Before
    public void resetLibraries() throws Exception {
        Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
        SPStaticUtils.setDefaultSPUtils(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife re-enables clicks by a main-looper post that a finished test may have left unrun
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // no test reaches the API server's placeholder host; tests that use the server point here at it
        SPStaticUtils.put(NetUtils.KEY_API_BASE_URL, "http://127.0.0.1:9/");
    }

    protected ActivityController<MainActivity2> mainController;

    /** The main screen as the app shows it after the splash; the looper is idled. */
    protected MainActivity2 startMain() {
        mainController = Robolectric.buildActivity(MainActivity2.class).setup();
        idle();
        return mainController.get();
    }

    /** The splash started with this intent (null: from the launcher), answering 同意 when it asks for consent. */
    protected static SplashNewActivity startSplash(Intent intent) {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent instanceof AlertDialog && consent.isShowing()) {
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
        return splash;
    }

    /** A row with the defaults the app's own inserters give; not yet stored. */
    protected static CompileData newRow(String headline, String date, String type) {
        CompileData data = new CompileData();
        data.headline = headline;
        data.date = date;
        data.type = type;
        data.bgcolor = "#FFFFFF";
        data.stick = "0";
        data.openLock = "0";
        data.dateType = "0";
        data.remark = "";
        data.textColor = "";
        data.bgUrl = "";
        data.showType = "";
        data.bg_path = "";
        data.createDate = new Date();
        return data;
    }

    protected static CompileData insert(CompileData data) {
        new SQLCreate(MyApplication.getAppContext(), "Compile").Insert(data);
        return data;
    }

    /** Every row of table "Compile" in the list's order. */
    protected static List<CompileData> rows() {
        return SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(MyApplication.getAppContext(), "Compile"), "", "");
    }

    /** The threads alive now. */
    protected static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Threads alive now and not in before whose names start with prefix. */
    protected static Set<Thread> newThreads(Set<Thread> before, String prefix) {
        Set<Thread> threads = threads();
        threads.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith(prefix));
        return threads;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
