/*
 * Shows the user's countdown entries on the home screen and routes edits back into the list. Rows
 * are read from the "Compile" table into compileDataList. filltData filters them by the type shown
 * in title_tv into data, which MainRecyclerViewAdapter2 displays. Taps open ShowActivity. A long
 * press opens a pin, edit or delete dialog that writes to the database and then messages handler,
 * which reloads the table and refreshes home-screen widgets. onResume sets which promotional
 * buttons are visible from stored preferences and restarts the hourly treasure countdown while its
 * started flag is set. The theme bus and EventBus are registered from onViewCreated until
 * onDestroyView.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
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
import com.example.a14409.countdownday.entity.original.CompileType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.CompileTypeChangeActivity;
import com.example.a14409.countdownday.ui.activity.GuideBuyActivity;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.example.a14409.countdownday.ui.activity.NewCountDownGuideActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.adapter.MainRecyclerViewAdapter2;
import com.example.a14409.countdownday.ui.view.DeleteDialog;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.CountDownUtils;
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

public class MainFragment extends Fragment {


    @BindView(R.id.ll_main)
    View llMain;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.title_menu)
    View title_menu;
    /**
     * Not bound by ButterKnife; onCreateView looks it up by the same id that llMain is bound to.
     */
    LinearLayout ll_main;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.floatbutton)
    ImageView floatbutton;
    @BindView(R.id.floatbutton_guide_vip)
    ImageView floatbutton_guide_vip;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_guide_set)
    RelativeLayout rl_guide_set;
    @BindView(R.id.iv_home_guide_task)
    ImageView iv_home_guide_task;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.rl_treasure_chest)
    RelativeLayout rl_treasure_chest;
    @BindView(R.id.iv_treasure_chest)
    ImageView iv_treasure_chest;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;

    private DeleteDialog deleteDialog;
    private ImageView head_portrait;
    private View mRootView;
    /**
     * The filtered list last handed to the adapter, rebuilt by every filltData call. Positions
     * from adapter callbacks index into it, for example in showEditAndDeleteDialog.
     */
    ArrayList<CompileData> data;
    private RecyclerView recyclerView;
    /**
     * Created once with the fragment, so it outlives view recreation; SetAdapter attaches this
     * same instance to the RecyclerView again on each call.
     */
    private final MainRecyclerViewAdapter2 mainRecyclerViewAdapter = new MainRecyclerViewAdapter2();
    /**
     * All rows of the table, unfiltered. Reloads replace the reference; updateCountDown also
     * clears the old list first.
     */
    private List<CompileData> compileDataList = new ArrayList<>();
    private int list;
    private boolean isSwipe = false;
    /**
     * filltData only ever sets this to true, when it finds an entry less than five days away.
     */
    private boolean showNewCountDown = false;
    private CompileData compile;
    Dialog mAdDialog;
    /**
     * The running treasure countdown. Each startCountDown replaces it, and onResume cancels the
     * old one before starting another.
     */
    CountDownUtils mCountDownTimerUtils;
    /**
     * Any message, whatever its what value, reloads every row from the "Compile" table. It then
     * reapplies the type currently shown in the title and refreshes all home-screen widgets.
     * Deletes, pin toggles, detail results, onResume and updateList all go through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fresh SQLCreate is built per message, separate from the shared sqlCreate field.
            SQLCreate sqlCreate = new SQLCreate(getActivity(), "Compile");
            compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
            // Passing the current title keeps the user's chosen type filter across reloads; false
            // skips the near-date check.
            filltData(title_tv.getText().toString(),false);
            upDateWidget();

        }
    };
    /**
     * Kept distinct from request code 100, which the title click uses for the type picker, so
     * onActivityResult can tell the two results apart.
     */
    private int REQUEST_DETAIL_ACTION = 101;
    /**
     * Shared helper for the table, set by initData and replaced by the pin toggle; both delete
     * paths and updateCountDown use whatever instance it holds.
     */
    SQLCreate sqlCreate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. Binding, listeners, the data load and
        // the theme all run only on the first inflation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_main, container, false);
            ll_main = mRootView.findViewById(R.id.ll_main);
            // Must run before setListener, which attaches listeners to the bound views.
            ButterKnife.bind(this, mRootView);
            /*先获取到数据库里面的数据源*/
            setListener();
            // initData loads rows and fills the list before setTheme colors the header.
            initData();
            setTheme();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalEvent.theme.register(this);
        EventBus.getDefault().register(this);
        // The theme post made by filltData during initData happens before this fragment registers,
        // so the background is applied directly here. The argument is ignored by onEvent.
        onEvent(null);
    }

    /**
     * Both buses are registered again in every onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalEvent.theme.unregister(this);
        // greenrobot EventBus throws if the same subscriber registers twice, so this unregister
        // must pair with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Guava-bus subscriber for LocalEvent.theme. Any posted string, including the "change" posted
     * by filltData, reloads the background image, so the argument's value does not matter.
     */
    @Subscribe
    public void onEvent(String bean) {
//界面创建之前可能界面被销毁了
        if (mRootView != null) {
            ViewUtils.setImageBg((ImageView) mRootView.findViewById(R.id.show_bg));
        }
    }

    /**
     * Delivered on the main thread. Only "checkNewCountDownGuide" acts: it shows every countdown
     * entry again with the near-date check on, but leaves the title text as it is.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String msg) {
        if (msg.equals("checkNewCountDownGuide")) {
            filltData("倒计时", true);
        }
    }

    /**
     * The header uses the primary dark color only for "theme_type_old". Any other value, including
     * the default when the key is missing, makes it transparent.
     */
    public void setTheme() {
        if (getActivity() == null)
            return;
        String theme_type = SPStaticUtils.getString("theme_type", "theme_type_new");
        if (theme_type.equals("theme_type_old")) {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));

        } else {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    private void setListener() {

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
        // Opens the type picker with request code 100; its "text" result becomes the new title and
        // filter in onActivityResult.
        title_tv.setOnClickListener(v -> CompileTypeChangeActivity.start(this, title_tv, 100));
        title_menu.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MoreActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_setting");
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSettingActivity.class));
                rl_guide_set.setVisibility(View.GONE);
                // Persisting false keeps the settings guide hidden on every later onResume, which
                // reads this key with a default of true.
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
        // Loads the drawable as an animated GIF into the VIP button.
        Glide.with(getActivity()).asGif().load(R.drawable.icon_home_vip)
                .into(floatbutton_guide_vip);
        floatbutton_guide_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.report("vip_button");
                Intent intent = new Intent(getActivity(), MemberVipActivity.class);
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("user_WxAppid", Contants.WE_CHAT_ID);
                intent.putExtra("AuthSDKInfoStr", Contants.ONE_LOGIN);
                // Passes the callback class by name as an extra to the member screen.
                intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
                getActivity().startActivity(intent);

                NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
                // Clears the static showAd flag on the splash lifecycle callback before leaving
                // for the member screen.
                SplashActivityLifecycleCallBack.showAd = false;
            }
        });
        rl_treasure_chest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the label reads exactly "领取" does a new countdown start and the task
                // screen open with isCountDown set. Any other label, such as a running countdown,
                // shows the tip dialog instead.
                if (tv_countdown.getText().equals("领取")) {
                    startCountDown();
                    Intent intent = new Intent(getActivity(), HomaMainActivity.class);
                    intent.putExtra("isCountDown", true);
                    getActivity().startActivity(intent);
                } else {
                    showTreasureTip(getActivity());
                    ApiUtils.report("btn_home_task_top_without_in");
                }
                NetUtils.report("左上角任务", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("home_guide_task_left");
            }
        });
        iv_home_guide_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomaMainActivity.class);
                startActivity(intent);
                NetUtils.report("右上角任务", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("home_guide_task_right");
            }
        });
    }

    private void startCountDown() {
        Calendar instance = Calendar.getInstance();
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        Log.i("snmitest", "rl_treasure_chest" + instance.get(Calendar.MINUTE) + "   " + instance.get(Calendar.SECOND));
        long current_time = System.currentTimeMillis();
        // time left until the next full hour
        long time_out = 60 * 60 * 1000 - minute * 1000 * 60 - second * 1000;
        // Ticks every 1000 ms and writes into tv_countdown.
        mCountDownTimerUtils = new CountDownUtils(tv_countdown, time_out, 1000, getActivity());
        mCountDownTimerUtils.start();
        // The absolute end time is stored so onResume can compare it with the wall clock. The
        // duration and the started flag are stored with it.
        SPStaticUtils.put("treasure_task_countdown_time_end", current_time + time_out);
        SPStaticUtils.put("treasure_task_countdown_time", time_out);
        SPStaticUtils.put("treasure_task_countdown_start", true);
        Log.i("snmitest", "treasure_task_countdown_start1133--" + DateUtils.l2s(current_time, "yyyy年MM月dd日 HH:mm:ss"));
        Log.i("snmitest", "treasure_task_countdown_start1144--" + time_out);
        Log.i("snmitest", "treasure_task_countdown_start1155--" + DateUtils.l2s(current_time + time_out, "yyyy年MM月dd日 HH:mm:ss"));
    }

    public void showTreasureTip(Activity context) {
        ApiUtils.report("showTreasureTip");
        // Returns early while a tip is already showing, so repeated taps never stack dialogs.
        if (mAdDialog != null && mAdDialog.isShowing()) {
            return;
        }
        // The dialog is sized to fill the screen and centered further down; the same setup is used
        // by the other dialogs in this class.
        mAdDialog = new Dialog(context, R.style.custom_dialog_sdk);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_treasure, null);
        mAdDialog.setContentView(contentView);
        mAdDialog.setCanceledOnTouchOutside(true);
        mAdDialog.setCancelable(true);
        contentView.findViewById(R.id.bt_tip_ok).setOnClickListener(v -> {
            mAdDialog.dismiss();
            ApiUtils.report("showTreasureTip_close");
        });
        Window dialogWindow = mAdDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        mAdDialog.show();
    }


    public void showSelectDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_add, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        RelativeLayout rl_dialog_root = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_root);
        // Tapping the full-screen backdrop dismisses the dialog, acting as an outside tap because
        // the window fills the screen.
        rl_dialog_root.setOnClickListener(view -> dialog.dismiss());

        ImageView iv_top_close = (ImageView) dialog.findViewById(R.id.iv_top_close);
        iv_top_close.setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("showSelectDialogCloseBtn");
        });
        RelativeLayout rl_custom = (RelativeLayout) dialog.findViewById(R.id.rl_custom);
        rl_custom.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CompileActivity.class);
            intent.putExtra("type", "0");
            String s = title_tv.getText().toString();
            // Preselects the type in the editor only when the title text is a known CompileType
            // name.
            if (CompileType.hasName(s)) {
                intent.putExtra("defType", s);
            }
            // Sends the full unfiltered list, not the filtered data.
            intent.putExtra("CompileData", (Serializable) compileDataList);
            startActivity(intent);
            dialog.dismiss();
            ApiUtils.report("showSelectDialogCustom");
        });
        RelativeLayout rl_fast = (RelativeLayout) dialog.findViewById(R.id.rl_fast);
        rl_fast.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), NewCountDownGuideActivity.class));
            dialog.dismiss();
            ApiUtils.report("showSelectDialogFast");

        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // An exception from show() is only printed, and the show report is skipped.
        try {
            dialog.show();
            ApiUtils.report("showSelectDialogShow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the type picker. With RESULT_OK, the "text" extra replaces the title and
        // refilters the list without reloading from the database.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("text");
            title_tv.setText(text);
            filltData(text, false);
        }
        if (requestCode == REQUEST_DETAIL_ACTION && resultCode == Activity.RESULT_OK) {
            // The detail screen reported a change, so the whole table is reloaded through handler.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * "倒计时" acts as the show-all value. Any other cType keeps only entries whose type equals it.
     * "正计时" entries are excluded in both branches, so a cType of "正计时" yields an empty list.
     */
    private void filltData(String cType, boolean isShowNewCountDown) {
        data = new ArrayList<>();
        if (!"倒计时".equals(cType)) {
            final String type = cType;
            Collection<CompileData> filter = Collections2.filter(compileDataList, new Predicate<CompileData>() {
                @Override
                public boolean apply(@Nullable CompileData input) {
                    return type.equals(input.type) && !"正计时".equals(input.type);
                }
            });
            for (CompileData compileData : filter) {
                Log.d("typeeeeeeeeeeee 1", compileData.getType());
                data.add(compileData);
            }
        } else {

            Collection<CompileData> filter = Collections2.filter(compileDataList, new Predicate<CompileData>() {
                @Override
                public boolean apply(@Nullable CompileData input) {
                    return !"正计时".equals(input.type);
                }

            });

            boolean isFirst = true;
            for (CompileData compileData : filter) {
                Log.d("typeeeeeeeeeeee 1", compileData.getType());
                // Under the new theme, the first kept entry gets fieldType 0 and the rest get 1.
                // Under any other theme, all get 2. With three entries under the new theme, that
                // gives 0, 1, 1.
                String theme_type = SPStaticUtils.getString("theme_type", "theme_type_new");
                if (theme_type.equals("theme_type_new")) {
                    if (isFirst) {
                        isFirst = false;
                        compileData.fieldType = 0;
                    } else {
                        compileData.fieldType = 1;
                    }
                } else {
                    compileData.fieldType = 2;
                }

                data.add(compileData);
            }
        }
        // Only for the show-all view with the flag on. A dateDiff result of "0" sets
        // showNewCountDown. Otherwise the text after the first "年", or the whole string if there
        // is none, is parsed, and a value below 5 sets it: "3" sets it, "12" does not.
        if (isShowNewCountDown && cType.equals("倒计时")) {
            for (CompileData compileData : data) {
                if (Utils.dateDiff(compileData.date, compileData.showType).equals("0")) {
                    showNewCountDown = true;
                } else {
                    String days = Utils.dateDiff(compileData.date, compileData.showType).contains("年") ? Utils.dateDiff(compileData.date, compileData.showType).split("年")[1] : Utils.dateDiff(compileData.date, compileData.showType);
                    if (Integer.parseInt(days) < 5)
                        showNewCountDown = true;
                }
            }
        }
        // The first displayed entry's bgUrl becomes the saved "image". Posting "change" reaches
        // onEvent, which reloads the background. An empty result leaves the previous background in
        // place.
        if (data != null && data.size() > 0) {
            SaveShare.saveValue(getActivity(), "image", data.get(0).bgUrl);
            ViewUtils.upBg();
            LocalEvent.theme.post("change");

        }
        // Replaces the adapter's contents with data, so adapter positions match indexes into data.
        mainRecyclerViewAdapter.setNewData(data);
    }

    /**
     * This reloads from the database and sets the item listeners and the adapter again on each
     * call.
     */
    public void initData() {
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
        // Sets the click callbacks again on the same adapter; each call replaces the previous
        // ones.
        mainRecyclerViewAdapter.setOnItemClick(new MainRecyclerViewAdapter2.OnItemClick() {
            @Override
            public void OnItemLongClick(int pos) {
                showEditAndDeleteDialog(pos);
            }

            @Override
            public void OnItemClick(int pos) {
                try {
                    CompileData itm = mainRecyclerViewAdapter.getItem(pos);
                    Intent intent = new Intent(getActivity(), ShowActivity.class);
                    intent.putExtra("CompileData", itm);
                    intent.putExtra("type", "倒计时");
                    intent.putExtra("pos", pos);
                    // Started for a result so that a RESULT_OK from the detail screen triggers a
                    // reload through REQUEST_DETAIL_ACTION.
                    startActivityForResult(intent, REQUEST_DETAIL_ACTION);

                    MobclickAgent.onEvent(getContext(), "data_enter", itm.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SetAdapter(recyclerMain, mainRecyclerViewAdapter, 2);
        // The first load runs the near-date check.
        filltData("倒计时", true);
    }

    private void showEditAndDeleteDialog(int pos) {
        ApiUtils.report("showEditAndDeleteDialog");
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        dialog.setContentView(R.layout.dialog_edit_delete);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tv_stick = dialog.findViewById(R.id.tv_stick);
        // If data is empty or pos is negative, the pin label keeps its layout text.
        if (data != null && data.size() > 0 && pos >= 0) {
            CompileData compileData = data.get(pos);
            // "1" means pinned; any other value counts as unpinned, and a toggle writes "0" or
            // "1".
            if (compileData.stick.equals("1")) {
                tv_stick.setText("取消置顶");
            } else {
                tv_stick.setText("置顶");
            }
        }
        dialog.findViewById(R.id.tv_stick).setOnClickListener(view -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_stick_countdown");
                // Flips the flag on the object held in data, writes it to the table, then reloads
                // so the displayed order comes from the database.
                CompileData compileData = data.get(pos);
                if (compileData.stick.equals("1")) {
                    compileData.stick = "0";
                } else {
                    compileData.stick = "1";
                }
                sqlCreate = new SQLCreate(getActivity(), "Compile");
                sqlCreate.updateCompileData(compileData);
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        dialog.findViewById(R.id.tv_edit).setOnClickListener(view -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_edit_countdown");
                Intent intent = new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("CompileData", mainRecyclerViewAdapter.getItem(pos));
                intent.putExtra("type", "倒计时");
                intent.putExtra("pos", pos);
                // Started without a result code, so returning from this edit path does not trigger
                // onActivityResult. The list refreshes only through onResume's ISRESU flag or
                // another reload.
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_delete_countdown");
                // The item is read before the confirmation appears, so the confirm handler deletes
                // this exact entry even if the list changes meanwhile.
                CompileData itm = mainRecyclerViewAdapter.getItem(pos);
                new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + itm.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the shared sqlCreate, which initData sets before any item can be
                        // long-pressed.
                        sqlCreate.delete("compileid", itm);
                        SmToast.toast("删除成功");
                        handler.sendEmptyMessage(1);
                        UtilHelper.clearFirstData();
                        MobclickAgent.onEvent(getContext(), "data_delete", itm.toString());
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
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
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

    public void updateCountDown() {
        // Clears the old list, then rereads the table through the shared sqlCreate. It reattaches
        // the adapter and refills the show-all view without the near-date check.
        compileDataList.clear();
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        SetAdapter(recyclerMain, mainRecyclerViewAdapter, 2);
        filltData("倒计时", false);
        Log.i("eventbus", "onReceiveMsg===>>" + compileDataList.size());
    }

    /**
     * Gives the list a vertical LinearLayoutManager, load animation type 2 and the default item
     * animator, then attaches the adapter.
     */
    private void SetAdapter(RecyclerView recyclerView, BaseQuickAdapter quickAdapter, int i) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        quickAdapter.openLoadAnimation(2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(quickAdapter);
    }

    /**
     * Child long-click handler that asks for confirmation, deletes the row and reloads through
     * handler. It returns false from the callback.
     */
    private final BaseQuickAdapter.OnItemChildLongClickListener onLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, final View view, final int pos) {
            final CompileData itm = (CompileData) adapter.getItem(pos);
            new AlertDialog.Builder(getActivity()).setMessage("是否删除< " + itm.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sqlCreate.delete("compileid", itm);
                    SmToast.toast("删除成功");

                    handler.sendEmptyMessage(1);
                    MobclickAgent.onEvent(getContext(), "data_delete", itm.toString());
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCancelable(false).create().show();

            return false;
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The key defaults to true, so the settings guide shows until the settings button has been
        // tapped once.
        boolean isShowGuide = SPStaticUtils.getBoolean("showGuideSet", true);
        if (isShowGuide) {
            rl_guide_set.setVisibility(View.VISIBLE);
        } else {
            rl_guide_set.setVisibility(View.GONE);
        }

        // ISRESU is a static flag that other screens can set. It is cleared before the reload so
        // each set causes exactly one reload.
        if (Constents.ISRESU) {
            Constents.ISRESU = false;
            handler.sendEmptyMessage(1);
        }
        HelpUtils.setVip(getActivity());
        // If is_open_ad is off, the VIP button is hidden. For a VIP user with clean_mode_open on,
        // it is also hidden. Otherwise showOtherAD decides: when true, the VIP button, task icon
        // and treasure chest are shown. The task icon and chest are only made visible here and are
        // not hidden in the other branches.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            if (SharedPUtils.getIsVip(getActivity())) {
                //是会员
                if (SPStaticUtils.getBoolean("clean_mode_open")) {
                    //clean模式
                    floatbutton_guide_vip.setVisibility(View.GONE);
                } else {
                    if (MyApplication.showOtherAD) {
                        floatbutton_guide_vip.setVisibility(View.VISIBLE);
                        iv_home_guide_task.setVisibility(View.VISIBLE);
                        Glide.with(iv_home_guide_task)
                                .asGif().load(R.drawable.icon_task)
                                .into(iv_home_guide_task);
                        rl_treasure_chest.setVisibility(View.VISIBLE);
                        Glide.with(iv_treasure_chest)
                                .asGif().load(R.drawable.icon_treasure_chest)
                                .into(iv_treasure_chest);
                    } else {
                        floatbutton_guide_vip.setVisibility(View.GONE);
                    }
                }
            } else {
                //不是会员
                if (MyApplication.showOtherAD) {
                    floatbutton_guide_vip.setVisibility(View.VISIBLE);
                    iv_home_guide_task.setVisibility(View.VISIBLE);
                    Glide.with(iv_home_guide_task)
                            .asGif().load(R.drawable.icon_task)
                            .into(iv_home_guide_task);
                    rl_treasure_chest.setVisibility(View.VISIBLE);
                    Glide.with(iv_treasure_chest)
                            .asGif().load(R.drawable.icon_treasure_chest)
                            .into(iv_treasure_chest);
                } else {
                    floatbutton_guide_vip.setVisibility(View.GONE);
                }
            }
        } else {
            floatbutton_guide_vip.setVisibility(View.GONE);
        }
        long currentTime = System.currentTimeMillis();
        // An end time of 0 means no countdown was ever started. Once the wall clock passes a
        // stored end, the started flag is cleared.
        if (SPStaticUtils.getLong("treasure_task_countdown_time_end", 0) > 0) {
            if (currentTime > SPStaticUtils.getLong("treasure_task_countdown_time_end", 0)) {
                SPStaticUtils.put("treasure_task_countdown_start", false);
            }
        }
        Log.i("snmitest", "treasure_task_countdown_start11--" + DateUtils.l2s(currentTime, "yyyy年MM月dd日 HH:mm:ss"));
        Log.i("snmitest", "treasure_task_countdown_start1122--" + DateUtils.l2s(SPStaticUtils.getLong("treasure_task_countdown_time_end", 0), "yyyy年MM月dd日 HH:mm:ss"));
        // With the flag cleared, a label already reading "领取" is set to "领取" again and its timer
        // cancelled.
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
            // With the flag set, any old timer is cancelled and startCountDown runs. It measures
            // from now to the next full hour instead of restoring the stored end, and overwrites
            // the stored end time. Resuming at 10:50:00 gives 600000 ms.
            if (tv_countdown != null) {
                if (mCountDownTimerUtils != null) {
                    try {
                        mCountDownTimerUtils.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            startCountDown();
        }
        // When showOtherAD is off, the settings guide is always hidden. The settings entry and the
        // add button are made invisible only for the application package names checked below.
        if (!MyApplication.showOtherAD) {
            rl_guide_set.setVisibility(View.GONE);
            if (getActivity().getPackageName().equals("com.snmi.dsrz.countdownday")
                    || getActivity().getPackageName().equals("com.snmi.xs.countdownday")
                    || getActivity().getPackageName().equals("com.snmi.la.countdownday")) {
                ll_setting.setVisibility(View.INVISIBLE);
            }
            if (getActivity().getPackageName().equals("com.snmi.dsrz.countdownday")) {
                floatbutton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setBackGround() {
    }

    /**
     * Redraws the current rows without rereading the table.
     */
    public void refresh() {
        if(mainRecyclerViewAdapter!=null) {
            mainRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Banner listener that stores the location id and context passed to its constructor.
     */
    public class BannerMonitor implements BannerListener {

        private String loactionID;
        private Context mContext;

        public BannerMonitor(String loactionID, Context mContext) {
            this.loactionID = loactionID;
            this.mContext = mContext;
        }

        @Override
        public void bannerClicked() {

        }

        @Override
        public void qtClicked(String s) {

        }

        @Override
        public void bannerClosed() {

        }

        @Override
        public void adpageClosed() {

        }

        @Override
        public void noAdFound() {

        }

        @Override
        public void bannerShown(String arg0) {

        }
    }


    /**
     * 数据改变 通知窗口小部件重新获取数据
     */
    public void upDateWidget() {
        // Reads every stored widget record through the application context.
        List<WidgetBean> widgetBeans = DBOperateDao.getInstance(MyApplication.getAppContext()).queryAllWidgetData();
        Log.d("MyDayWidget", widgetBeans.toString());
        for (WidgetBean widgetBean : widgetBeans) {
            // Records with widget id -1 are skipped, so only real widget ids are asked to redraw.
            if (widgetBean.getWidgetId() == -1) {
                continue;
            }
            MyDayWidget.updateAppWidget(MyApplication.getAppContext(), AppWidgetManager.getInstance(MyApplication.getAppContext()), widgetBean.getWidgetId());
        }
    }
    /**
     * Sends a message rather than reloading inline, so the reload runs later on the handler's
     * looper with the same filter and widget refresh as every other reload.
     */
    public void updateList(){
        handler.sendEmptyMessage(1);
    }

}
