// Stand-in for the maker's splash base (not rebuilt): no splash ad. onCreate runs initCode,
// initSDK, startAction, then gotoMain and finishes.
package com.snmi.lib.ui.splash;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashActivity extends AppCompatActivity {

    protected abstract void gotoMain();

    protected abstract void initSDK();

    protected abstract void startAction();

    protected abstract void initCode();

    public abstract boolean isOpenAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCode();
        initSDK();
        startAction();
        Log.i("snmitest", "SplashActivity: no splash ad, going to main");
        gotoMain();
        finish();
    }
}
