// Stand-in for the maker's daily express ad (not rebuilt): shows no ad, only logs.
package com.snmi.lib.ad;

import android.app.Activity;
import android.util.Log;

public class NewInteractionExpressUtils {

    public static void showExpressAdByDay(Activity activity, boolean force) {
        Log.i("snmitest", "NewInteractionExpressUtils.showExpressAdByDay: no ad shown");
    }
}
