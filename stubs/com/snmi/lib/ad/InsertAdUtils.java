// Stand-in for the maker's interstitial ad helper (not rebuilt): shows no ad, only logs.
package com.snmi.lib.ad;

import android.app.Activity;
import android.util.Log;

public class InsertAdUtils {

    public static final int AD_TYPE_GDT = 1;

    private static final InsertAdUtils INSTANCE = new InsertAdUtils();

    public static InsertAdUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int adType, int count) {
        Log.i("snmitest", "InsertAdUtils.init: no ad shown");
    }
}
