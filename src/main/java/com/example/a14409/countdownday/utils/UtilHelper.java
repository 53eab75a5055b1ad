package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.TryMiniProgramActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.utils.SharedPUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;

public class UtilHelper {
    /**
     * The diary mini app (uni-app) that the 日记 tab and tool open.
     */
    public static final String ID_DAILY = "__UNI__DAILY";

    /**
     * Set when a mini app was asked for before sign-in, so the sign-in can go on to it.
     */
    public static boolean goRecord = false;

    /**
     * Opens mini app id once signed in; otherwise asks for the sign-in first.
     */
    public static void goToMiniApp(Context context, String id) {
        if (isLogin()) {
            try {
                DCUniMPSDK.getInstance().openUniMP(context, id);
            } catch (Exception e) {
                Log.i("snmitest", "openUniMP " + e);
            }
        } else if (context instanceof Activity) {
            goRecord = true;
            goToLoginActivity((Activity) context);
        }
    }

    public static void startTryMiniProgram(Activity activity) {
        activity.startActivity(new Intent(activity, TryMiniProgramActivity.class));
    }

    public static void goToLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
    }

    public static boolean isLogin() {
        return SharedPUtils.getUserSuccess(MyApplication.getAppContext());
    }

    /**
     * The signed-in user's token, "" when nobody is signed in.
     */
    public static String getUserId() {
        if (!isLogin() || SharedPUtils.getUserLogin(MyApplication.getAppContext()) == null) {
            return "";
        }
        return SharedPUtils.getUserLogin(MyApplication.getAppContext()).getToken();
    }

    /**
     * After a delete: forgets the saved first-row background and hides it; the reload saves and
     * shows the new first row's one when rows remain.
     */
    public static void clearFirstData() {
        SaveShare.saveValue(MyApplication.getAppContext(), "image", "");
        ViewUtils.upBg();
        LocalEvent.theme.post("change");
    }
}
