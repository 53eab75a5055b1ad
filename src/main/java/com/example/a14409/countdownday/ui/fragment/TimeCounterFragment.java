/*
 * Shows the count-up reminders stored in the "Compile" table as a vertical list and keeps that
 * list in step with the database. Each reload queries all rows through SqlGain and stores them in
 * compileDataList. It then narrows that same field with filltData to rows of type "正计时" and hands
 * the result to PositiveAdapter. onActivityResult, Handler message 1 and initView all run this
 * query-then-filter sequence. Tapping a row opens its detail screen, a long press opens an
 * edit/delete dialog, and the header buttons open the new-item, member and task screens, while
 * onResume decides from stored flags whether the member and task buttons are visible.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SlVideoSDKCallBack;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.eventbus.Subscribe;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.sdk.BannerListener;
import com.snmi.sm_fl.activity.HomaMainActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TimeCounterFragment extends Fragment {
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    private View mRootView;
    @BindView(R.id.floatbutton)
    ImageView floatbutton;
    //记录点击加号添加的请求码
    private int REQUEST_COUNTER_POSITIVE = 0x66;
    /**
     * Request code for the detail screen; onActivityResult never checks request codes, so this and
     * REQUEST_COUNTER_POSITIVE only matter as a way to get a result callback that triggers a
     * reload.
     */
    private static final int REQUEST_DETAIL_ACTION = 0x67;
    Unbinder unbinder;
    /**
     * Holds the filtered list whose indexes match adapter positions, since the click callbacks
     * index it directly; between a query and filltData it briefly holds every row of the table,
     * because filltData reads this field as its input.
     */
    private List<CompileData> compileDataList = new ArrayList<>();
    /**
     * Created in initView and reused by onActivityResult, the Handler and the delete dialogs, so
     * those paths depend on initView having run first.
     */
    SQLCreate sqlCreate;
    private PositiveAdapter myadapter;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    //是否会员状态
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.iv_home_guide_task)
    ImageView iv_home_guide_task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept across view recreation, so inflation and initView run only on
        // the first call; later calls reuse the same view and its existing adapter.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_time_counter, null);
            ButterKnife.bind(this, mRootView);
            initView();
        }
        // Binding again on every call gives a fresh Unbinder for onDestroyView to release,
        // including when the root view was reused.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so each created view
        // is subscribed exactly once.
        LocalEvent.theme.register(this);
        // Calling the handler directly applies the background image at once instead of waiting for
        // the first theme event.
        onEvent(null);
    }

    /**
     * Any stored theme other than "theme_type_old", including the default "theme_type_new", gives
     * the header a transparent background.
     */
    public void setTheme() {
        if (getActivity() == null) {
            return;
        }
        String type = SPStaticUtils.getString("theme_type", "theme_type_new");
        if (type.equals("theme_type_old")) {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));

        } else {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    @Subscribe
    public void onEvent(String str) {
        if (null != mRootView) {
            ViewUtils.setImageBg(mRootView.findViewById(R.id.show_bg));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalEvent.theme.unregister(this);
        unbinder.unbind();
    }

    /**
     * Repeats the reload with a fresh SQLCreate, catching any failure; if myadapter has not been
     * created yet, the resulting exception is caught and printed and nothing is shown.
     */
    public void initData() {
        try {
            SQLCreate create = new SQLCreate(getActivity(), "Compile");
            compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(create, "", "");
            compileDataList = filltData("正计时");
            if (compileDataList != null) {
                myadapter.setNewData(compileDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initView() {
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        // Must be assigned to the field before filltData runs, because filltData filters
        // compileDataList rather than taking the rows as an argument.
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");

        // The stored ad flag defaults to false when it was never written.
        isOpen = (boolean) SPUtil.get(getActivity(), "is_open_ad", false);

        Log.d("isopen", "" + isOpen);

        for (int i = 0; i < compileDataList.size(); i++) {
            Log.d("tagggg", compileDataList.get(i).getType());
        }

        compileDataList = filltData("正计时");

        // The adapter gets the filtered list, so a position reported by its callbacks indexes
        // compileDataList as filtered here.
        myadapter = new PositiveAdapter(getActivity(), compileDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMain.setLayoutManager(layoutManager);
        myadapter.openLoadAnimation(2);
        recyclerMain.setItemAnimator(new DefaultItemAnimator());

        myadapter.setOnItemClick(new PositiveAdapter.OnItemClick() {
            @Override
            public void OnItemLongClick(int position) {
                showEditAndDeleteDialog(position);
            }

            @Override
            public void OnItemClick(int position) {
                // An out-of-range position from a stale list is caught here rather than crashing
                // the click.
                try {
                    CompileData compileData = compileDataList.get(position);
                    Intent intent = new Intent(getActivity(), ShowActivity.class);
                    intent.putExtra("CompileData", compileData);
                    intent.putExtra("type", "正计时");
                    // When the detail screen returns, onActivityResult requeries and refreshes the
                    // list, whatever the result code.
                    startActivityForResult(intent, REQUEST_DETAIL_ACTION);
                    MobclickAgent.onEvent(getContext(), "data_enter", compileData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSettingActivity.class));
                ApiUtils.report("btn_home_setting_zhengjishi");
                NetUtils.report("设置页面", NetUtils.REPORT_TYPE_SHOW);
            }
        });
        recyclerMain.setAdapter(myadapter);

    }

    /*
     *
     * 筛选正计时的数据
     * */
    private List<CompileData> filltData(final String type) {
        // Builds a new list in the same order as compileDataList, keeping only rows whose type
        // equals the argument and setting each kept row's fieldType on the shared object itself.
        List<CompileData> newCompileList = new ArrayList<>();
        //判断第一条数据类型
        boolean tag = true;
        // Collections2.filter gives a live filtered view of compileDataList, which is iterated at
        // once, so no separate copy of the unfiltered rows is made.
        Iterable<CompileData> positiveList = Collections2.filter(compileDataList, new Predicate<CompileData>() {
            @Override
            public boolean apply(CompileData compileData) {

                return type.equals(compileData.type);
            }
        });
        for (CompileData compileData : positiveList) {

            Log.d("typeeeeeeeeeeee 2", compileData.getType());
            // The theme is read for every row. Under "theme_type_new" three matching rows get
            // fieldType 0, 1, 1, so only the first row differs. Under any other theme all three
            // get 2.
            if (SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_new")) {
                if (tag) {
                    compileData.fieldType = 0;
                    tag = false;
                } else {
                    compileData.fieldType = 1;
                }
            } else {
                compileData.fieldType = 2;
            }


            newCompileList.add(compileData);
        }

        return newCompileList;
    }


    /**
     * Each of the three bound views reaches this method through the ButterKnife click wiring; the
     * ids select which screen opens.
     */
    @OnClick({R.id.floatbutton, R.id.tv_vip, R.id.iv_home_guide_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floatbutton:
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                // Type "0" opens the counter screen for a new entry; the edit paths pass "1"
                // together with the CompileData to change.
                intent.putExtra("type", "0");
                // Adding an entry returns through onActivityResult, which reloads the list so the
                // new row appears.
                startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                MobclickAgent.onEvent(getContext(), "new_counter_data_add");
                break;
            case R.id.tv_vip:
                Intent intent1 = new Intent(getActivity(), MemberVipActivity.class);
                intent1.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent1.putExtra("user_WxAppid", Contants.WE_CHAT_ID);
                intent1.putExtra("AuthSDKInfoStr", Contants.ONE_LOGIN);
                intent1.putExtra("clsName", SlVideoSDKCallBack.class.getName());
                getActivity().startActivity(intent1);
                NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("vip_button_zhengjishi");
                SplashActivityLifecycleCallBack.showAd = false;
                break;
            case R.id.iv_home_guide_task:
                Intent intent2 = new Intent(getActivity(), HomaMainActivity.class);
                intent2.putExtra(com.snmi.sm_fl.utils.Contants.sp_taskCenter, "看视频");
                startActivity(intent2);
                NetUtils.report("正计时-右上角", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("zhengjishi_guide_task_right");
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code, including a cancelled screen, so the list is
        // requeried from the database each time a child screen returns.
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        compileDataList = filltData("正计时");

        myadapter.setNewData(compileDataList);
    }

    /**
     * 刷新数据
     */
    public void refreshs() {
        // Only redraws the rows already held by the adapter; it does not query the database again.
        if (myadapter != null)
            myadapter.notifyDataSetChanged();
    }

    /**
     * Acts only on right-side menus. Menu position 0 edits the row and 1 deletes it after
     * confirmation.
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0:
                        Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                        intent.putExtra("type", "1");
                        // Takes the row from compileDataList while the delete branch below reads
                        // it from the adapter; both rely on the adapter holding that same filtered
                        // list.
                        intent.putExtra("CompileData", compileDataList.get(adapterPosition));
                        startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                        break;
                    case 1:
                        final  CompileData currentItem=myadapter.getItem(adapterPosition);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + currentItem.headline+ " >这个提醒?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Deletes by the item's "compileid" and then posts message
                                        // 1, so the requery happens after this dialog callback
                                        // returns.
                                        sqlCreate.delete("compileid", currentItem);
                                        SmToast.toast("删除成功");
                                        handler.sendEmptyMessage(1);
                                        MobclickAgent.onEvent(getContext(), "data_delete", currentItem.toString());
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).setCancelable(false);
                        builder1.create().show();
                        break;
                }

            }
        }
    };
    private boolean isOpen;


    /**
     * Message 1 is the only code handled; it performs the same query-then-filter reload as
     * onActivityResult and replaces the adapter data.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
                compileDataList = filltData("正计时");

                myadapter.setNewData(compileDataList);
            }
        }
    };

    public void onResume() {
        super.onResume();

        // Constents.ISRESU is a one-shot static flag: it is cleared before posting, so one set of
        // the flag causes one reload.
        if (Constents.ISRESU) {
            Constents.ISRESU = false;
            handler.sendEmptyMessage(1);
        }

        // The member and task buttons are shown only when ads are allowed,
        // MyApplication.showOtherAD is true and the user is not a VIP with clean mode on; for
        // example, a VIP with clean mode off and showOtherAD true sees both, while a VIP with
        // clean mode on sees neither.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            //allow ad
            if (SharedPUtils.getIsVip(getActivity())) {
                //is Vip
                if (SPStaticUtils.getBoolean("clean_mode_open")) {
                    tv_vip.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                } else {
                    if (MyApplication.showOtherAD) {
                        tv_vip.setVisibility(View.VISIBLE);
                        iv_home_guide_task.setVisibility(View.VISIBLE);

                    } else {
                        tv_vip.setVisibility(View.GONE);
                        iv_home_guide_task.setVisibility(View.GONE);
                    }
                }
            } else {
                //Not VIP
                if (MyApplication.showOtherAD) {
                    tv_vip.setVisibility(View.VISIBLE);
                    iv_home_guide_task.setVisibility(View.VISIBLE);


                } else {
                    tv_vip.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                }
            }
        } else {
            tv_vip.setVisibility(View.GONE);
            iv_home_guide_task.setVisibility(View.GONE);


        }
    }

    /**
     * Same as refreshs: redraws the held rows without requerying.
     */
    public void refresh() {
        if (myadapter != null)
            myadapter.notifyDataSetChanged();
    }

    /**
     * 展示编辑删除的弹框
     */
    private void showEditAndDeleteDialog(final int adapterPosition) {
        // Builds a full-screen dialog with stick, edit, delete and cancel actions for the row at
        // adapterPosition; each action dismisses the dialog first.
        ApiUtils.report("showEditAndDeleteDialog");
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        dialog.setContentView(R.layout.dialog_edit_delete);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tvStick = dialog.findViewById(R.id.tv_stick);
        // A stick value of "1" labels the action as unpinning and anything else as pinning; the
        // empty-list check keeps the lookup from running when nothing is loaded.
        if (null != compileDataList && compileDataList.size() > 0) {
            if (compileDataList.get(adapterPosition).stick.equals("1")) {
                tvStick.setText("取消置顶");
            } else {
                tvStick.setText("置顶");
            }
        }
        dialog.findViewById(R.id.tv_stick).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_stick).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_stick_countdown");
                CompileData compileData = compileDataList.get(adapterPosition);
                // Toggles between "1" and "0"; any value other than "1" becomes "1".
                if (compileData.stick.equals("1")) {
                    compileData.stick = "0";
                } else {
                    compileData.stick = "1";

                }
                sqlCreate = new SQLCreate(getActivity(), "Compile");

                sqlCreate.updateCompileData(compileData);
                // Persists the change, then rebuilds the adapter and its listeners from a fresh
                // query through initView instead of calling setNewData.
                initView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_edit_countdown");
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("CompileData", compileDataList.get(adapterPosition));
                startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_delete_countdown");
                // The row is fetched before the confirmation dialog is shown, so the message and
                // the delete both use this one item even if the list changes meanwhile.
                final  CompileData currentItem=myadapter.getItem(adapterPosition);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + currentItem.headline + " >这个提醒?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                sqlCreate.delete("compileid", currentItem);
                                SmToast.toast("删除成功");
                                // Posting message 1 reloads the list after the deletion, as in the
                                // swipe-menu delete path.
                                handler.sendEmptyMessage(1);
                                MobclickAgent.onEvent(getContext(), "data_delete", currentItem.toString());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setCancelable(false);
                builder1.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            ApiUtils.report("btn_cancle_countdown");
        });
        // The window may be null, so the full-screen size and centered gravity are applied only
        // when it exists.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Keeps a location id and a context; each BannerListener callback has an empty body, so banner
     * events cause no action here.
     */
    public class BannerMonitor implements BannerListener {

        private String loactionID;
        private Context mContext;

        public BannerMonitor(String loactionID, Context context) {
            this.loactionID = loactionID;
            this.mContext = context;
        }

        @Override
        public void noAdFound() {

        }

        @Override
        public void bannerClicked() {


        }

        @Override
        public void bannerShown(String s) {

        }

        @Override
        public void bannerClosed() {

        }

        @Override
        public void adpageClosed() {

        }

        @Override
        public void qtClicked(String s) {

        }
    }

}
