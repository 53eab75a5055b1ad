// Stand-in for Tencent push (not rebuilt): there is no badge to clear; getToken answers the token
// XGPushManager.registerPush handed out, null before it.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

    public static String token;

    public static String getToken(Context context) {
        return token;
    }

    public static void resetBadgeNum(Context context) {
        Log.i("snmitest", "XGPushConfig.resetBadgeNum");
    }
}
