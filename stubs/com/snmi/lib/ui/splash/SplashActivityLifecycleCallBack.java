// Stand-in for the maker's back-to-foreground splash-ad watcher (not rebuilt): keeps the flag the
// app writes; no ad is ever shown, so the flag and the loop pause change nothing.
package com.snmi.lib.ui.splash;

public class SplashActivityLifecycleCallBack {

    public static boolean showAd = true;

    public static void apuseLoop() {
    }
}
