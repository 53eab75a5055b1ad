/*
 * Shows the home list of countdown records: rows are loaded from the "Compile" table through
 * SqlGain into compileDataList, filtered by type in filltData and handed to one reused adapter.
 * Reloads are funnelled through the handler, which also redraws home-screen widgets and calls
 * MainActivity2.startLockService(). Views are bound once by ButterKnife in onCreateView; their
 * listeners open activities and dialogs and send analytics reports. onResume sets the visibility
 * of the VIP, task and treasure entries from stored preferences, and keeps an hourly treasure
 * countdown going whose end time lives in SPStaticUtils. LocalEvent.theme triggers background
 * redraws, and greenrobot EventBus carries the new-countdown guide messages.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.original.CompileType;
import com.example.a14409.countdownday.entity.original.CompileType2;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.GuideBuyActivity;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity2;
import com.example.a14409.countdownday.ui.activity.NewCountDownGuideActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.adapter.MainRecyclerViewAdapter2;
import com.example.a14409.countdownday.ui.view.DeleteDialog;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.CountDownUtils;
import com.example.a14409.countdownday.utils.DPUtil;
import com.example.a14409.countdownday.utils.DateUtils;
import com.example.a14409.countdownday.utils.HelpUtils;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SaveShare;
import com.example.a14409.countdownday.utils.SlVideoSDKCallBack;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.example.a14409.countdownday.utils.Utils;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.example.a14409.countdownday.widght.MyDayWidget;
import com.example.a14409.countdownday.widght.WidgetBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment2 extends Fragment {


    /**
     * The message code is ignored, and every sender in this file uses sendEmptyMessage(1). Each
     * message reloads compileDataList from the "Compile" table, refills the unfiltered list
     * without the new-countdown check, redraws every home-screen widget and calls
     * MainActivity2.startLockService(). The no-argument Handler constructor binds to the looper of
     * the thread that builds the fragment, so posted reloads run there later, not inside the
     * caller.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fresh SQLCreate is built here from getActivity(), so this path does not depend on
            // initData having set the sqlCreate field.
            SQLCreate sqlCreate = new SQLCreate(getActivity(), "Compile");
            compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
            filltData("倒计时", false);
            upDateWidget();
            MainActivity2.startLockService();
        }
    };
    /**
     * Holds the timer from the latest startCountDown call; onResume cancels it before restarting,
     * so a resume does not leave the old timer running alongside the new one.
     */
    CountDownUtils mCountDownTimerUtils;
    @BindView(R.id.iv_treasure_chest)
    ImageView iv_treasure_chest;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.rl_treasure_chest)
    RelativeLayout rl_treasure_chest;
    @BindView(R.id.iv_home_guide_task)
    ImageView iv_home_guide_task;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    /**
     * Set by initData and by the stick toggle; the delete confirmations and updateCountDown use
     * it, so they need initData to have run first.
     */
    SQLCreate sqlCreate;
    /**
     * The list last built by filltData and passed to the adapter with setNewData; positions from
     * the adapter's click callbacks index into it in showEditAndDeleteDialog.
     */
    ArrayList<CompileData> data;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * Kept so showTreasureTip can see whether its dialog is already on screen and skip opening a
     * second one.
     */
    Dialog mAdDialog;
    /**
     * Looked up by hand in onCreateView; llMain is bound by ButterKnife to the same R.id.ll_main.
     */
    LinearLayout ll_main;
    @BindView(R.id.type_select_space)
    LinearLayout space;
    private CompileData compile;
    @BindView(R.id.floatbutton)
    ImageView floatbutton;
    @BindView(R.id.floatbutton_guide_vip)
    ImageView floatbutton_guide_vip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.type_select_all)
    TextView selectTitile;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    @BindView(R.id.title_menu)
    View title_menu;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.ll_main)
    View llMain;
    @BindView(R.id.rl_guide_set)
    RelativeLayout rl_guide_set;
    @BindView(R.id.container)
    LinearLayout container;
    Unbinder unbinder;
    Unbinder unbinder1;
    private View mRootView;
    /**
     * Every record from the latest database load, unfiltered; filltData derives data from it, and
     * the custom-add path passes it whole to CompileActivity.
     */
    private List<CompileData> compileDataList = new ArrayList<>();
    private boolean isSwipe = false;
    private DeleteDialog deleteDialog;
    /**
     * Only ever set to true in this file, so once one record matches, every later guide check in
     * filltData posts the guide event again.
     */
    private boolean showNewCountDown = false;
    private int list;
    private ImageView head_portrait;
    private RecyclerView recyclerView;
    /**
     * Request code for ShowActivity opened from a list tap; a RESULT_OK answer with it triggers a
     * reload in onActivityResult.
     */
    private int REQUEST_DETAIL_ACTION = 101;

    /**
     * One adapter instance for the fragment's life; SetAdapter may attach it again, and filltData
     * always replaces its contents with setNewData.
     */
    private final MainRecyclerViewAdapter2 mainRecyclerViewAdapter = new MainRecyclerViewAdapter2();

    /**
     * Asks for confirmation and, on "确定", deletes the item by "compileid" and reloads through the
     * handler; it returns false to the adapter for the long press.
     */
    private BaseQuickAdapter.OnItemChildLongClickListener onLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            CompileData item = (CompileData) adapter.getItem(position);
            new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + item.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sqlCreate.delete("compileid", item);
                    SmToast.toast("删除成功");
                    handler.sendEmptyMessage(1);
                    MobclickAgent.onEvent(getContext(), "data_delete", item.toString());
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setCancelable(false).create().show();
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept for the life of the fragment, so inflating, binding and loading
        // happen only while mRootView is still null.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_main2, container, false);
            ll_main = mRootView.findViewById(R.id.ll_main);
            // Binding must come before setListener, initData and setTheme, because all three use
            // the bound views.
            ButterKnife.bind(this, mRootView);
            setListener();
            initData();
            setTheme();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens each time a view is created and onDestroyView undoes both, which
        // keeps greenrobot EventBus from rejecting a second register of the same subscriber when
        // the kept root view is shown again.
        LocalEvent.theme.register(this);
        EventBus.getDefault().register(this);
        // Calling onEvent directly draws the background at once instead of waiting for the first
        // theme post.
        onEvent(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both buses, each registered again in onViewCreated.
        LocalEvent.theme.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribed on LocalEvent.theme; the message text is ignored and null is accepted, so any
     * post, including the "change" that filltData sends, reloads the show_bg image.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (mRootView != null) {
            ImageView mBg = mRootView.findViewById(R.id.show_bg);
            ViewUtils.setImageBg(mBg);
        }
    }

    /**
     * Delivered on the main thread by greenrobot EventBus; only "checkNewCountDownGuide" acts,
     * rebuilding the unfiltered list with the new-countdown check turned on.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String msg) {
        if (msg.equals("checkNewCountDownGuide")) {
            filltData("倒计时", true);
        }
    }

    public void setTheme() {
        // Returns early when detached, because the colour lookups below need the activity's
        // resources.
        if (getActivity() == null) {
            return;
        }

        // Only the stored value "theme_type_old" gives the header the dark primary colour; a
        // missing key defaults to "theme_type_new", and that or any other value leaves it
        // transparent.
        if (SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_old")) {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        } else {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "openMenu" for another greenrobot subscriber; this fragment's own
                // subscriber takes plain strings, not EventMessage.
                EventBus.getDefault().post(new EventMessage("openMenu"));
            }
        });
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GuideBuyActivity.class));
                MobclickAgent.onEvent(getContext(), "guide_buy");
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        title_menu.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MoreActivity.class));
            MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_setting");

        });

        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSettingActivity.class));
                rl_guide_set.setVisibility(View.GONE);
                // Storing false keeps the settings guide hidden on later onResume calls, which
                // read the same key with a default of true.
                SPStaticUtils.put("showGuideSet", false);
                ApiUtils.report("btn_home_setting");
                NetUtils.report("设置页面", NetUtils.REPORT_TYPE_SHOW);
            }
        });

        floatbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
                MobclickAgent.onEvent(getContext(), "data_add");
            }
        });

        // Plays the VIP badge as an animated GIF; onResume decides whether the badge is visible.
        Glide.with(getActivity()).asGif().load(R.drawable.icon_home_vip).into(floatbutton_guide_vip);
        floatbutton_guide_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.report("vip_button");

                // The member screen gets its configuration as extras, including the name of
                // SlVideoSDKCallBack under "clsName"; afterwards the static showAd flag on
                // SplashActivityLifecycleCallBack is cleared.
                Intent intent = new Intent(getActivity(), MemberVipActivity.class);
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("user_WxAppid", Contants.WE_CHAT_ID);
                intent.putExtra("AuthSDKInfoStr", Contants.ONE_LOGIN);
                intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
                getActivity().startActivity(intent);

                NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
                SplashActivityLifecycleCallBack.showAd = false;
            }
        });

        rl_treasure_chest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: when it reads "领取", a click starts the next hourly
                // countdown and opens HomaMainActivity with "isCountDown" set; any other label
                // shows only the tip dialog.
                if (tv_countdown.getText().equals("领取")) {
                    startCountDown();

                    Intent intent = new Intent(getActivity(), HomaMainActivity.class);
                    intent.putExtra("isCountDown", true);
                    getActivity().startActivity(intent);
                } else {
                    showTreasureTip(getActivity());
                    ApiUtils.report("btn_home_task_top_without_in");

                }
                // Both reports are sent on every click, whichever branch ran.
                NetUtils.report("左上角任务", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("home_guide_task_left");


            }
        });

        iv_home_guide_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomaMainActivity.class));
                NetUtils.report("右上角任务", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("home_guide_task_right");

            }
        });
    }

    private void startCountDown() {
        Calendar calendar = Calendar.getInstance();

        // fen and miao are the current minute and second; the hour and the milliseconds are not
        // used in the span.
        int fen = calendar.get(Calendar.MINUTE);
        int miao = calendar.get(Calendar.SECOND);
        Log.i("snmitest", "rl_treasure_chest" + calendar.get(Calendar.MINUTE) + "   " + calendar.get(Calendar.SECOND));

        //获取到开始时间
        long startTime = System.currentTimeMillis();

        //获得距离下一个整点的剩余时间
        long timeCount = 60 * 60 * 1000 - fen * 1000 * 60 - miao * 1000;
        // At 10:25:40 the span is 3,600,000 − 25·60,000 − 40·1,000 = 2,060,000 ms (34 min 20 s).
        // Because milliseconds are ignored, at 10:25:40.300 the stored end lands at 11:00:00.300.
        // The timer gets tv_countdown, this span and a 1,000 ms interval.
        mCountDownTimerUtils = new CountDownUtils(tv_countdown, timeCount, 1000, getActivity());

        mCountDownTimerUtils.start();

        //获取最终时间戳
        long endTime = startTime + timeCount;
        // The end timestamp, the span and a started flag let onResume expire or restart the
        // countdown after the fragment has been away.
        SPStaticUtils.put("treasure_task_countdown_time_end", endTime);
        SPStaticUtils.put("treasure_task_countdown_time", timeCount);
        SPStaticUtils.put("treasure_task_countdown_start", true);
        Log.i("snmitest", "treasure_task_countdown_start1133--" + DateUtils.l2s(startTime, "yyyy年MM月dd日 HH:mm:ss"));
        Log.i("snmitest", "treasure_task_countdown_start1144--" + timeCount);
        Log.i("snmitest", "treasure_task_countdown_start1155--" + DateUtils.l2s(endTime, "yyyy年MM月dd日 HH:mm:ss"));
    }

    public void showTreasureTip(Activity mContext) {
        // The report is sent before the guard, so it goes out even when the dialog is already
        // showing and nothing new opens.
        ApiUtils.report("showTreasureTip");

        if (mAdDialog != null && mAdDialog.isShowing()) {
            return;
        }
        mAdDialog = new Dialog(mContext, R.style.custom_dialog_sdk);
        View popUpView = LayoutInflater.from(mContext).inflate(R.layout.dialog_treasure, null);
        mAdDialog.setContentView(popUpView);
        mAdDialog.setCanceledOnTouchOutside(true);
        mAdDialog.setCancelable(true);
        mAdDialog.findViewById(R.id.bt_tip_ok).setOnClickListener(v -> {
            mAdDialog.dismiss();
            ApiUtils.report("showTreasureTip_close");
        });
        Window dialogWindow = mAdDialog.getWindow();
        if (dialogWindow != null) {
            // The window is stretched over the whole screen and centred, so the dialog layout
            // draws its own backdrop.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        mAdDialog.show();
    }

    public void showSelectDialog() {
        // Each call builds a new dialog; nothing here keeps a reference to it.
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_add, null);

        dialog.setContentView(popUpView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RelativeLayout rlRoot = dialog.findViewById(R.id.rl_dialog_root);
        // With the window filling the screen, the root layout stands in for the outside area, and
        // a click on it closes the dialog.
        rlRoot.setOnClickListener(v -> {
            dialog.dismiss();
        });

        ImageView ivClose = dialog.findViewById(R.id.iv_top_close);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            ApiUtils.report("showSelectDialogCloseBtn");
        });

        RelativeLayout rlCustom = dialog.findViewById(R.id.rl_custom);
        rlCustom.setOnClickListener(v -> {
            // The editor gets "type" "0", "倒计时" as the default type only when CompileType has that
            // name, and the full record list; the Serializable cast succeeds only if the list
            // object from SqlGain implements it, otherwise a ClassCastException is thrown here.
            Intent it = new Intent(getActivity(), CompileActivity.class);
            it.putExtra("type", "0");
            if (CompileType.hasName("倒计时")) {
                it.putExtra("defType", "倒计时");
            }
            it.putExtra("CompileData", (Serializable) compileDataList);
            startActivity(it);

            dialog.dismiss();
            ApiUtils.report("showSelectDialogCustom");

        });

        RelativeLayout rlFast = dialog.findViewById(R.id.rl_fast);
        rlFast.setOnClickListener(v -> {
            // The quick path opens the guided creation screen without passing the record list.
            startActivity(new Intent(getActivity(), NewCountDownGuideActivity.class));

            dialog.dismiss();
            ApiUtils.report("showSelectDialogFast");
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // If show() throws, the trace is printed and the "showSelectDialogShow" report is skipped.
        try {
            dialog.show();
            ApiUtils.report("showSelectDialogShow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 carries a type name in the "text" extra and filters the list to it, the
        // same way a tab click calls filltData.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("text");
            filltData(type, false);
        }
        // Only list taps from OnItemClick use this code; the edit entry in showEditAndDeleteDialog
        // starts ShowActivity without a request code, so it never arrives here.
        if (requestCode == REQUEST_DETAIL_ACTION && resultCode == Activity.RESULT_OK) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * For "倒计时" every record except "正计时" ones is kept and fieldType is marked; any other type
     * keeps only records of exactly that type, so passing "正计时" yields an empty list. A non-empty
     * result also updates the stored background before the adapter gets the list.
     */
    private void filltData(final String type, boolean isShowNewCountDown) {
        // A new list each time, so the list handed to the adapter earlier is not modified.
        data = new ArrayList<>();
        if (!"倒计时".equals(type)) {
            Collection<CompileData> collection = Collections2.filter(compileDataList, new Predicate<CompileData>() {
                @Override
                public boolean apply(CompileData data) {
                    return type.equals(data.type) && !"正计时".equals(data.type);
                }
            });

            // Items in this branch keep whatever fieldType the last unfiltered pass set on the
            // same shared objects.
            for (CompileData data1 : collection) {
                Log.d("typeeeeeeeeeeee 1", data1.getType());
                data.add(data1);
            }
        } else {

            boolean isTop = true;
            Collection<CompileData> collection = Collections2.filter(compileDataList, new Predicate<CompileData>() {
                @Override
                public boolean apply(CompileData data) {
                    return !"正计时".equals(data.type);
                }
            });

            // Under "theme_type_new" three records get fieldType 0, 1, 1; under any other stored
            // theme all get 2. These are the objects held in compileDataList, so the marks stay on
            // them.
            for (CompileData data1 : collection) {
                Log.d("typeeeeeeeeeeee 1", data1.getType());
                if (SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_new")) {
                    if (isTop) {
                        data1.fieldType = 0;
                        isTop = false;
                    } else {
                        data1.fieldType = 1;
                    }
                } else {
                    data1.fieldType = 2;
                }


                data.add(data1);
            }

        }
        if (isShowNewCountDown) {
            if (type.equals("倒计时")) {
                for (CompileData datas : data) {
                    // A result of "0" sets the flag; text containing "年", such as "2年3", gives 3
                    // from the part after it; plain "12" gives 12; any number below 5 sets the
                    // flag. parseInt needs that remaining text to be a plain integer, otherwise
                    // NumberFormatException leaves filltData.
                    if (Utils.dateDiff(datas.date, datas.showType).equals("0")) {
                        showNewCountDown = true;
                    } else {
                        int num = 0;
                        if (Utils.dateDiff(datas.date, datas.showType).contains("年")) {
                            num = Integer.parseInt(Utils.dateDiff(datas.date, datas.showType).split("年")[1]);
                        } else {
                            num = Integer.parseInt(Utils.dateDiff(datas.date, datas.showType));
                        }
                        if (num < 5) {
                            showNewCountDown = true;
                        }
                    }
                }
                // The guide is requested only through this EventMessage; the check never clears
                // the flag.
                if (showNewCountDown) {
                    EventBus.getDefault().post(new EventMessage("showNewCountDownGuide"));
                }
            }

        }

        // data is never null here, so only emptiness matters. The first record's bgUrl is saved
        // under "image", and the "change" post on LocalEvent.theme reaches onEvent here to redraw
        // show_bg; an empty result leaves the previous background.
        if (data != null && data.size() > 0) {
            SaveShare.saveValue(getActivity(), "image", data.get(0).bgUrl);
            ViewUtils.upBg();
            LocalEvent.theme.post("change");
        }

        mainRecyclerViewAdapter.setNewData(data);
    }

    /**
     * Rebuilds the tabs, reloads the database into compileDataList, reattaches the click handlers
     * and the adapter, and refills the unfiltered list with the guide check. It runs from
     * onCreateView and after a stick toggle, and each run clears the tab highlight because setTab
     * makes new tabs.
     */
    public void initData() {
        // MainActivity2 reloads this fragment on "changeTheme" even while another tab replaced it.
        if (getActivity() == null) {
            return;
        }
        setTab();
        Log.i("snmietst", "compileDataList===1111");
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        if (compileDataList != null && compileDataList.size() > 0) {
            for (int i = 0; i < compileDataList.size(); i++) {
                Log.i("snmietst", "compileDataList===" + compileDataList.get(i).toString());
            }
        } else {
            Log.i("snmietst", "compileDataList===null");
        }

        // Both callbacks receive adapter positions, which match data because the adapter holds
        // that list after setNewData.
        mainRecyclerViewAdapter.setOnItemClick(new MainRecyclerViewAdapter2.OnItemClick() {
            @Override
            public void OnItemLongClick(int position) {
                showEditAndDeleteDialog(position);
            }

            @Override
            public void OnItemClick(int position) {
                // Exceptions from the lookup or from starting the activity are printed and the tap
                // is dropped.
                try {
                    CompileData compileData = mainRecyclerViewAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ShowActivity.class);
                    intent.putExtra("CompileData", compileData);
                    intent.putExtra("type", "倒计时");
                    intent.putExtra("pos", position);
                    startActivityForResult(intent, REQUEST_DETAIL_ACTION);
                    MobclickAgent.onEvent(getContext(), "data_enter", compileData.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SetAdapter(recyclerMain, mainRecyclerViewAdapter, 2);

        filltData("倒计时", true);


    }

    private CompileType2[] getValues() {
        Log.w("CompileTypeChange", "getValues");

        // values() returns a fresh array on every call, so setTab can read it without affecting
        // other callers.
        return CompileType2.values();
    }

    /**
     * Refills `space` with one 40 dp tab with a 20 dp left margin for each CompileType2 value. The
     * click handler casts every child of `space` to TextView, so `space` must hold only TextViews.
     */
    private void setTab() {
        space.removeAllViews();
        CompileType2[] types = getValues();
        for (int i = 0; i < types.length; i++) {
            CompileType2 type = types[i];
            final TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPUtil.dip2px(getContext(), 40));
            params.leftMargin = DPUtil.dip2px(getContext(), 20);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);

            textView.setTextColor(getResources().getColor(R.color.black2));
            textView.setTextSize(18);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tabName = "";
                    // The clicked tab is found by its text, so every tab with matching text gets
                    // the selected colour and underline and all others the normal ones; no tab
                    // shows a selection until the first click.
                    TextView textView = (TextView) v;
                    for (int i = 0; i < space.getChildCount(); i++) {

                        TextView textView1 = ((TextView) space.getChildAt(i));
                        if (textView1.getText().toString().equals(textView.getText().toString())) {

                            textView1.setTextColor(getResources().getColor(R.color.color_tab_select));
                            Drawable drawable = getResources().getDrawable(R.drawable.bg_tab_select);
                            // setCompoundDrawables draws with the bounds set here; without
                            // setBounds the drawable would have empty bounds.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            textView1.setCompoundDrawables(null, null, null, drawable);
                        } else {
                            textView1.setTextColor(getResources().getColor(R.color.black2));
                            Drawable drawable = getResources().getDrawable(R.drawable.bg_tab_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            textView1.setCompoundDrawables(null, null, null, drawable);
                        }

                        space.invalidate();
                    }
                    // "全部" maps to "倒计时", which filltData treats as the unfiltered case; any other
                    // name filters by that exact type.
                    if ("全部".equals(textView.getText().toString())) {
                        tabName = "倒计时";
                    } else {
                        tabName = textView.getText().toString();
                    }

                    filltData(tabName, false);

                }
            });
            textView.setText(type.getName());
            space.addView(textView);
        }
    }

    /**
     * pos is an adapter position and indexes data, the list the adapter shows.
     */
    private void showEditAndDeleteDialog(int pos) {
        ApiUtils.report("showEditAndDeleteDialog");

        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        dialog.setContentView(R.layout.dialog_edit_delete);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView tvStick = dialog.findViewById(R.id.tv_stick);
        tvStick.setVisibility(View.GONE);
        // The label follows the record's stick value: "1" offers "取消置顶", anything else "置顶".
        if (data != null && data.size() > 0 && pos >= 0) {
            if (data.get(pos).stick.equals("1")) {
                tvStick.setText("取消置顶");
            } else {
                tvStick.setText("置顶");
            }
        }

        dialog.findViewById(R.id.tv_stick).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_stick_countdown");

                // Flips stick between "1" and "0" on the shared object, writes it with a new
                // SQLCreate that also replaces the field, then calls initData to reload and
                // rebuild the screen.
                CompileData data1 = data.get(pos);
                if (data1.stick.equals("1")) {
                    data1.stick = "0";
                } else {
                    data1.stick = "1";
                }
                sqlCreate = new SQLCreate(getActivity(), "Compile");
                sqlCreate.updateCompileData(data1);
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_edit_countdown");

                Intent intent = new Intent(getActivity(), ShowActivity.class);
                // Opened with startActivity on the activity, not startActivityForResult, so no
                // result comes back to onActivityResult here.
                intent.putExtra("CompileData", mainRecyclerViewAdapter.getItem(pos));
                intent.putExtra("type", "倒计时");
                intent.putExtra("pos", pos);
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_delete_countdown");

                // This local data shadows the field data and is the adapter's item at pos. On "确定"
                // it is deleted by "compileid" through the sqlCreate field, the list reloads
                // through the handler, and UtilHelper.clearFirstData runs.
                CompileData data = mainRecyclerViewAdapter.getItem(pos);
                new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + data.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sqlCreate.delete("compileid", data);
                        SmToast.toast("删除成功");
                        handler.sendEmptyMessage(1);
                        UtilHelper.clearFirstData();
                        MobclickAgent.onEvent(getContext(), "data_delete", data.toString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).create().show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            ApiUtils.report("btn_cancle_countdown");
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }

        dialog.show();
    }

    /**
     * Uses the existing sqlCreate, so initData must have run; clear() empties the old list object
     * before the field points at the new result. The adapter is attached again and the list
     * refilled without the guide check.
     */
    public void updateCountDown() {
        compileDataList.clear();
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        SetAdapter(recyclerMain, mainRecyclerViewAdapter, 2);
        filltData("倒计时", false);
        Log.i("eventbus", "onReceiveMsg===>>" + compileDataList.size());
    }

    /**
     * Each call installs a new vertical LinearLayoutManager and DefaultItemAnimator before setting
     * the adapter; every caller in this file passes 2 as the load-animation value.
     */
    private void SetAdapter(final RecyclerView recyclerView, BaseQuickAdapter adapter, int anim) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.openLoadAnimation(anim);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    public void setBackGround() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The settings guide shows until the settings entry is tapped once, which stores false; a
        // missing key reads as true.
        if (SPStaticUtils.getBoolean("showGuideSet", true)) {
            rl_guide_set.setVisibility(View.VISIBLE);
        } else {
            rl_guide_set.setVisibility(View.GONE);
        }

        // Constents.ISRESU is a shared static flag; it is cleared before the reload is posted, so
        // one raised flag causes one reload.
        if (Constents.ISRESU) {
            Constents.ISRESU = false;
            handler.sendEmptyMessage(1);
        }
        HelpUtils.setVip(getActivity());
        // The VIP button shows only when "is_open_ad" and MyApplication.showOtherAD are both true,
        // except for a VIP user with "clean_mode_open" on. Whenever it shows, the task icon and
        // the treasure chest show with their GIFs too; in the hiding branches those two keep
        // whatever visibility they had.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            if (SharedPUtils.getIsVip(getActivity())) {
                if (SPStaticUtils.getBoolean("clean_mode_open")) {
                    floatbutton_guide_vip.setVisibility(View.GONE);
                } else {
                    if (MyApplication.showOtherAD) {
                        floatbutton_guide_vip.setVisibility(View.VISIBLE);
                        iv_home_guide_task.setVisibility(View.VISIBLE);
                        Glide.with(iv_home_guide_task).asGif().load(R.drawable.icon_task).into(iv_home_guide_task);

                        rl_treasure_chest.setVisibility(View.VISIBLE);
                        Glide.with(iv_treasure_chest).asGif().load(R.drawable.icon_treasure_chest).into(iv_treasure_chest);

                    } else {
                        floatbutton_guide_vip.setVisibility(View.GONE);
                    }

                }

            } else {
                if (MyApplication.showOtherAD) {
                    floatbutton_guide_vip.setVisibility(View.VISIBLE);
                    iv_home_guide_task.setVisibility(View.VISIBLE);
                    Glide.with(iv_home_guide_task).asGif().load(R.drawable.icon_task).into(iv_home_guide_task);

                    rl_treasure_chest.setVisibility(View.VISIBLE);
                    Glide.with(iv_treasure_chest).asGif().load(R.drawable.icon_treasure_chest).into(iv_treasure_chest);
                } else {
                    floatbutton_guide_vip.setVisibility(View.GONE);
                }
            }
        } else {
            floatbutton_guide_vip.setVisibility(View.GONE);
        }

        long currenttime = System.currentTimeMillis();
        // An end time of 0 means none was stored; once the current time passes a stored end, the
        // started flag is cleared.
        if (SPStaticUtils.getLong("treasure_task_countdown_time_end", 0) > 0) {
            if (currenttime > SPStaticUtils.getLong("treasure_task_countdown_time_end", 0)) {
                SPStaticUtils.put("treasure_task_countdown_start", false);
            }
        }
        Log.i("snmitest", "treasure_task_countdown_start11--" + DateUtils.l2s(currenttime, "yyyy年MM月dd日 HH:mm:ss"));
        Log.i("snmitest", "treasure_task_countdown_start1122--" + DateUtils.l2s(SPStaticUtils.getLong("treasure_task_countdown_time_end", 0), "yyyy年MM月dd日 HH:mm:ss"));

        // With the flag off, a timer is cancelled only if it exists and its label already reads
        // "领取", and the label is then set to "领取" again.
        if (!SPStaticUtils.getBoolean("treasure_task_countdown_start")) {
            if (tv_countdown != null && tv_countdown.getText().equals("领取")) {

                if (mCountDownTimerUtils != null) {
                    try {
                        mCountDownTimerUtils.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_countdown.setText("领取");
                }

            }

        } else {
            if (tv_countdown != null) {
                if (mCountDownTimerUtils != null) {
                    try {
                        mCountDownTimerUtils.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // With the flag still on, any old timer is cancelled and startCountDown counts from
            // now. Since the stored end is the next whole hour, counting from now aims at that
            // same hour: at 10:50:00 it runs 600,000 ms. The stored keys are rewritten as well.
            startCountDown();
        }

        // With other ads off, the settings guide is hidden and entries depend on the package name:
        // four names hide the settings entry, one of them also hides the add button, and a fifth
        // shows the add button and hides settings. INVISIBLE keeps their space in the layout.
        if (!MyApplication.showOtherAD) {
            rl_guide_set.setVisibility(View.GONE);

            //按包名调整设置入口和+号的显示
            if (getActivity().getPackageName().equals("com.snmi.dsrz.countdownday") ||
                    getActivity().getPackageName().equals("com.snmi.xs.countdownday") ||
                    getActivity().getPackageName().equals("com.sm.countdownday") ||
                    getActivity().getPackageName().equals("com.snmi.la.countdownday")
            ) {
                ll_setting.setVisibility(View.INVISIBLE);
            }

            if (getActivity().getPackageName().equals("com.snmi.dsrz.countdownday")) {
                floatbutton.setVisibility(View.INVISIBLE);
            }

            if (getActivity().getPackageName().equals("com.snmi.jr.countdownday")) {
                floatbutton.setVisibility(View.VISIBLE);
                ll_setting.setVisibility(View.INVISIBLE);
            }

        }


    }


    /**
     * Redraws rows from the adapter's current list without reloading or refiltering, which suits
     * items changed in place.
     */
    public void refresh() {
        if (mainRecyclerViewAdapter != null) {
            mainRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void upDateWidget() {
        // Every stored widget row whose id is not -1 is redrawn through
        // MyDayWidget.updateAppWidget using the application context.
        List<WidgetBean> mData = DBOperateDao.getInstance(MyApplication.getAppContext()).queryAllWidgetData();
        Log.d("MyDayWidget", mData.toString());
        for (WidgetBean mBean : mData) {
            if (mBean.getWidgetId() != -1) {
                MyDayWidget.updateAppWidget(MyApplication.getAppContext(), AppWidgetManager.getInstance(MyApplication.getAppContext()), mBean.getWidgetId());
            }
        }
    }

    /**
     * Lets other classes ask for a reload; the work runs later on the handler's looper rather than
     * inside the caller.
     */
    public void updateList() {
        handler.sendEmptyMessage(1);
    }


    //banner监听器
    public class BannerMonitor implements BannerListener {
        /**
         * Keeps the location id and context it is given; every BannerListener callback below has
         * an empty body, so banner events cause no action.
         */
        private String loactionID;
        private Context mContext;

        public BannerMonitor(String loactionID, Context mContext) {
            super();
            this.loactionID = loactionID;
            this.mContext = mContext;
        }

        @Override
        public void adpageClosed() {
        }

        @Override
        public void bannerClicked() {
        }

        @Override
        public void bannerClosed() {
        }

        @Override
        public void bannerShown(String s) {
        }

        @Override
        public void noAdFound() {
        }

        @Override
        public void qtClicked(String s) {
        }
    }

}
