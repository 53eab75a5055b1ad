/*
 * Boots an ApiServer, stores the base URL it returns as the address the app calls, and runs the
 * launcher path from the splash to MainActivity2. The splash's started intent is the handoff: it
 * builds the main screen, so the main screen gets whatever extras the splash put on it. After the
 * looper is idled, the adapter's headlines are printed and the decor view is drawn into a PNG.
 */
package com.example.a14409.countdownday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.NetUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import countdown.apiserver.ApiServer;

/**
 * The start: the host's part only. Runs the API server replacement on 127.0.0.1, points the app at it,
 * launches the splash, agrees to its privacy dialog, follows the app to its main screen, prints the list and saves a picture of the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends TestBase {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // This overwrites the unreachable default that TestBase's @Before stores under the same
        // key, so any network call from the splash onward goes to this server.
        SPStaticUtils.put(NetUtils.KEY_API_BASE_URL, server.start(0));

        SplashNewActivity splash = startSplash(null);
        // Holds the intent the splash started once consent was accepted; if the splash started
        // nothing, next is null and the line below throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started: " + next.getComponent().getClassName());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        idle();

        RecyclerView list = main.findViewById(R.id.recycler_main);
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            System.out.println("list: " + ((CompileData) row).headline);
        }

        View decor = main.getWindow().getDecorView();
        // The size comes from the layout pass that setup() ran under the 360dp x 640dp mdpi
        // qualifier; createBitmap throws if either side is zero.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, so FileOutputStream throws
        // FileNotFoundException unless target/ exists.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/main-screen.png");
        // It is not in a finally block, so it is reached only when every step above completed
        // without throwing.
        server.stop();
    }
}
