/*
 * Acts as the app's launch screen on top of a shared splash base class: it goes full screen, sets
 * up analytics, payment, push and the mini-program SDK in initSDK, and reports through isOpenAd
 * that ads are wanted only for non-VIP users. When the base class calls gotoMain, the launching
 * intent is checked for a deep link whose last path segment is "task"; if there is one, startApp
 * opens MainActivity2 with from set to "task" and nothing else runs. Otherwise MainActivity2 is
 * opened with any incoming from extra, a one-time ad-guide flag is advanced, the push badge is
 * reset and configuration values are logged.
 */
package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.MySDK;
import com.snmi.lib.ui.splash.SplashActivity;
import com.snmi.login.ui.utils.SharedPUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.xuexiang.xui.utils.StatusBarUtils;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;
import java.util.List;

public class SplashNewActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
    }

    /**
     * Returns true only when it has started MainActivity2 itself (the task link), so gotoMain
     * does not start it a second time.
     */
    private boolean openDeep() {
        if (getIntent() == null) {
            return false;
        }
        Uri uri = getIntent().getData();

        if (uri == null) {
            return false;
        }
        //获取path     // host  /path/segment[0]/segment[1]/...  //  segments/pathSegments = []
        String lastSegment = uri.getLastPathSegment();
        if ("task".equals(lastSegment)) {
            //我的任务
            startApp("task");
            return true;
        }
        return false;
    }

    private void startApp(String from) {
        Intent intent = new Intent(this, MainActivity2.class);
        // A null or empty from adds no extra, so MainActivity2 then sees no from value at all.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
            Log.i("snmitest", "fromPage=22" + from);
        }

        // Only this deep-link launch adds FLAG_ACTIVITY_NEW_TASK; the normal launch in gotoMain
        // does not.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // On the vivo channel first_in is set to false here, on the deep-link path only; the
        // normal path in gotoMain never touches it.
        if (AnalyticsConfig.getChannel(MyApplication.getAppContext()).equals("vivo")) {
            SPStaticUtils.put("first_in", false);
        }
    }

    @Override
    protected void gotoMain() {
        // A handled deep link returns early, so the ad-guide flag, badge reset and config logging
        // below are skipped for it.
        if (openDeep()) {
            return;
        }
        Log.d("drachfly", "gotomain");
        Intent intent = new Intent(this, MainActivity2.class);
        // The incoming "from" extra is passed through unchanged to MainActivity2.
        if (getIntent().hasExtra("from")) {
            intent.putExtra("from", getIntent().getStringExtra("from"));
        }
        startActivity(intent);
        // showADGuide goes from 1 to 2 on the next normal launch; values 0 and 2 are left alone,
        // so this step takes effect once each time the value becomes 1.
        if (SPStaticUtils.getInt("showADGuide", 0) == 1) {
            SPStaticUtils.put("showADGuide", 2);
        }
        // Clears the push notification badge count every time the main screen is opened through
        // this path.
        XGPushConfig.resetBadgeNum(this);

        Log.i("snmitest","config---CSJ_AppId=");
        Log.i("snmitest","config---CSJ_CodeId=");
        Log.i("snmitest","config---CSJ_CloseAppId=");
        Log.i("snmitest","config---BUGLY_KEY=BUGLY_APP_ID_PLACEHOLDER");
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);

            // The UMENG_APPKEY entry is read from the manifest meta-data only to be logged.
            String umengAppKey = appInfo.metaData.getString("UMENG_APPKEY");

            Log.i("snmitest","config---appMV="+umengAppKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void initSDK() {
        MySDK.initUmeng();
        MySDK.initRxPay();
        MySDK.initPush();

        // The capsule menu of the mini-program container is given this one extra action-sheet
        // item.
        MenuActionSheetItem item = new MenuActionSheetItem("关于", "gy");

        List<MenuActionSheetItem> sheetItems = new ArrayList<>();
        sheetItems.add(item);
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(sheetItems)
                .setEnableBackground(false)
                .build();

        // Initialisation is asynchronous: the callback only logs whether preloading succeeded, and
        // nothing here waits for it or reacts to a failure.
        DCUniMPSDK.getInstance().initialize(MyApplication.getAppContext(),
        config, new DCUniMPSDK.IDCUNIMPPreInitCallback() {

            @Override
            public void onInitFinished(boolean isSuccess) {
                // 小程序预载完毕回调
                Log.i("unimp","onInitFinished----"+isSuccess);
            }
        });

    }

    @Override
    protected void startAction() {

    }

    @Override
    protected void initCode() {

    }

    @Override
    public boolean isOpenAd() {
        return !SharedPUtils.getIsVip(this);
    }
}
