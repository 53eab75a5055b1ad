/*
 * Lists locked wallpaper images in six category rows and returns the URL the user taps to the
 * calling screen. setListener attaches one adapter to each RecyclerView. It then starts a worker
 * thread that reads the wallpaper records, sorts each background URL into one of six lists by a
 * substring of the URL, and posts the lists to the adapters on the UI thread. A tap on an image
 * and the header back button both end in back. That method attaches a result only when it has a
 * non-empty path, then closes the screen.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.adapter.CategorySelectedImageAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.snmi.baselibrary.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the item click listener for all six adapters, so onItemClick reads the
 * item from whichever adapter it is given.
 */
public class CategorySelectedActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.finish_head)
    View headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.select_list2)
    RecyclerView selectList2;
    @BindView(R.id.select_list1)
    RecyclerView selectList1;
    @BindView(R.id.select_list3)
    RecyclerView selectList3;
    @BindView(R.id.select_list4)
    RecyclerView selectList4;
    @BindView(R.id.select_list5)
    RecyclerView selectList5;
    /**
     * Each adapter feeds the RecyclerView with the same suffix: mSelectAdapter feeds selectList,
     * mSelectAdapter1 feeds selectList1, and so on up to 5. The worker thread fills them in that
     * same order.
     */
    CategorySelectedImageAdapter mSelectAdapter = new CategorySelectedImageAdapter();
    CategorySelectedImageAdapter mSelectAdapter1 = new CategorySelectedImageAdapter();
    CategorySelectedImageAdapter mSelectAdapter2 = new CategorySelectedImageAdapter();
    CategorySelectedImageAdapter mSelectAdapter3 = new CategorySelectedImageAdapter();
    CategorySelectedImageAdapter mSelectAdapter4 = new CategorySelectedImageAdapter();
    CategorySelectedImageAdapter mSelectAdapter5 = new CategorySelectedImageAdapter();
    /**
     * Filled with six labels on the worker thread, in the same order as the six URL lists.
     */
    List<String> titleList = new ArrayList<>();
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelled is the default result, so leaving by the system back key or the header button
        // reports no choice. back replaces it only when a path is chosen.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null path makes back skip setResult, so the cancelled result set in onCreate
                // stays.
                back(null);
            }
        });
        headTitle.setText("图集");
        // Save is hidden because a choice is made by tapping an image.
        headSave.setVisibility(View.GONE);
        selectList.setAdapter(mSelectAdapter);
        // The same listener is registered on every adapter; the adapter argument of onItemClick
        // tells which row was tapped.
        mSelectAdapter.setOnItemClickListener(this);
        selectList1.setAdapter(mSelectAdapter1);
        mSelectAdapter1.setOnItemClickListener(this);
        selectList2.setAdapter(mSelectAdapter2);
        mSelectAdapter2.setOnItemClickListener(this);
        selectList3.setAdapter(mSelectAdapter3);
        mSelectAdapter3.setOnItemClickListener(this);
        selectList4.setAdapter(mSelectAdapter4);
        mSelectAdapter4.setOnItemClickListener(this);
        selectList5.setAdapter(mSelectAdapter5);
        mSelectAdapter5.setOnItemClickListener(this);
        // The database read runs off the main thread. The six lists are local to this run and
        // reach the adapters only through runOnUiThread below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                titleList.add("动漫");
                titleList.add("风景");
                titleList.add("简约");
                titleList.add("节日");
                titleList.add("考试");
                titleList.add("其他");
                List<String> strList = new ArrayList<>();//动漫
                List<String> strList1 = new ArrayList<>();
                List<String> strList2 = new ArrayList<>();
                List<String> strList3 = new ArrayList<>();
                List<String> strList4 = new ArrayList<>();
                List<String> strList5 = new ArrayList<>();
                SQLCreate sc = new SQLCreate(MyApplication.getAppContext(), "Compile");
                // isLock is matched as the string "true", not as a boolean.
                List<WallPaper> listWallPaper = sc.queryWallPaperByIsLock("true");
                // An empty result skips the loop, and six empty lists are still posted, which
                // clears every row.
                if (listWallPaper.size() > 0) {
                    for (int i = 0; i < listWallPaper.size(); i++) {
                        Log.i("snmitest", "path---------" + (listWallPaper.get(i).toString()));
                        // The else-if chain means the first matching substring wins, and a URL
                        // matching none of the six is dropped. For example, a URL containing
                        // "listjy" lands in strList2, the third row, and is not checked against
                        // the later substrings.
                        if (listWallPaper.get(i).getBgUrl().contains("listdm")){
                            strList.add(listWallPaper.get(i).getBgUrl());
                        }else if (listWallPaper.get(i).getBgUrl().contains("listfj")){
                            strList1.add(listWallPaper.get(i).getBgUrl());
                        }else if (listWallPaper.get(i).getBgUrl().contains("listjy")){
                            strList2.add(listWallPaper.get(i).getBgUrl());
                        }else if (listWallPaper.get(i).getBgUrl().contains("listjr")){
                            strList3.add(listWallPaper.get(i).getBgUrl());
                        }else if (listWallPaper.get(i).getBgUrl().contains("listks")){
                            strList4.add(listWallPaper.get(i).getBgUrl());
                        }else if (listWallPaper.get(i).getBgUrl().contains("listqt")){
                            strList5.add(listWallPaper.get(i).getBgUrl());
                        }
                    }
                }
                // Adapters are only touched on the UI thread; the worker builds the data and hands
                // it over here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setNewData replaces each adapter's contents with the list built above.
                        mSelectAdapter.setNewData(strList);
                        mSelectAdapter1.setNewData(strList1);
                        mSelectAdapter2.setNewData(strList2);
                        mSelectAdapter3.setNewData(strList3);
                        mSelectAdapter4.setNewData(strList4);
                        mSelectAdapter5.setNewData(strList5);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every adapter holds URL strings, so the item at the tapped position is cast to String.
        String path = (String) adapter.getItem(position);
        back(path);
        // This report still runs, because onBackPressed inside back starts the close but does not
        // return early from this method.
        ApiUtils.report("bg_skin_check_category");
    }

    private void back(String path) {
        // TextUtils.isEmpty is true for both null and "", so neither replaces the cancelled
        // result.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, path);
            // The chosen URL goes back under IMAGE_RESULE_STRING with the custom result code
            // IMAGE_RESULE_CODE, overriding RESULT_CANCELED.
            this.setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
        }
        // The screen closes either way; the caller receives whichever result was set last.
        onBackPressed();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_category_selected;
    }

    @Override
    protected Activity getContext() {
        return this;
    }
}
