// Stand-in for the maker's baselibrary BaseActivity (not rebuilt): an AppCompatActivity that sets
// getLayout() as content when it is not 0. It calls none of the subclass hooks; the subclass calls
// initView/initData itself. Auto-size is only remembered (AutoSize is a stand-in too).
package com.snmi.baselibrary.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean autoSizeEnable = true;

    public abstract void initView();

    public abstract void initData();

    protected abstract int getLayout();

    protected abstract void initListener();

    public abstract boolean isOpenAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
    }

    public void setAutoSizeEnable(boolean enable) {
        autoSizeEnable = enable;
    }
}
