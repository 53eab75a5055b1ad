// Stand-in for the uni-app mini-program SDK host (not rebuilt): initialize keeps the config, marks
// it initialised and answers onInitFinished(true). No mini program runs: openUniMP records the app
// id in `openedAppIds` and logs it.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DCUniMPSDK {

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public static final List<String> openedAppIds = Collections.synchronizedList(new ArrayList<String>());

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public DCSDKInitConfig config;
    public boolean initialized;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.config = config;
        initialized = true;
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public void openUniMP(Context context, String appid) {
        openedAppIds.add(appid);
        Log.i("snmitest", "DCUniMPSDK.openUniMP " + appid + " (stand-in: nothing opened)");
    }
}
