/*
 * Lets the user choose a background image and a text color on a live preview, then hands the
 * choice back to the calling screen as an activity result. Intent extras fill the preview texts
 * and the starting background and color. setData loads wallpapers from SQLCreate on a worker
 * thread: every unlocked one, then up to ten locked ones. Images can also come from
 * CategorySelectedActivity, from SelectedActivity through ImageDialog, or from the camera after a
 * permission check; each source writes into selectBg, and each color pick writes into
 * selectTextColor. Saving goes through back(), which either shows an unlock dialog for a locked
 * wallpaper or sets IMAGE_RESULE_CODE with the chosen path and color.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.adapter.DefaultSelectedImageAdapter;
import com.example.a14409.countdownday.ui.adapter.SelectedColorAdapter;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.lib.utils.HelpUtils;
import com.snmi.lib.utils.VideoHelpAdUtils;
import com.snmi.login.ui.utils.SharedPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the item click listener for the text color list and as the ImageDialog callback for
 * choosing between album and camera.
 */
public class SkinSetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ImageDialog.ImageInterface {

    @BindView(R.id.iv_bg_pre)
    ImageView iv_bg_pre;
    @BindView(R.id.head_save)
    TextView headSave;

    @BindView(R.id.finish_head)
    View headBack;

    @BindView(R.id.head_title)
    TextView headTitle;

    @BindView(R.id.select_list)
    RecyclerView selectList;

    @BindView(R.id.rv_text_list)
    RecyclerView rv_text_list;

    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;

    @BindView(R.id.ll_text_color)
    LinearLayout ll_text_color;

    @BindView(R.id.rl_text_add_color)
    RelativeLayout rl_text_add_color;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.rb_1)
    RadioButton rb_1;

    @BindView(R.id.rb_2)
    RadioButton rb_2;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_distance2)
    TextView tv_distance2;

    @BindView(R.id.tv_endtime)
    TextView tv_endtime;


    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.tv_more_skin)
    TextView tv_more_skin;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * Built once with the activity and reused, while mSelectAdapter is replaced with a new
     * instance on every setData call.
     */
    SelectedColorAdapter mTextColorAdapter = new SelectedColorAdapter();
    DefaultSelectedImageAdapter mSelectAdapter;

    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;

    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;


    /**
     * Decimal string of a resolved ARGB color, or null until a color is picked; back() sends it as
     * TEXT_COLOR_RESULE_STRING.
     */
    String selectTextColor;

    /**
     * Path or URL of the chosen background, or null until a wallpaper, album image or camera photo
     * is picked.
     */
    String selectBg;

    /**
     * Rebuilt before nearly every query or update, so no earlier instance is relied on.
     */
    SQLCreate sqlCreate;

    /**
     * Read from preferences when the activity is constructed, with -1 when the key is missing;
     * setColor keeps it in step with the chosen color.
     */
    private int skin_text_color_default = SPStaticUtils.getInt("skin_text_color_default", -1);

    /**
     * Permissions still ungranted, cleared and refilled on each initPermission call.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Both must be granted before ImageDialog is shown.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Swaps the lower panel between the wallpaper list ("静态壁纸", static wallpaper) and the text
     * color list ("文字颜色", text color). INVISIBLE on tv_more_skin keeps its space in the layout,
     * while GONE on the panels removes theirs.
     */
    private RadioGroup.OnCheckedChangeListener onChangedListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.rb_1:
                tv_info.setText("静态壁纸");
                tv_more_skin.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.VISIBLE);

                ll_text_color.setVisibility(View.GONE);
                ApiUtils.report("bg_skin_tab_img");
                break;
            case R.id.rb_2:
                tv_info.setText("文字颜色");
                tv_more_skin.setVisibility(View.INVISIBLE);
                ll_bg.setVisibility(View.GONE);

                ll_text_color.setVisibility(View.VISIBLE);
                ApiUtils.report("bg_skin_tab_text_color");
                break;
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_skin_set;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {

    }

    /**
     * Shared by CategorySelectedActivity and SelectedActivity. Both answer with
     * IMAGE_RESULE_CODE and the path in IMAGE_RESULE_STRING.
     */
    private int START_IMG_REQUESTCODE = 10;

    @Override
    protected void loadViewLayout() {
        // The "bg" extra is loaded with Glide, and R.drawable.test is shown when loading fails or
        // when the extra is missing or empty.
        sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
        if (getIntent().getStringExtra("bg") != null && !TextUtils.isEmpty(getIntent().getStringExtra("bg"))) {
            Glide.with(this).load(getIntent().getStringExtra("bg"))
                    .error(R.drawable.test)
                    .into(iv_bg_pre);
            Log.i("snmitest", "loadViewLayout---"+getIntent().getStringExtra("bg")  );
        } else {
            Glide.with(this).load(R.drawable.test)
                    .into(iv_bg_pre);
        }
        // The "textColor" extra must be a decimal integer string, such as "-1" for opaque white
        // (0xFFFFFFFF); any other text makes Integer.parseInt throw. This is the same format
        // setColor produces.
        if (getIntent().getStringExtra("textColor") != null && !TextUtils.isEmpty(getIntent().getStringExtra("textColor"))) {
            ImageUtils.setTextColor(this, Integer.parseInt(getIntent().getStringExtra("textColor")), tv_name);
            ImageUtils.setTextColor(this, Integer.parseInt(getIntent().getStringExtra("textColor")), tv_distance);
            ImageUtils.setTextColor(this, Integer.parseInt(getIntent().getStringExtra("textColor")), tv_distance2);
            ImageUtils.setTextColor(this, Integer.parseInt(getIntent().getStringExtra("textColor")), tv_endtime);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with RESULT_CANCELED, so leaving without saving reports nothing to the caller.
        // Each save path in back() replaces it with IMAGE_RESULE_CODE.
        setResult(RESULT_CANCELED);
    }

    /**
     * Turns the current picks into a result. With both arguments empty it only calls
     * onBackPressed. With an image path, the wallpaper row for that path decides whether an unlock
     * is needed. With only a color, the result carries just the color. For example, path "a.jpg"
     * with no color, a row whose isLock is "true", showOtherAD set and no VIP: the dialog opens,
     * no result is set, and the screen stays open.
     */
    private void back(String imagPath, String textColor) {
        if ( TextUtils.isEmpty(imagPath) && TextUtils.isEmpty(textColor)) {
            onBackPressed();
        }
        Log.i("snmitest", "imagPath====="+imagPath+"        "+textColor  );
        if (!TextUtils.isEmpty(imagPath)) {
            sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
            WallPaper wallPaper = sqlCreate.queryWallPaperByUrl(imagPath);
            if (wallPaper != null) {
                Log.i("snmitest", "imagPath====="+"1"+wallPaper.toString()  );
            } else {
                Log.i("snmitest", "imagPath====="+"12" +"  null" );
            }
            if (MyApplication.showOtherAD) {
                if (wallPaper != null) {
                    // Only the exact string "false" counts as unlocked, so "true" or any other
                    // stored value needs the video or VIP route.
                    if (!wallPaper.getIsLock().equals("false") && !SharedPUtils.getIsVip(this)) {
                        Dialog mAdDialog = new Dialog(this, R.style.ad_message_dialog);
                        mAdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mAdDialog.setCanceledOnTouchOutside(true);
                        mAdDialog.setContentView(R.layout.layout_skin_buy_dialog);
                        // The video route re-reads the row after the ad completes, marks it
                        // unlocked, stores it and rebuilds the lists through setData. No result is
                        // set there, so the user must press save again.
                        mAdDialog.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SplashActivityLifecycleCallBack.showAd = false ;
                                VideoHelpAdUtils.initVideoAd(new VideoHelpAdUtils.OnClickCallBack() {
                                    @Override
                                    public void onVideoComplete() {
                                        sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                                        WallPaper updateWallPaper = sqlCreate.queryWallPaperByUrl(imagPath);
                                        Log.i("snmitest", "imagPath====="+"update1"+updateWallPaper.toString()  );
                                        if (updateWallPaper != null){
                                            updateWallPaper.setIsLock("false");
                                            sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                                            sqlCreate.updateWallPaper(updateWallPaper);
                                            Log.i("snmitest", "imagPath====="+"update2"+updateWallPaper.toString()  );
                                            setData();
                                            ApiUtils.report("skin_buy_dialog_vidio_success");
                                        }

                                    }

                                    @Override
                                    public void onAdClose() {

                                    }

                                    @Override
                                    public void onAdCloseForResult(int position) {

                                    }
                                });
                                mAdDialog.dismiss();
                                ApiUtils.report("skin_buy_dialog_vidio");
                            }
                        });

                        // The VIP route hands off to HelpUtils.onVipClick and closes the dialog.
                        // As with the video route, no result is set here.
                        mAdDialog.findViewById(R.id.tv_vip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SplashActivityLifecycleCallBack.showAd = false ;
                                HelpUtils.onVipClick(SkinSetActivity.this);
                                mAdDialog.dismiss();
                                ApiUtils.report("skin_buy_dialog_vip");
                            }
                        });
                        mAdDialog.show();

                        ApiUtils.report("skin_buy_dialog");
                    } else {
                        // Unlocked wallpaper: the result carries the path, plus the color when one
                        // was picked.
                        Intent intent = new Intent();
                        intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, imagPath);
                        if (!TextUtils.isEmpty(textColor)){
                            intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                        }
                        setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                        onBackPressed();
                    }
                } else {
                    // No row matches the path, as with a camera photo or an album file, so no lock
                    // check applies.
                    Intent intent = new Intent();
                    intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, imagPath);
                    if (!TextUtils.isEmpty(textColor)){
                        intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                    }
                    setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                    onBackPressed();
                }
            } else {
                // When showOtherAD is false, any image is returned without a lock check.
                Intent intent = new Intent();
                intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, imagPath);
                if (!TextUtils.isEmpty(textColor)){
                    intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                }
                setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                onBackPressed();
            }
        } else if (!TextUtils.isEmpty(textColor)){

                // Color-only save, with no image extra.
                Intent intent = new Intent();
                intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                onBackPressed();
        }
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Preview texts come straight from the caller's extras. A missing extra gives null, which
        // TextView shows as empty.
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_distance.setText(getIntent().getStringExtra("distance"));
        tv_distance2.setText(getIntent().getStringExtra("distance2"));
        tv_endtime.setText(getIntent().getStringExtra("endtime"));
        rg_bottom.setOnCheckedChangeListener(onChangedListener);
        // Calls the listener directly so the panels start in the wallpaper state. This does not
        // check rb_1 in the RadioGroup itself.
        onChangedListener.onCheckedChanged(rg_bottom, R.id.rb_1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both lists each time the screen returns, so lock changes made elsewhere show up.
        setData();
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing nulls means no result is replaced, so the caller gets the
                // RESULT_CANCELED set in onCreate.
                back(null,null);
            }
        });
        headTitle.setText("壁纸设定");
        headSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is currently selected. If nothing was picked, this acts like the
                // back button.
                back(selectBg,selectTextColor);
                ApiUtils.report("bg_skin_save");

            }
        });
        tv_more_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SkinSetActivity.this,CategorySelectedActivity.class);
                startActivityForResult(intent,START_IMG_REQUESTCODE);
                ApiUtils.report("bg_skin_more");
            }
        });
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.report("bg_skin_camera_photo");
                initPermission();
            }
        });
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SkinSetActivity.this,CategorySelectedActivity.class);
                startActivityForResult(intent,START_IMG_REQUESTCODE);
                ApiUtils.report("bg_skin_photo");
            }
        });
        rl_text_add_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a picker that starts on white, with a flower wheel and density 12. The
                // picked value is already an ARGB int, so setColor is told it is custom and skips
                // the resource lookup.
                ColorPickerDialogBuilder
                        .with(SkinSetActivity.this)
                        .setTitle("Choose color")
                        .initialColor(0xffffffff)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> setColor(selectedColor, true))
                        .build()
                        .show();
                ApiUtils.report("bg_skin_text_color_more");

            }
        });
        setData();
    }

    /**
     * A new image adapter is attached on each call. Its click handler updates the preview and
     * selectBg, but not the text color.
     */
    private void setData() {
        mSelectAdapter = new DefaultSelectedImageAdapter(new DefaultSelectedImageAdapter.OnClick() {
            @Override
            public void onClick(int position, WallPaper wallPaper) {
                ImageUtils.setImageRoundCorner(SkinSetActivity.this,wallPaper.getBgUrl(),iv_bg_pre,2);
                selectBg = wallPaper.getBgUrl();
                ApiUtils.report("bg_skin_img_click");

            }
        });
        selectList.setAdapter(mSelectAdapter);
        rv_text_list.setAdapter(mTextColorAdapter);
        mTextColorAdapter.setOnItemClickListener(this);

        // Database reads run off the UI thread, and runOnUiThread hands both lists to the adapters
        // once they are ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<WallPaper> data = new ArrayList<>();
                List<String> textColorData = new ArrayList<>();
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                // Unlocked rows are added before locked ones, so free wallpapers come first in the
                // grid.
                List<WallPaper> queryAll = sqlCreate.queryWallPaperByIsLock("false");
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                List<WallPaper> lockAll = sqlCreate.queryWallPaperByIsLock("true");
                if (queryAll.size() > 0) {
                    for (int i = 0; i < queryAll.size(); i++) {
                        data.add(queryAll.get(i));
                    }
                }
                // Caps locked wallpapers at ten. For example, 3 unlocked and 14 locked rows give 3
                // + 10 = 13 items.
                if (lockAll.size() > 10) {
                    for (int i = 0; i < 10; i++) {
                        data.add(lockAll.get(i));
                    }
                } else {
                    for (int i = 0; i < lockAll.size(); i++) {
                        data.add(lockAll.get(i));
                    }
                }
                // color resource ids offered as text colors
                textColorData.add("2131099739");
                textColorData.add("2131099738");
                textColorData.add("2131099741");
                textColorData.add("2131099736");
                textColorData.add("2131099735");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSelectAdapter.setNewData(data);
                        mTextColorAdapter.setNewData(textColorData);
                    }
                });

            }
        }).start();
    }

    /**
     * With isCustom the argument is an ARGB color; otherwise it is a color resource id that
     * getResources().getColor resolves. Either way, selectTextColor ends as the decimal string of
     * the resolved ARGB value, for example 0xFFFFFFFF becomes "-1".
     */
    private void setColor(int selectedColor, boolean isCustom) {
        if (isCustom) {
            tv_name.setTextColor(selectedColor);
            tv_distance.setTextColor(selectedColor);
            tv_distance2.setTextColor(selectedColor);
            tv_endtime.setTextColor(selectedColor);
            this.skin_text_color_default = selectedColor;
            selectTextColor = selectedColor+"";
            Log.i("snmitest", "selectedColor----isCustom    " + selectedColor  );
        } else {
            tv_name.setTextColor(getResources().getColor(selectedColor));
            tv_distance.setTextColor(getResources().getColor(selectedColor));
            tv_distance2.setTextColor(getResources().getColor(selectedColor));
            tv_endtime.setTextColor(getResources().getColor(selectedColor));
            this.skin_text_color_default = getResources().getColor(selectedColor);
            selectTextColor =  getResources().getColor(selectedColor)+"";
            Log.i("snmitest", "selectedColor----    " + selectedColor  );
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i("snmitest", "onItemClick====="+adapter.getItem(position)  );
        // The item is a color resource id held as a string. selectTextColor briefly holds that id,
        // then setColor overwrites it with the resolved color.
        String item = (String) adapter.getItem(position);
        selectTextColor = item;
        setColor(Integer.parseInt(item),false);
        ApiUtils.report("bg_skin_color_clice");

    }

    @Override
    public void onSelected() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album and category screens both answer on START_IMG_REQUESTCODE, and data is read for
        // the path. Other result codes, such as a cancel, leave the preview unchanged.
        if (requestCode == START_IMG_REQUESTCODE && resultCode == ConstantCode.IMAGE_RESULE_CODE) {
            String imagePath = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);

            ImageUtils.setImageRoundCorner(MyApplication.getAppContext(), imagePath, iv_bg_pre,2);
            selectBg = imagePath;
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectBg = file.getAbsolutePath();
            ImageUtils.setImageRoundCornerByFilePath(MyApplication.getAppContext(),file.getAbsolutePath(), iv_bg_pre,2);
        }
    }

    /**
     * Request code for the permission dialog, checked again in onRequestPermissionsResult.
     */
    private int mRequestCode = 100;


    /**
     * Collects the permissions that are not yet granted. If any are missing, it requests the whole
     * permissions array, not only the missing ones; otherwise it goes straight to the image source
     * dialog.
     */
    private void initPermission() {

        mPermissionList.clear(); //清空没有通过的权限

        //逐个判断你要的权限是否已经通过
        Log.i("erictest", "mPermissionList  start" );
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
                Log.i("erictest", "mPermissionList" + mPermissionList.toString());
            }
        }

        if (mPermissionList.size() > 0) {//说明有权限没有通过
            Log.i("erictest", "mPermissionList + fial"  + mPermissionList.toString());
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            Log.i("erictest", "mPermissionList + success"  + mPermissionList.toString());
            applyWritePermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass only.
        if (mRequestCode != requestCode) {
            return;
        }

        // An empty grantResults array, as when the request is interrupted, leaves this false, so
        // the dialog still opens.
        boolean hasPermissionDismiss = false;//有权限没有通过
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial keeps the dialog closed.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
            }
        }
        if (!hasPermissionDismiss) {
            applyWritePermission();
        }

    }

    private ImageDialog imageDialog;

    /**
     * Posts an "isOpenCamera" EventMessage and calls apuseLoop before showing the dialog. The
     * dialog calls back into onImage or onCamera.
     */
    private void applyWritePermission() {


        EventBus.getDefault().post(new EventMessage("isOpenCamera"));
        SplashActivityLifecycleCallBack.apuseLoop();

        imageDialog = new ImageDialog(this, R.style.image_dialog);
        imageDialog.setImageInterface(this);
        imageDialog.show();
        ApiUtils.report("skin_imageDialog_show");
    }

    private File file;

    /**
     * useCamera posts the same event and calls the same helper before handing off to the camera
     * app.
     */
    private void useCamera() {
        EventBus.getDefault().post(new EventMessage("isOpenCamera"));
        SplashActivityLifecycleCallBack.apuseLoop();
        Intent imageCaptureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // Each capture gets a new file named by the current time in milliseconds under countdownbg
        // on external storage. The folder and an empty file are made first: file2Uri answers null
        // for a missing file.
        file = new File(
                Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/countdownbg/" + System.currentTimeMillis() + ".jpg");
        FileUtils.createOrExistsFile(file);

        // The file is turned into a Uri and passed as EXTRA_OUTPUT, so the camera writes straight
        // to it and the result intent carries no image.
        Uri uri = UriUtils.file2Uri(file);

        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Request code 1 is matched in onActivityResult.
        startActivityForResult(imageCaptureIntent, 1);
        SplashActivityLifecycleCallBack.showAd = false;

    }


    @Override
    public void onImage() {
        // The album picker reuses START_IMG_REQUESTCODE, so its answer goes through the same
        // branch as CategorySelectedActivity.
        imageDialog.dismiss();
        Intent intent = new Intent(SkinSetActivity.this,SelectedActivity.class);
        startActivityForResult(intent,START_IMG_REQUESTCODE);
        ApiUtils.report("bg_album_new");

    }

    @Override
    public void onCamera() {
        // The dialog is closed before the camera intent starts.
        imageDialog.dismiss();
        useCamera();
        ApiUtils.report("bg_camera_new");
    }
}
