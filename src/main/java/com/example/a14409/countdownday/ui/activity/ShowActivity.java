/*
 * Displays one countdown or count-up row in detail and acts as the hub for changing it.
 * processLogic loads the row, and setListener wires edit, skin, display-type switch, share and
 * delete. Each path that changes the row writes it through SQLCreate, redraws with showData and
 * calls changed. showData chooses past or remaining days, restarts or stops a one-second ticker
 * for the h:m:s view, and applies the background and text colors. onActivityResult rereads the row
 * after an edit or merges a skin choice, and onDestroy stops the ticker.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.Utils;
import com.snmi.baselibrary.utils.ApiUtils;


/**
 * 倒计时详情. Shows the row given as "CompileData", or the row "compileId" names (lock-screen
 * hand-off). Every change to the row answers RESULT_OK and sets Constents.ISRESU.
 */
public class ShowActivity extends BaseActivity {

    /**
     * Request codes tell the edit and skin results apart in onActivityResult.
     */
    private static final int REQUEST_EDIT = 100;
    private static final int REQUEST_SKIN = 102;

    @BindView(R.id.show_back)
    ImageView showBack;
    @BindView(R.id.modification)
    ImageView modification;
    @BindView(R.id.bg_modification)
    ImageView bgModification;
    @BindView(R.id.show_name)
    TextView showName;
    @BindView(R.id.show_day)
    TextView showDay;
    @BindView(R.id.show_time)
    TextView showTime;
    @BindView(R.id.show_day_state)
    TextView showDayState;
    @BindView(R.id.show_space)
    View showSpace;
    @BindView(R.id.show_bg)
    ImageView showBg;
    @BindView(R.id.show_save)
    View showSave;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.show_share)
    LinearLayout showShare;
    @BindView(R.id.id_data_details_hou)
    TextView idDataDetailsHou;
    @BindView(R.id.id_data_details_min)
    TextView idDataDetailsMin;
    @BindView(R.id.id_data_details_sec)
    TextView idDataDetailsSec;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ll_hms)
    LinearLayout ll_hms;
    @BindView(R.id.show_switch)
    LinearLayout showSwitch;
    @BindView(R.id.show_delete)
    LinearLayout showDelete;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_hou)
    TextView tv_hou;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_sec)
    TextView tv_sec;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.iv_mini)
    ImageView iv_mini;
    @BindView(R.id.ll_show_center)
    LinearLayout ll_show_center;
    @BindView(R.id.view_pic)
    LinearLayout view_pic;

    private CompileData compileData;
    private String type;
    /**
     * Bound to the main looper, so tick may update views; tick is the only task ever posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws h:m:s once a second while the row shows CountType.ALL_MINS.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showHms();
            // Reschedules itself; the loop stops only through removeCallbacks in showData or
            // onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_show;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
        String compileId = getIntent().getStringExtra("compileId");
        // The serialized row wins. The id is used only when no row was passed, and it must be a
        // decimal long or parseLong throws.
        if (compileData == null && !TextUtils.isEmpty(compileId)) {
            compileData = new SQLCreate(this, "Compile").queryData(Long.parseLong(compileId));
        }
        // queryData answers an empty row when the id is gone.
        if (compileData == null || compileData.headline == null) {
            finish();
            return;
        }
        textView.setText(isCountUp() ? "正计时详情" : "倒计时详情");
        showData();
    }

    @Override
    protected void setListener() {
        showBack.setOnClickListener(v -> finish());
        modification.setOnClickListener(v -> {
            // Count-ups go to NewCounterActivity and others to CompileActivity; "type" "1" opens
            // the editor in edit mode.
            Intent intent = new Intent(this, isCountUp() ? NewCounterActivity.class : CompileActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("CompileData", compileData);
            startActivityForResult(intent, REQUEST_EDIT);
            ApiUtils.report("show_edit");
        });
        bgModification.setOnClickListener(v -> {
            Intent intent = new Intent(this, SkinSetActivity.class);
            intent.putExtra("bg", compileData.bgUrl);
            intent.putExtra("textColor", compileData.textColor);
            intent.putExtra("name", compileData.headline);
            // The day text is passed as currently shown, so SkinSetActivity previews the same
            // number.
            intent.putExtra("distance", showDay.getText().toString());
            intent.putExtra("distance2", "天");
            intent.putExtra("endtime", compileData.date);
            startActivityForResult(intent, REQUEST_SKIN);
            ApiUtils.report("show_skin");
        });
        showSwitch.setOnClickListener(v -> {
            // Steps to the next display type in declaration order and wraps: with n types, ordinal
            // n-1 goes to 0.
            CountType next = CountType.values()[(getCountType().ordinal() + 1) % CountType.values().length];
            compileData.showType = next.name();
            // Persisted at once, then redrawn so the new type takes effect, including starting or
            // stopping the ticker.
            new SQLCreate(this, "Compile").updateCompileData(compileData);
            showData();
            changed();
            SmToast.toast(next.toString());
        });
        showShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Built from the view texts, so the shared line matches what is on screen.
            intent.putExtra(Intent.EXTRA_TEXT, compileData.headline + " " + showDayState.getText() + " "
                    + showDay.getText() + "天 " + showTime.getText());
            startActivity(Intent.createChooser(intent, "分享到"));
            ApiUtils.report("show_share");
        });
        // Not cancelable, so only 确定 or 取消 closes it; the delete is keyed by the row's compileid.
        showDelete.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("是否删除< " + compileData.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new SQLCreate(ShowActivity.this, "Compile").delete("compileid", compileData);
                SmToast.toast("删除成功");
                ApiUtils.report("show_delete");
                changed();
                finish();
            }
        }).setNegativeButton("取消", null).setCancelable(false).create().show());
    }

    private boolean isCountUp() {
        // The intent's "type" extra can mark a count-up even when the row's own type differs.
        return "正计时".equals(compileData.type) || "正计时".equals(type);
    }

    /**
     * A countdown whose date has gone by counts the days since, like a count-up.
     */
    private boolean isPast() {
        // Compares date strings, which follows date order only when both share a zero-padded
        // year-month-day layout; a date equal to today is not past, so it still shows 还有.
        return isCountUp() || (compileData.date != null && compileData.date.compareTo(DateUtil.getDayNow()) < 0);
    }

    private CountType getCountType() {
        // Rows without their own showType use the settings default.
        return TextUtils.isEmpty(compileData.showType) ? CountType.instanceSp() : CountType.instance(compileData.showType);
    }

    private void showData() {
        showName.setText(compileData.headline);
        if (isPast()) {
            showDayState.setText("已过去");
            showDay.setText(Utils.dateDiffOut(compileData.date, compileData.showType));
        } else {
            showDayState.setText("还有");
            showDay.setText(Utils.dateDiff(compileData.date, compileData.showType));
        }
        showTime.setText((isCountUp() ? "起始日：" : "目标日：") + compileData.date);
        tv_mark.setText(compileData.remark);
        tv_mark.setVisibility(TextUtils.isEmpty(compileData.remark) ? View.GONE : View.VISIBLE);

        // Cleared first so repeated showData calls never leave two ticker loops running.
        handler.removeCallbacks(tick);
        if (getCountType() == CountType.ALL_MINS) {
            ll_hms.setVisibility(View.VISIBLE);
            // Called directly so the values fill at once; that run queues the next tick.
            tick.run();
        } else {
            ll_hms.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(compileData.bgUrl)) {
            Glide.with(this).load(compileData.bgUrl).into(showBg);
        } else {
            // Cleared so an image set before a skin change does not remain when the row has none.
            showBg.setImageDrawable(null);
        }
        try {
            showBg.setBackgroundColor(Color.parseColor(compileData.bgcolor));
        } catch (Exception e) {
            showBg.setBackgroundColor(Color.WHITE);
        }
        if (!TextUtils.isEmpty(compileData.textColor)) {
            // A decimal ARGB int, as in LockScreenActivity; a non-numeric value throws.
            int color = Integer.parseInt(compileData.textColor);
            for (TextView tv : new TextView[]{showName, showDay, showDayState, showTime, tv_day, tv_hou, tv_min, tv_sec,
                    idDataDetailsHou, idDataDetailsMin, idDataDetailsSec, tv_mark}) {
                tv.setTextColor(color);
            }
        }
    }

    /**
     * Whole days plus h:m:s between now and the start of the row's date.
     */
    private void showHms() {
        // A negative result is ignored, and the previously shown values stay.
        long secs = Utils.clockSeconds(compileData.date, isPast());
        if (secs < 0) {
            return;
        }
        // For example, 90061 seconds gives 1 day and 01:01:01; this day text replaces the one
        // showData set.
        showDay.setText(String.valueOf(secs / 86400));
        idDataDetailsHou.setText(String.format("%02d", secs / 3600 % 24));
        idDataDetailsMin.setText(String.format("%02d", secs / 60 % 60));
        idDataDetailsSec.setText(String.format("%02d", secs % 60));
    }

    private void changed() {
        // May be called several times; the result stays RESULT_OK and the flag stays set.
        Constents.ISRESU = true;
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            changed();
            // The editor saves to the table, so a fresh copy is read back by compileid.
            CompileData fresh = new SQLCreate(this, "Compile").queryData(compileData.compileid);
            // Deleted from the edit screen.
            if (fresh.headline == null) {
                finish();
                return;
            }
            compileData = fresh;
            showData();
        } else if (requestCode == REQUEST_SKIN && resultCode == ConstantCode.IMAGE_RESULE_CODE && data != null) {
            String bg = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            String textColor = data.getStringExtra(ConstantCode.TEXT_COLOR_RESULE_STRING);
            if (!TextUtils.isEmpty(bg)) {
                compileData.bgUrl = bg;
            }
            if (!TextUtils.isEmpty(textColor)) {
                compileData.textColor = textColor;
            }
            new SQLCreate(this, "Compile").updateCompileData(compileData);
            showData();
            changed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker, which would otherwise keep reposting and keep a reference to this
        // activity after it closes.
        handler.removeCallbacks(tick);
    }
}
