// Stand-in for Tencent push (not rebuilt): nothing registers with a push service, so there is no
// badge to clear and no device token: getToken answers `token`, null unless a test sets it.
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
