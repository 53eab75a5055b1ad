// Stand-in for Tencent push registration (not rebuilt): no push service is reached. registerPush
// hands this device a token of its own, made from its Android ID and the app's package, which
// XGPushConfig.getToken then answers.
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "/" + context.getPackageName();
        XGPushConfig.token = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Log.i("snmitest", "XGPushManager.registerPush token=" + XGPushConfig.token);
    }
}
