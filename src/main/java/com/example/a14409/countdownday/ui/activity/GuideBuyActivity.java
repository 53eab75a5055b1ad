/*
 * Has no layout of its own. onCreate starts the member screen with four extras taken from
 * constants, reports a show event, and then finishes. Because it finishes, going back from the
 * member screen does not return here.
 */
package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SlVideoSDKCallBack;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.login.ui.MemberVipActivity;

/**
 * VIP guide (ll_vip): hands on to the member centre with the extras the list screens send, then
 * closes.
 */
public class GuideBuyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MemberVipActivity.class);
        intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
        intent.putExtra("user_WxAppid", Contants.WE_CHAT_ID);
        intent.putExtra("AuthSDKInfoStr", Contants.ONE_LOGIN);
        intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
        startActivity(intent);
        NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
        // showAd is a static flag, so this change lasts for the whole process, not just this
        // screen.
        SplashActivityLifecycleCallBack.showAd = false;
        finish();
    }
}
