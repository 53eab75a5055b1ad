/*
 * Hosts the app's main screen, where a bottom RadioGroup swaps fragments into fl_content, a side
 * drawer offers shortcuts and policy pages, and a Timer refreshes whichever count fragment is
 * visible once a second. onCreate binds the views, seeds default rows when the stored launch count
 * calls for it, registers for EventBus messages, starts the lock foreground service and fills the
 * wallpaper table on a worker thread. Preference keys carry state between runs: one-shot guide and
 * dialog flags, the chosen theme, the upload flag and the launch count. onResume works out which
 * bottom entries are visible from the ad, VIP and clean-mode flags, and onReceiveMsg turns string
 * messages into dialogs, theme changes and fragment refreshes. initView must run before setTheme,
 * and the Timer started in initView is cancelled in onDestroy.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.UploadCountDownBean;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.fragment.MainFragment2;
import com.example.a14409.countdownday.ui.fragment.MoreFragment;
import com.example.a14409.countdownday.ui.fragment.TimeCounterFragment;
import com.example.a14409.countdownday.ui.fragment.UtilsFragment;
import com.example.a14409.countdownday.ui.fragment.WebFragment;
import com.example.a14409.countdownday.ui.service.LockService;
import com.example.a14409.countdownday.ui.view.guideview.GuideManager;
import com.example.a14409.countdownday.utils.AppMarketUtil;
import com.example.a14409.countdownday.utils.Contants;
import com.example.a14409.countdownday.utils.DPUtil;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.DateUtils;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.example.a14409.countdownday.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import com.snmi.baselibrary.activity.BaseActivity;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.baselibrary.utils.AppUtils;
import com.snmi.baselibrary.utils.CommonUtils;
import com.snmi.baselibrary.view.CommonPrivacyPolicyDialog;
import com.snmi.lib.ad.InsertAdUtils;
import com.snmi.lib.ad.InteractionExpressUtils;
import com.snmi.lib.ad.NewInteractionExpressUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.lib.utils.HelpUtils;
import com.snmi.login.ui.bean.UserInfoBean;
import com.snmi.login.ui.fragment.MyFragment;
import com.snmi.login.ui.utils.AppUtilsDevices;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.sm_fl.activity.HomaMainActivity;
import com.snmi.snmi_sugg.Interface.SuggestionInterface;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.wind.me.xskinloader.SkinInflaterFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity2 extends BaseActivity implements SuggestionInterface {

    /**
     * Both are set near the end of initView and are not read again in the methods shown.
     */
    private ActivityManager activityManager;
    private String packageName;


    /**
     * Opened from the left by the "openMenu" event and closed after every header-row click in
     * initNavigation.
     */
    DrawerLayout drawer;
    NavigationView navigationview;
    private RelativeLayout ll_activity_main;
    private RelativeLayout ll_guide;
    private RelativeLayout rl_guide_bg;
    private ImageView iv_guide_close;

    /**
     * Database helper for "Compile". The wallpaper thread in onCreate reassigns this field, so
     * once that thread has run the field holds the last instance it created.
     */
    private SQLCreate sqlCreate;

    private FrameLayout mContentFrame;
    private RadioGroup radioGroupMain;
    private RadioButton rb_center;
    private RadioButton rb_more;
    private RadioButton rb_count;
    private RadioButton rb_work;
    private RadioButton rb_diary;
    private RadioButton rb_time;
    private RadioButton rb_util;
    private RadioButton rb_mine;
    private RadioButton rb_order_count;
    private LinearLayout ll_fl;
    private RelativeLayout rl_clean_mode_guide;

    /**
     * Guide mask that hides itself on tap and records "show_square_tips" as true.
     */
    private View maskView;

    /**
     * These fragments are created once with the activity and reused on every switch, so their
     * state survives tab changes. The rb_time and rb_mine branches build a new fragment each time
     * instead.
     */
    private MainFragment2 mainFragment = new MainFragment2();
    private TimeCounterFragment timeCounterFragment = new TimeCounterFragment();
    private MoreFragment moreFragment = new MoreFragment();
    private UtilsFragment utilsFragment = new UtilsFragment();
    private WebFragment webFragment = new WebFragment();
    private ImageView ivReward;
    private boolean mHasShowDownloadActive = false;
    private boolean isRefreshed = true;
    private boolean isOpenCamera = false;
    private boolean showTopMessageAdOnResume = false;
    private boolean stopradioGroupMain=false;

    /**
     * Assigned only inside initGuideManager, so it stays null when the first-run guide is not
     * built.
     */
    GuideManager guideManager;
    /**
     * Created in initView and cancelled in onDestroy. Its ticks hop to the UI thread before
     * touching fragments.
     */
    private Timer timer;

    /**
     * Order matters here: the inflater factory goes in before super.onCreate, the theme goes in
     * before setContentView, initTime runs before initCount, and initView binds radioGroupMain
     * before setTheme reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and setContentView, so the factory is already in place
        // when the layout is inflated.
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the inflated layout uses
        // AppTheme.
        setTheme(R.style.AppTheme);
        sqlCreate = new SQLCreate(MainActivity2.this, "Compile");

        setContentView(R.layout.activity_main2);

        initNavigation();

        // initTime bumps the stored launch count, and initCount then reads the bumped value to
        // decide whether to seed the default rows.
        initTime();
        initView();
        initCount();

        // 上报Token
        NetUtils.reportPushToken();
        // Paired with the unregister in onDestroy. Messages arrive in onReceiveMsg on the main
        // thread.
        EventBus.getDefault().register(this);

        // Writes 1 the first time the key is still 0. Nothing in this class reads the key back.
        if (SPStaticUtils.getInt("showADGuide", 0) == 0) {
            SPStaticUtils.put("showADGuide", 1);
        }

        // Only "lockService" as the launch source is reported here. The other sources go to
        // intentData, as on onNewIntent.
        if (getIntent()!=null){
            String tag=getIntent().getStringExtra("from");
            if (tag!=null){
                if (tag.equals("lockService")){
                    ApiUtils.report("click_lock_notify_to_main");
                }
            }
        }
        // The start intent gets the same "from" handling as intents delivered later through
        // onNewIntent.
        intentData(getIntent());
        startLockService();

        // The guide is built only when showOtherAD is set. initGuideManager's own preference flag
        // also limits it to a single showing.
        if (MyApplication.showOtherAD) {
            initGuideManager();
        }
        // Must follow initView, because setTheme styles radioGroupMain, which initView binds.
        setTheme();
        //延迟上传数据
        uploadData();
        //存在壁纸相关的数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when listing the asset folder throws, and the insert loop below then
                // has no array to walk.
                String[] filePics = null;
                try {
                    filePics = getAssets().list("categoryBg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                List<WallPaper> listPaper = sqlCreate.queryAllWallPaper();
                // A non-empty table is queried a second time with a fresh helper, and each row is
                // only logged, so existing rows are never changed.
                if (listPaper.size() > 0) {
                    sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                    listPaper = sqlCreate.queryAllWallPaper();
                    for (int i = 0; i < listPaper.size(); i++) {
                        Log.i("snmitest", "queryAllWallPaper==" + listPaper.get(i).toString());
                    }
                } else {
                    // One WallPaper row per asset file. bgUrl points at the file inside the APK
                    // assets, so it can be loaded without copying.
                    for (int i = 0; i < filePics.length; i++) {
                        WallPaper bean = new WallPaper();

                        // The creation time is stored as a string of epoch milliseconds.
                        bean.setCreateDate(new Date().getTime() + "");
                        bean.setBgUrl("file:///android_asset/categoryBg/" + filePics[i]);

                        // The ".jpg" suffix is stripped before comparing. The eight listed base
                        // names are stored with isLock "false" and every other file with "true",
                        // and both are kept as strings, not booleans.
                        if (filePics[i].replace(".jpg", "").equals("listjr1") || filePics[i].replace(".jpg", "").equals("listjr2")
                                || filePics[i].replace(".jpg", "").equals("listjy1") || filePics[i].replace(".jpg", "").equals("listjy2")
                                || filePics[i].replace(".jpg", "").equals("listfj1") || filePics[i].replace(".jpg", "").equals("listfj2")
                                || filePics[i].replace(".jpg", "").equals("listks1") || filePics[i].replace(".jpg", "").equals("listks2")) {
                            bean.setIsLock("false");
                        } else {
                            bean.setIsLock("true");
                        }
                        // A fresh helper is built for every insert, and each one replaces the
                        // sqlCreate field in turn.
                        sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                        sqlCreate.insertWallPaper(bean);
                    }

                    Log.i("snmitest", "queryAllWallPaper==0 insertall");
                }
            }
        }).start();
    }



    /**
     * Wires the drawer header rows. Two rows switch fragments and close the drawer, and two rows
     * open policy pages through CommonPrivacyPolicyDialog.ReqLink.
     */
    private void initNavigation() {
        navigationview = (NavigationView) findViewById(R.id.navigation_view);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Header index 0 holds all four clickable rows rl_0 to rl_3.
        View headerView = navigationview.getHeaderView(0);

        RelativeLayout rl_count=headerView.findViewById(R.id.rl_0);
        rl_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the rb_count branch of onChangedListener but skips the AutoSize density
                // conversion and does not check a radio button, so the bottom bar can stay on
                // another tab.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_content, mainFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "days_click");
                NetUtils.report("倒计时首页", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","倒计时");
                drawer.closeDrawers();
            }
        });

        RelativeLayout rl_order_count=headerView.findViewById(R.id.rl_1);
        rl_order_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The fragment is refreshed before it is swapped in, matching the rb_order_count
                // branch.
                if (timeCounterFragment != null) {
                    timeCounterFragment.refresh();
                }
                transaction.replace(R.id.fl_content, timeCounterFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "time_click");
                NetUtils.report("正计时首页", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","正计时");
                drawer.closeDrawers();
            }
        });

        RelativeLayout rl_user=headerView.findViewById(R.id.rl_2);
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens from the runnable handed to ReqLink. The drawer closes straight
                // away, without waiting for that runnable.
                CommonPrivacyPolicyDialog.ReqLink(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.startPrivacyActivity(MainActivity2.this, "用户协议");
                    }
                });
                drawer.closeDrawers();
            }
        });

        RelativeLayout rl_yinsi=headerView.findViewById(R.id.rl_3);
        rl_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPrivacyPolicyDialog.ReqLink(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.startPrivacyActivity(MainActivity2.this, "隐私政策");
                    }
                });
                drawer.closeDrawers();
            }
        });

        // This listener is replaced by the second setNavigationItemSelectedListener call below, so
        // only the toast listener stays active.
        navigationview.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return false;
            }
        });

        // One color list drives both the item text color and the icon tint.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.black2);
        navigationview.setItemTextColor(colorStateList);
        navigationview.setItemIconTintList(colorStateList);

        // Set behavior of Navigation drawer
        navigationview.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Returning false means NavigationView does not mark the tapped item as
                        // selected. The tap only shows its title as a toast.
                        Toast.makeText(getApplicationContext(), menuItem.getTitle(), Toast.LENGTH_LONG).show();
                        return false;
                    }
                });
    }

    /**
     * Builds and shows the three-page first-run guide. Each of its two buttons stores a theme
     * choice, hides the guide and reloads both count fragments.
     */
    private void initGuideManager() {
        // The flag defaults to true and is cleared before the guide is built, so the guide never
        // appears again, however it is dismissed.
        if (SPStaticUtils.getBoolean("initGuideManager", true)) {
            SPStaticUtils.put("initGuideManager",false);
            List<Integer> imageList = new ArrayList<>();
            imageList.add(R.drawable.icon_guide_1);
            imageList.add(R.drawable.icon_guide_2);
            imageList.add(R.drawable.icon_guide_3);
            // The guide view is sized 300 by 400 dp, converted to pixels by DPUtil, and attached
            // under ll_guide.
            guideManager = new GuideManager.Builder()
                    .setBuilderGuideBtnColor(Color.rgb(98, 150, 231))
                    .setBuilderGuideBtnText("立即体验")
                    .setBuilderGuideBtnTextColor(Color.WHITE)
                    .setBuilderDotCheckColor(Color.rgb(98, 150, 231))
                    .setBuilderDotDefaultColor(getResources().getColor(R.color.color_c2c6cc))
                    .setBuilderGuideImages(imageList)
                    .setBuilderParentView(ll_guide)
                    .setBuilderLayoutParams(new FrameLayout.LayoutParams(DPUtil.dip2px(this, 300), DPUtil.dip2px(this, 400)))
                    .setBuilderGuideClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This button stores "theme_type_new", hides the dim background and
                            // close button, then applies the theme before the fragments reload.
                            guideManager.hide(MainActivity2.this);
                            SPStaticUtils.put("theme_type", "theme_type_new");
                            rl_guide_bg.setVisibility(View.GONE);
                            iv_guide_close.setVisibility(View.GONE);
                            setTheme();
                            ApiUtils.report("initGuideManager_new");
                            mainFragment.initData();
                            // mainFragment reloads at once, while timeCounterFragment reloads 2000
                            // ms later on the main looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    timeCounterFragment.initData();
                                }
                            }, 2000);

                        }
                    })
                    .setBuilderGuideClickListener2(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same steps as the first button, but it stores "theme_type_old", so
                            // setTheme gives the bottom bar its solid background.
                            guideManager.hide(MainActivity2.this);
                            SPStaticUtils.put("theme_type", "theme_type_old");
                            rl_guide_bg.setVisibility(View.GONE);
                            iv_guide_close.setVisibility(View.GONE);
                            setTheme();
                            ApiUtils.report("initGuideManager_old");
                            mainFragment.initData();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    timeCounterFragment.initData();
                                }
                            }, 2000);
                        }
                    })
                    .create();
            // The dim background and close button become visible only here, together with the
            // guide.
            guideManager.show(this, getSupportFragmentManager());
            rl_guide_bg.setVisibility(View.VISIBLE);
            iv_guide_close.setVisibility(View.VISIBLE);
            ApiUtils.report("initGuideManager");
        }
    }


    /**
     * Reads "theme_type" with "theme_type_new" as the default. Only the exact value
     * "theme_type_old" gives the bottom bar the color_bottom_bg color; any other value clears the
     * background. The call is then forwarded to both count fragments.
     */
    private void setTheme() {
        if (SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_old")) {
            radioGroupMain.setBackgroundColor(getResources().getColor(R.color.color_bottom_bg));
        } else {
            radioGroupMain.setBackground(null);
        }
        mainFragment.setTheme();
        timeCounterFragment.setTheme();
    }

    /**
     * 上传
     */
    private void uploadData() {
        // Runs 5000 ms later on the looper of the calling thread, which is the main thread when
        // called from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Once a success has been recorded, later creations skip the upload entirely.
                if (SPStaticUtils.getBoolean("uploadCountDown", false))
                    return;

                SQLCreate sqlCreate = new SQLCreate(MainActivity2.this, "Compile");

                // Every row returned by this query becomes one upload bean. A null or empty result
                // leaves uploadList empty.
                List<CompileData> list = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
                List<UploadCountDownBean> uploadList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (CompileData data : list) {
                        UploadCountDownBean bean = new UploadCountDownBean();
                        // Each bean combines app-wide values (channel, version name, Android ID)
                        // with the row's date, headline, type and remark. createDate is formatted
                        // with DateUtils.format_type_1.
                        bean.setChannel(AnalyticsConfig.getChannel(MainActivity2.this));
                        bean.setVersionname(AppUtils.getVersionName(MainActivity2.this));
                        bean.setDeviceid(DeviceUtils.getAndroidID());
                        bean.setCreatedate(DateUtils.dateToString(data.createDate, DateUtils.format_type_1));
                        bean.setDate(data.date);
                        bean.setHeadline(data.headline);
                        bean.setType(data.type);
                        bean.setRemark(data.remark);
                        uploadList.add(bean);
                    }

                }
                // Sent even when uploadList is empty. Only a success sets the flag, so after an
                // error the next onCreate tries again.
                NetUtils.batchAddCountDown(uploadList, new NetUtils.ResponseCallBack() {

                    @Override
                    public void onSucces(Object result) {
                        SPStaticUtils.put("uploadCountDown", true);
                    }

                    @Override
                    public void onError(String err) {
                    }
                });


            }
        }, 5000);
    }


    /**
     * Schedules the top message ad, opens a count-down requested from the lock screen, and
     * recomputes which bottom entries are visible from the stored flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The top message ad is attached to mContentFrame 3000 ms after each resume, and only when
        // showOtherAD is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.showOtherAD) {
                    HelpUtils.showTopMessageAd(MainActivity2.this, mContentFrame);
                }
            }
        }, 3000);
        SplashActivityLifecycleCallBack.showAd = true;

        Log.i("snmitest", "fromPage=4444444" + SPStaticUtils.getString("from"));
        // One-shot hand-off: when "from" is "lock", ShowActivity opens for the stored compileId,
        // and both keys are then cleared so later resumes do not open it again.
        if (SPStaticUtils.getString("from").equals("lock")) {
            Intent intent = new Intent(MainActivity2.this, ShowActivity.class);
            intent.putExtra("compileId", SPStaticUtils.getString("compileId"));
            intent.putExtra("type", "倒计时");
            startActivity(intent);
            SPStaticUtils.put("from", "");
            SPStaticUtils.put("compileId", "");
        }
        // Refreshes the stored VIP state before SharedPUtils.getIsVip is read below.
        com.example.a14409.countdownday.utils.HelpUtils.setVip(this);
        // ll_fl and rb_center end up visible only when is_open_ad is true, showOtherAD is set, and
        // the user is not a VIP with clean mode on. For example, a VIP with clean_mode_open true
        // gets both hidden even though showOtherAD is set.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            if (SharedPUtils.getIsVip(this)) {
                if (SPStaticUtils.getBoolean("clean_mode_open")){
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                }else if (MyApplication.showOtherAD) {
                    ll_fl.setVisibility(View.VISIBLE);
                    rb_center.setVisibility(View.VISIBLE);
                } else {
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                }
            } else {
                if (MyApplication.showOtherAD) {
                    ll_fl.setVisibility(View.VISIBLE);
                    rb_center.setVisibility(View.VISIBLE);
                } else {
                    ll_fl.setVisibility(View.GONE);
                    rb_center.setVisibility(View.GONE);
                }
            }
        } else {
            ll_fl.setVisibility(View.GONE);
            rb_center.setVisibility(View.GONE);
        }
        // Without showOtherAD, four entries are hidden and rb_more is forced visible, overriding
        // anything set above.
        if (!MyApplication.showOtherAD) {
            rb_util.setVisibility(View.GONE);
            rb_center.setVisibility(View.GONE);
            rb_mine.setVisibility(View.GONE);
            rb_more.setVisibility(View.VISIBLE);
            rb_order_count.setVisibility(View.GONE);
            // For one specific package name, the whole bottom bar is hidden as well.
            if (getPackageName().equals("com.snmi.jr.countdownday")) {
                radioGroupMain.setVisibility(View.GONE);
            }
        }

        // One-shot flag: the interstitial is requested once and the static flag is reset, so the
        // next resume skips it until other code sets it again.
        if (Constents.showInterAD) {
            Log.i("snmitest", "InteractionExpressUtils1");
            NewInteractionExpressUtils.showExpressAdByDay(this, false);
            Constents.showInterAD = false;
        }
        SplashActivityLifecycleCallBack.showAd = true;
    }

    /**
     * Intents delivered to an existing instance go through intentData, as the start intent does in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentData(intent);
    }

    /**
     * Acts only on the "from" extra. "task" opens HomaMainActivity and reports it, "notification"
     * opens CompileActivity with type "0", and a null intent, a missing extra or any other value
     * does nothing.
     */
    private void intentData(Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("from")) {
            if ("task".equals(intent.getStringExtra("from"))) {
                //任务来源，跳转任务Activity
                startActivity(new Intent(this, HomaMainActivity.class));
                ApiUtils.report("task_push");
            } else if ("notification".equals(intent.getStringExtra("from"))) {
                Intent intent1 = new Intent(MainActivity2.this, CompileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("type", "0");
                startActivity(intent1);
            }
        }
    }

    /**
     * Static, so it can be called without an instance, and it uses the application context. Any
     * exception from starting the foreground service is caught and printed, so a refused start
     * does not end onCreate.
     */
    public static void startLockService() {
        try {
            ContextCompat.startForegroundService(MyApplication.getAppContext(), new Intent(MyApplication.getAppContext(), LockService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化进入状态
     */
    private void initTime() {
        // Increments the stored launch count on every onCreate, reading 1 when the key holds no
        // value yet. For example, a stored 3 becomes 4.
        Context context = this;
        int times = (int) SPUtil.get(context, "times", 1);
        Log.d("times", "进来" + times);
        SPUtil.put(context, "times", times + 1);

    }

    /**
     * Also forwards the result to EasyPermissions, so its permission callbacks are delivered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 填写BasecationActivity的虚函数
     */
    @Override
    public void initView() {
        // Binds the views, installs the tab listener, shows the count tab, wires the guide and
        // mask clicks, starts the refresh Timer and finally calls initData.
        ll_activity_main = (RelativeLayout) findViewById(R.id.ll_activity_main);
        ll_guide = (RelativeLayout) findViewById(R.id.ll_guide);
        rl_guide_bg = (RelativeLayout) findViewById(R.id.rl_guide_bg);
        iv_guide_close = (ImageView) findViewById(R.id.iv_guide_close);
        mContentFrame = findViewById(R.id.fl_content);
        rl_clean_mode_guide = (RelativeLayout) findViewById(R.id.rl_clean_mode_guide);

        radioGroupMain = (RadioGroup) findViewById(R.id.rg_main);
        rb_center = (RadioButton) findViewById(R.id.rb_center);
        rb_util = (RadioButton) findViewById(R.id.rb_util);
        rb_work = (RadioButton) findViewById(R.id.rb_work);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        rb_order_count = (RadioButton) findViewById(R.id.rb_order_count);
        rb_more = (RadioButton) findViewById(R.id.rb_more);
        rb_diary = findViewById(R.id.rb_diary);
        rb_time = findViewById(R.id.rb_time);
        rb_count = findViewById(R.id.rb_count);
        maskView = findViewById(R.id.mask);
        ll_fl = (LinearLayout) findViewById(R.id.ll_fl);

        ivReward = (ImageView) findViewById(R.id.reward);




        // The listener is installed before the first transaction. It is then called directly
        // rather than through a check, so no radio button is actually checked by this code.
        radioGroupMain.setOnCheckedChangeListener(onChangedListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mainFragment).commit();
        // The direct call runs the rb_count branch, which replaces mainFragment a second time and
        // sends the page-view reports.
        onChangedListener.onCheckedChanged(radioGroupMain, R.id.rb_count);

        iv_guide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on guideManager, which only initGuideManager assigns, the same method
                // that makes this button visible. It stores the new theme but does not call
                // setTheme, unlike the guide's own buttons.
                guideManager.hide(MainActivity2.this);
                SPStaticUtils.put("theme_type", "theme_type_new");
                rl_guide_bg.setVisibility(View.GONE);
                iv_guide_close.setVisibility(View.GONE);
            }
        });

        ll_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAutoSizeEnable(false);
                // For one specific package name, the count tab is checked and mainFragment's
                // select dialog opens 1000 ms later. Every other package opens the task screen and
                // reports it.
                if (getPackageName().equals("com.snmi.dsrz.countdownday")) {
                    rb_count.setChecked(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainFragment.showSelectDialog();
                        }
                    }, 1000);
                } else {
                    startActivity(new Intent(MainActivity2.this, HomaMainActivity.class));
                    NetUtils.report("任务中心", NetUtils.REPORT_TYPE_SHOW);
                }
            }
        });


        //引导蒙版



        maskView.setOnClickListener(view -> {
            // Hidden for good in this session, and the stored tip flag records that the guide was
            // seen.
            view.setVisibility(View.GONE);
            SPUtil.put(MainActivity2.this, "show_square_tips", true);
            MobclickAgent.onEvent(MainActivity2.this.getBaseContext(), Constents.report_square_guide);
        });


        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        packageName = getPackageName();

        // The Timer thread cannot touch views, so each tick hops to the UI thread. The first tick
        // comes after 2000 ms and then one every 1000 ms. Only a fragment that is currently
        // visible is refreshed. onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainFragment != null && mainFragment.isVisible()) {
                            mainFragment.refresh();
                            Log.d("adapterrrrr", "refresh");
                        }
                        if (timeCounterFragment != null && timeCounterFragment.isVisible()) {
                            timeCounterFragment.refreshs();
                        }
                    }
                });
            }
        }, 2000, 1000);
        // Runs last, once the views and the Timer are set up.
        initData();
    }



    /**
     * Fetches the user record only when the stored login state reports success. Otherwise nothing
     * happens.
     */
    @Override
    public void initData() {
        if (SharedPUtils.getUserSuccess(this)) {
            getUserinfo(SharedPUtils.getUserLogin(this).getToken());
        }
    }

    /**
     * Sends the token as a query parameter and updates the stored login and VIP flags from the
     * reply. Network errors are only logged, and the flags stay as they were.
     */
    public void getUserinfo(String token) {
        OkHttpUtils
                .get()
                .url("https://api.countdown.example/user/GetUserInfo")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("mrs", "============onError===========");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "============onResponse===========" + response);
                        // An empty body, a null parsed bean, a null detail or an empty
                        // token-expiry field leaves every flag unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            UserInfoBean bean = GsonUtils.fromJson(response, UserInfoBean.class);
                            if (bean != null && (bean.getDetail() != null)) {//是否过期
                                if (!TextUtils.isEmpty(bean.getDetail().getTokenExpired())) {
                                    // When DateTimeSP returns true for the token expiry, the
                                    // login-success flag is cleared and the VIP fields are left as
                                    // they were.
                                    if (AppUtilsDevices.DateTimeSP(bean.getDetail().getTokenExpired())) {
                                        SharedPUtils.setUserSuccess(MainActivity2.this, false);
                                    } else {
                                        if (!TextUtils.isEmpty(bean.getDetail().getVIPExpired())) {
                                            // When DateTimeSP returns true for the VIP expiry,
                                            // both the VIP and lifetime flags are cleared.
                                            // Otherwise the expiry is stored and VIP is set.
                                            if (AppUtilsDevices.DateTimeSP(bean.getDetail().getVIPExpired())) {
                                                SharedPUtils.setIsVip(MainActivity2.this, false);
                                                SharedPUtils.setIsVipLife(MainActivity2.this, false);
                                            } else {
                                                SharedPUtils.setVipExpire(MainActivity2.this, bean.getDetail().getVIPExpired());
                                                SharedPUtils.setIsVip(MainActivity2.this, true);
                                                // The lifetime flag is only ever set to true in this
                                                // branch. An earlier true value is not cleared when
                                                // DateTimeSPYear returns false.
                                                if (AppUtilsDevices.DateTimeSPYear(bean.getDetail().getVIPExpired())) {
                                                    SharedPUtils.setIsVipLife(MainActivity2.this, true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 第二次启动时插入默认的计时数据
     */
    private void initCount() {
        // Seeds rows only when the count equals exactly 2. Since initTime has just added 1, that
        // happens when initTime read 1. For example, a stored 1 becomes 2 and seeds, while later
        // counts of 3, 4 and so on skip it.
        int times = (int) SPUtil.get(MainActivity2.this, "times", 1);
        Log.d("查询的数据", "times=" + times);
        if (times == 2) {
            insertCount();
            addNewCount();
        }
    }

    /**
     * 插入
     */
    private void insertCount() {
        // Inserts the default count-down row with category "其他" and the fixed headline and remark.
        // Empty strings stand in for the unused style fields.
        SQLCreate sqlCreate = new SQLCreate(MainActivity2.this, "Compile");
        CompileData compileData = new CompileData();

        compileData.bgcolor = Constents.BgColor[0];
        compileData.stick = "0";
        compileData.openLock = "0";
        compileData.textColor = "";
        compileData.bgUrl = "";
        compileData.showType = "";
        compileData.dateType = "0";
        compileData.remark = "离今年结束";
        // The default count-down row targets the coming 1 January.
        compileData.date = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01";
        compileData.headline = "新年";
        compileData.bg_path = "";
        compileData.type = "其他";
        compileData.createDate = new java.util.Date();
        sqlCreate.Insert(compileData);
    }

    /**
     * 正计时
     */
    private void addNewCount() {
        // Inserts the default count-up row dated today, with type "正计时", which is what sets it
        // apart from the count-down row.
        Log.i("snmitest", "addNewCount");
        SQLCreate sqlCreate = new SQLCreate(MainActivity2.this, "Compile");
        CompileData compileData = new CompileData();

        compileData.bgcolor = Constents.BgColor[0];
        compileData.stick = "0";
        compileData.openLock = "0";
        compileData.dateType = "0";
        compileData.textColor = "";
        compileData.bgUrl = "";
        compileData.showType = "";
        compileData.remark = "";
        compileData.date = DateUtil.getDayNow();
        compileData.headline = "您开始使用正计时";
        // Overrides the Constents.BgColor[0] assigned above, so the row is stored with opaque
        // white.
        compileData.bgcolor = "#FFFFFFFF";
        compileData.type = "正计时";
        compileData.bg_path = "";
        compileData.createDate = new java.util.Date();
        sqlCreate.Insert(compileData);
    }

    /**
     * Undoes what onCreate and initView set up: the EventBus registration and the Timer, so no
     * refresh ticks reach fragments after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        InteractionExpressUtils.onDestroy();
    }

    /**
     * Dispatches on the message string on the main thread. Most checks are independent ifs, but
     * the two task guides and the new count-down guide form one else-if chain. A return in any
     * branch ends the whole handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        Log.i("eventbus", "onReceiveMsg===" + this.getClass().getName());
        if (eventMessage.getMessage().equals("openMenu")) {
            drawer.openDrawer(Gravity.LEFT);
        }
        // The splash screen is started only when this activity is in the foreground according to
        // Utils.isForeground.
        if (eventMessage.getMessage().equals("showAd") && Utils.isForeground(this, this.getClass().getName())) {
            Intent intent = new Intent(MainActivity2.this, SplashNewActivity.class);
            startActivity(intent);
        }
        if (eventMessage.getMessage().equals("showGuideMiniProgram")) {
            if (!MyApplication.showOtherAD) {
                return;
            }
            showGuideMiniProgram(this);
        }
        if (eventMessage.getMessage().equals("updateCountDown")) {
            mainFragment.updateCountDown();
        }
        if (eventMessage.getMessage().equals("clean_mode_change")) {
            // onResume is called directly to re-run the visibility rules after clean mode changes.
            // It is not a lifecycle transition, so the 3000 ms ad timer is scheduled again too.
            onResume();
            mainFragment.onResume();
            moreFragment.onResume();

        }
        if (eventMessage.getMessage().equals("showTaskGuide1")) {
            if (!MyApplication.showOtherAD) {
                return;
            }
            // The first task-guide event ever goes to the app market and clears
            // "showMarketDialog". Every later one shows the ad task guide with its own string
            // resource.
            if (SPStaticUtils.getBoolean("showMarketDialog", true)) {
                AppMarketUtil.goThirdApp(this);
                SPStaticUtils.put("showMarketDialog", false);
            } else {
                Log.i("eventbus", "onReceiveMsg===showTaskGuide1111");
                HelpUtils.showTaskGuideWithAd(this, new HelpUtils.OnClick() {
                    @Override
                    public void onClick() {

                    }
                }, getResources().getString(R.string.str_task_ad_1));
            }
        } else if (eventMessage.getMessage().equals("showTaskGuide2")) {
            if (!MyApplication.showOtherAD) {
                return;
            }
            if (SPStaticUtils.getBoolean("showMarketDialog", true)) {
                AppMarketUtil.goThirdApp(this);
                SPStaticUtils.put("showMarketDialog", false);
            } else {
                HelpUtils.showTaskGuideWithAd(this, new HelpUtils.OnClick() {
                    @Override
                    public void onClick() {

                    }
                }, getResources().getString(R.string.str_task_ad_2));
            }
        } else if (eventMessage.getMessage().equals("showNewCountDownGuide")) {
            showNewCountDownGuide();
        }
        if (eventMessage.getMessage().equals("isOpenCamera")) {
            // Only set here. No other code in this class reads it.
            isOpenCamera = true;
        }
        if (eventMessage.getMessage().equals("changeTheme")) {
            // Same refresh as a guide choice, except timeCounterFragment reloads at once rather
            // than after a delay.
            setTheme();
            mainFragment.initData();
            timeCounterFragment.initData();
        }
    }

    /**
     * Shows the guide dialog at most once per calendar day, keyed by the formatted date. For
     * example, the first event today reads 0, counts 1 and shows the dialog, while the second
     * reads 1, counts 2 and skips it.
     */
    private void showNewCountDownGuide() {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        int count = SPStaticUtils.getInt("showNewCountDownGuide" + today, 0);
        count++;
        if (count <= 1) {
            SPStaticUtils.put("showNewCountDownGuide" + today, count);
            // Full-screen dialog that cannot be dismissed by an outside tap but can be dismissed
            // with back. The bottom area opens NewCountDownGuideActivity.
            Dialog mAlertDialog = new Dialog(this, R.style.custom_dialog_sdk);
            View mAlertView = LayoutInflater.from(this).inflate(R.layout.dialog_new_countdown_guide, (ViewGroup) null);
            mAlertDialog.setContentView(mAlertView);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setCancelable(true);

            ImageView iv_close = (ImageView) mAlertDialog.findViewById(R.id.iv_top_close);
            iv_close.setOnClickListener(view -> {
                mAlertDialog.dismiss();
                ApiUtils.report("NewCountDownGuideCloseBtn");
            });
            LinearLayout ll_bottom = (LinearLayout) mAlertDialog.findViewById(R.id.ll_bottom);
            ll_bottom.setOnClickListener(view -> {
                mAlertDialog.dismiss();
                ApiUtils.report("NewCountDownGuideBottomBtn");
                Intent intent = new Intent(MainActivity2.this, NewCountDownGuideActivity.class);
                startActivity(intent);
            });
            Window mWindow = mAlertDialog.getWindow();
            if (null != mWindow) {
                mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mWindow.setGravity(Gravity.CENTER);
            }
            // show() is wrapped in try, so a failure is printed instead of thrown, and the show
            // report is sent only when show() returns.
            try {
                mAlertDialog.show();
                ApiUtils.report("NewCountDownGuideShow");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0. onCreate sets the content view itself with setContentView.
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Maps the checked bottom button to a fragment swap plus analytics and report calls. Most
     * branches also store the shown page under "quit" and run AutoSize's global density conversion
     * before committing.
     */
    private RadioGroup.OnCheckedChangeListener onChangedListener = (group, checkedId) -> {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_count:

                AutoSize.autoConvertDensityOfGlobal(MainActivity2.this);
                transaction.replace(R.id.fl_content, mainFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "days_click");
                NetUtils.report("倒计时首页", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","倒计时");
                break;
            // The fragment is refreshed before it is swapped in, just as in the drawer's rl_1 row.
            case R.id.rb_order_count:
                AutoSize.autoConvertDensityOfGlobal(MainActivity2.this);
                if (timeCounterFragment != null) {
                    timeCounterFragment.refresh();
                }
                transaction.replace(R.id.fl_content, timeCounterFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "time_click");
                NetUtils.report("正计时首页", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","正计时");
                break;
            // A fresh TimeCounterFragment is created on each selection, and the density conversion used
            // by the other tabs is skipped.
            case R.id.rb_time:
                transaction.replace(R.id.fl_content, new TimeCounterFragment()).commit();
                MobclickAgent.onEvent(getBaseContext(), "time_click");
                break;
            case R.id.rb_more:
                AutoSize.autoConvertDensityOfGlobal(MainActivity2.this);
                transaction.replace(R.id.fl_content, moreFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "more_click");
                // Visiting this tab clears "clean_mode_set_show" and hides the clean-mode guide
                // overlay.
                SPStaticUtils.put("clean_mode_set_show", false);
                rl_clean_mode_guide.setVisibility(View.GONE);
                break;
            // Opens a mini app instead of swapping fragments. The transaction begun above is left
            // uncommitted, so fl_content keeps its current fragment.
            case R.id.rb_diary:
                UtilHelper.goToMiniApp(MainActivity2.this, UtilHelper.ID_DAILY);
                break;
            case R.id.rb_work:
                AutoSize.autoConvertDensityOfGlobal(MainActivity2.this);
                transaction.replace(R.id.fl_content, webFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "mod_baidu");
                // Selecting this tab also initialises InsertAdUtils with the GDT ad type.
                InsertAdUtils.getInstance().init(this, InsertAdUtils.AD_TYPE_GDT,1);
                break;
            case R.id.rb_util:
                AutoSize.autoConvertDensityOfGlobal(MainActivity2.this);
                transaction.replace(R.id.fl_content, utilsFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "mod_tools");
                ApiUtils.report("btn_bottom_tools");
                NetUtils.report("工具箱页", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","工具箱");
                break;
            case R.id.rb_mine:
                // Without showOtherAD, the static contact IDs are blanked before MyFragment is
                // built, so the new fragment receives empty strings for them.
                if (!MyApplication.showOtherAD) {
                    Contants.WE_CHAT_ID = "";
                    Contants.ONE_LOGIN = "";
                }

                // A new MyFragment is built on each selection. Its custom menu click reports the
                // menu name and opens the trial mini program.
                transaction.replace(R.id.fl_content, MyFragment.newInstance(ADConstant.KF_NUMBER, Contants.WE_CHAT_ID, Contants.ONE_LOGIN,
                        MyActivity.class.getName(), MyActivity.class.getName(), "关注公众号", new MyFragment.OnCustomMenuClick() {
                            @Override
                            public void OnCustomMenuClick(String menu) {
                                ApiUtils.report("btn_gongzhonghao_click_" + menu);
                                UtilHelper.startTryMiniProgram(MainActivity2.this);
                            }
                        })).commit();
                ApiUtils.report("btn_bottom_mine");
                NetUtils.report("我的", NetUtils.REPORT_TYPE_SHOW);
                SPStaticUtils.put("quit","我的");
                break;
        }
    };

    /**
     * Ads are allowed for every user except VIPs, based on the stored VIP flag.
     */
    @Override
    public boolean isOpenAd() {
        return !SharedPUtils.getIsVip(MainActivity2.this);
    }

    /**
     * Returns true only when the current time lies strictly between two fixed timestamps parsed
     * with the same pattern. At either boundary, or outside the window, it returns false.
     */
    public static boolean isUpLoad() {
        long nowLong = System.currentTimeMillis();
        String endTransmitText = "2021/02/07 23:59";
        long endTransmitLong = DateUtils.string2Long(endTransmitText, "yyyy/MM/dd hh:mm");

        String transmitText = "2021/02/05 00:00";
        long transmitLong = DateUtils.string2Long(transmitText, "yyyy/MM/dd hh:mm");

        if (nowLong > transmitLong && nowLong < endTransmitLong) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The feedback flow hands back its own activity, and it is closed on success just as on
     * failure.
     */
    @Override
    public void doReqSuccessed(Activity activity) {
        activity.finish();
    }

    @Override
    public void doReqFailed(Activity activity) {
        activity.finish();
    }

    /**
     * Name this screen reports to the feedback module.
     */
    @Override
    public String getName() {
        return "main";
    }

    /**
     * Shows the mini-program dialog once per calendar day. The per-day key starts true and is set
     * false right after the dialog is shown.
     */
    private void showGuideMiniProgram(Activity context) {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (SPStaticUtils.getBoolean("showGuideMiniProgramByDay" + today, true)) {
            showGuideMiniProgramDialog(context);
            SPStaticUtils.put("showGuideMiniProgramByDay" + today, false);
        }
    }

    /**
     * Reports the showing, then builds a dialog with three buttons. The close icon and the bottom
     * close button only dismiss and report, while bt_guide also opens the mini program with
     * Contants.WX_MINIPROGRAM_ID.
     */
    private void showGuideMiniProgramDialog(Context context) {
        ApiUtils.report("showGuideMiniProgram");
        Dialog dialog = new Dialog(context, R.style.custom_dialog_sdk);
        View mAlertView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_mini_program, (ViewGroup) null);
        dialog.setContentView(mAlertView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("showGuideMiniProgram_close");
        });
        dialog.findViewById(R.id.bt_guide).setOnClickListener(view -> {
            dialog.dismiss();
            //去小程序啦
            Utils.gotoMiniProgram(MainActivity2.this, Contants.WX_MINIPROGRAM_ID,"");
            ApiUtils.report("showGuideMiniProgram_start");
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> {
            dialog.dismiss();
            ApiUtils.report("showGuideMiniProgram_close_bottom");
        });
        dialog.show();
    }

}
