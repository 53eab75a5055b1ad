// Stand-in for the maker's splash base (not rebuilt): no splash ad. Until the user agrees to the
// plain privacy dialog (stored as "KEY_IS_SHOW_PRIVACYDIALOG"), it asks first; 不同意 closes the app.
// Then onCreate runs initCode, initSDK, startAction, then gotoMain and finishes.
package com.snmi.lib.ui.splash;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPStaticUtils;

public abstract class SplashActivity extends AppCompatActivity {
    private static final String KEY_IS_SHOW_PRIVACYDIALOG = "KEY_IS_SHOW_PRIVACYDIALOG";

    protected abstract void gotoMain();

    protected abstract void initSDK();

    protected abstract void startAction();

    protected abstract void initCode();

    public abstract boolean isOpenAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPStaticUtils.getBoolean(KEY_IS_SHOW_PRIVACYDIALOG, false)) {
            goOn();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SPStaticUtils.put(KEY_IS_SHOW_PRIVACYDIALOG, true);
                    goOn();
                })
                .setNegativeButton("不同意", (dialog, which) -> finishAffinity())
                .show();
    }

    private void goOn() {
        initCode();
        initSDK();
        startAction();
        Log.i("snmitest", "SplashActivity: no splash ad, going to main");
        gotoMain();
        finish();
    }
}
