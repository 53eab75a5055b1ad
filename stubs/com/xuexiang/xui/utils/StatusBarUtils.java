// Replacement for XUI's StatusBarUtils.fullScreen: hides the status bar through the window's
// full-screen flag.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
