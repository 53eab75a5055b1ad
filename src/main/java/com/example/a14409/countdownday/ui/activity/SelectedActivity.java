/*
 * Lets the user pick one of sixty bundled WebP images and returns its asset URI to the caller.
 * onCreate presets a cancelled result. setListener configures the header, attaches the adapter and
 * fills it from a background thread. A tap on an item or on the header back view goes through
 * back(), which replaces the result only for a non-empty path and then closes the screen.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.adapter.SelectedImageAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;

import java.util.ArrayList;

public class SelectedActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.finish_head)
    View     headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.select_list)
    RecyclerView selectList;

    /**
     * Created with the activity and filled later by setListener; item taps on it come back to
     * onItemClick.
     */
    SelectedImageAdapter mSelectAdapter = new SelectedImageAdapter();

    @Override
    protected int getContentId() {
        return R.layout.activity_selected_image;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without a pick reports a cancel; back() overrides it only when a non-empty path
        // arrives.
        setResult(RESULT_CANCELED);
    }

    /**
     * Passing null or an empty path leaves the preset RESULT_CANCELED, so the caller gets no
     * extra; either way the screen then closes through onBackPressed.
     */
    private void back(String backPic) {
        if (!TextUtils.isEmpty(backPic)) {
            Intent intent = new Intent();
            intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, backPic);
            setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
        }
        onBackPressed();
    }

    @Override
    protected void setListener() {
        // 返回键点击覆盖
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(null);
            }
        });
        headTitle.setText("精选图片");
        headSave.setVisibility(View.GONE);
        selectList.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(this);

        // The 60 URIs are built off the UI thread, but setNewData touches the RecyclerView and so
        // must run back on it, hence runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> data = new ArrayList<>();
                for (int i = 1; i <= 60; i++) {
                    data.add(String.format("file:///android_asset/select/%d.webp", i));
                }
                SelectedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSelectAdapter.setNewData(data);
                    }
                });
            }
        }).start();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter only holds the String URIs built in setListener, so the cast matches; the
        // tapped URI becomes the returned result.
        back((String) adapter.getItem(position));
    }
}
