/*
 * Robolectric tests that start the splash screen, take the intent it launches, build the main
 * activity from it, and then check the database through SQLCreate. startSplash, idle, rows,
 * threads and newThreads are inherited from TestBase. The tests cover first-run seeding and that
 * it happens once, a launch over a partly filled wallpaper table, and a deep link.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.SQLCreate;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A fresh install launched from the splash: the main screen, its default rows and the seeded wallpapers.
 */
public class LaunchTest extends TestBase {

    /**
     * Builds MainActivity2 from the very intent the splash started, so its extras reach it, and
     * idles before the caller reads the database.
     */
    private MainActivity2 launch() {
        SplashNewActivity splash = startSplash(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        idle();
        return main;
    }

    private static List<String> headlines() {
        List<String> names = new ArrayList<>();
        for (CompileData data : rows()) {
            // Joins type and headline, such as "其他:新年", so one string checks both.
            names.add(data.type + ":" + data.headline);
        }
        return names;
    }

    @Test
    public void firstLaunchSeedsRowsAndWallpapersOnce() throws Exception {
        launch();
        List<String> rows = headlines();
        // Exactly the two default rows after a fresh launch.
        assertEquals(2, rows.size());
        assertTrue(rows.contains("其他:新年"));
        assertTrue(rows.contains("正计时:您开始使用正计时"));

        // One wallpaper row is expected for each bundled categoryBg image.
        int assets = MyApplication.getAppContext().getAssets().list("categoryBg").length;
        SQLCreate db = new SQLCreate(MyApplication.getAppContext(), "Compile");
        // Wallpaper rows may still be arriving after launch returns, so this polls every 50 ms, at
        // most 100 times (about 5 s), before the assert.
        for (int i = 0; i < 100 && db.queryAllWallPaper().size() < assets; i++) {
            Thread.sleep(50);
        }
        assertEquals(assets, db.queryAllWallPaper().size());
        TreeSet<String> unlocked = new TreeSet<>();
        for (WallPaper paper : db.queryWallPaperByIsLock("false")) {
            // Strips the asset prefix so only file names are compared.
            unlocked.add(paper.getBgUrl().replace("file:///android_asset/categoryBg/", ""));
        }
        // Exactly these eight start unlocked; sets make the check ignore order.
        assertEquals(new TreeSet<>(Arrays.asList("listjr1.jpg", "listjr2.jpg", "listjy1.jpg", "listjy2.jpg",
                "listfj1.jpg", "listfj2.jpg", "listks1.jpg", "listks2.jpg")), unlocked);

        // A second launch must add no rows and no wallpapers.
        launch();
        assertEquals(2, headlines().size());
        assertEquals(assets, db.queryAllWallPaper().size());
    }

    @Test
    public void aLaunchWithFewWallpapersStoredRunsThrough() throws Exception {
        // Stores two wallpapers, fewer than the assets, before any launch.
        SQLCreate db = new SQLCreate(MyApplication.getAppContext(), "Compile");
        for (String name : new String[]{"listjr1.jpg", "listjr2.jpg"}) {
            WallPaper paper = new WallPaper();
            paper.setBgUrl("file:///android_asset/categoryBg/" + name);
            paper.setIsLock("false");
            paper.setCreateDate("1");
            db.insertWallPaper(paper);
        }
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception thrown on another thread, since such a crash would not fail the
        // test by itself.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Set<Thread> running = threads();
            launch();
            // Waits up to 5 s for each new thread with the "Thread-" name prefix started during
            // launch.
            for (Thread thread : newThreads(running, "Thread-")) {
                thread.join(5000);
            }
        } finally {
            // Restores the previous handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
        // With wallpapers already stored the launch adds none: the count stays 2.
        assertEquals(2, db.queryAllWallPaper().size());
    }

    @Test
    public void taskLinkStartsTheMainScreenOnceWithTheTaskPage() {
        SplashNewActivity splash = startSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("countdownday://open/task")));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
        // The task link reaches the main screen as the "from" extra "task".
        assertEquals("task", main.getStringExtra("from"));
        // No second start: the splash opens the main screen only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
