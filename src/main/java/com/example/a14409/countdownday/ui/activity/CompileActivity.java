/*
 * Edits one CompileData and writes it to the table Compile through SQLCreate. processLogic fills
 * compileData from the intent or with defaults, then copies its fields into the views. The pickers
 * and the type and skin screens change either those views or compileData directly. save copies the
 * view values back before the update or insert: the views hold headline, remark, date, type and
 * the two switches, while compileData alone holds color, show type, background and text color.
 * Reminders are a shared preference, not a per-row choice.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.original.CompileType;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.original.RemindTimeE;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.Utils;
import com.snmi.baselibrary.utils.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建/编辑倒计时. "type" "0" makes a new row (optional "defType" preselects a CompileType name);
 * "1" edits the single CompileData given under "CompileData".
 */
public class CompileActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the type picker's answer from the skin
     * screen's.
     */
    private static final int REQUEST_TYPE = 100;
    private static final int REQUEST_SKIN = 102;

    @BindView(R.id.finish_head)
    ImageView finishHead;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.arrows)
    TextView arrows;
    @BindView(R.id.bgcolor)
    RelativeLayout bgcolor;
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.stick)
    RelativeLayout stick;
    @BindView(R.id.remind)
    RelativeLayout remind;
    @BindView(R.id.class_type)
    View classType;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.edit_import)
    EditText editImport;
    @BindView(R.id.deleted_data)
    View deletedData;
    @BindView(R.id.save_data)
    View save_data;
    @BindView(R.id.switch_compile)
    SwitchCompat switchCompile;
    @BindView(R.id.screen_open_state)
    SwitchCompat screen_open_state;
    @BindView(R.id.compile_headline)
    EditText compileHeadline;
    @BindView(R.id.class_type_value)
    TextView classTypeValue;
    @BindView(R.id.compile_bg)
    View compileBg;
    @BindView(R.id.compile_date)
    TextView compileDate;
    @BindView(R.id.compile_remind)
    TextView compileRemind;
    @BindView(R.id.rl_skin)
    RelativeLayout rl_skin;
    @BindView(R.id.rl_show_type)
    RelativeLayout rl_show_type;
    @BindView(R.id.tv_show_type_value)
    TextView tv_show_type_value;
    @BindView(R.id.iv_skin_pre)
    ImageView iv_skin_pre;
    @BindView(R.id.show_bg)
    ImageView show_bg;

    /**
     * "1" edits compileData in place (its compileid is kept); anything else inserts a new row.
     */
    private String type;
    /**
     * Working copy used by every handler; processLogic sets it before any click can reach it.
     */
    private CompileData compileData;

    @Override
    protected int getContentId() {
        return R.layout.activity_compile;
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
        // A missing type (null) takes the new-row branch, the same as "0".
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            // The deserialized row keeps its compileid, which delete later passes with the key
            // column name.
            compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
            headTitle.setText("编辑倒计时");
            deletedData.setVisibility(View.VISIBLE);
        } else {
            // A new row starts with the first background color, today's date, both switches off
            // and no skin. Its compileid is left at the int default 0.
            compileData = new CompileData();
            compileData.headline = "";
            compileData.remark = "";
            compileData.date = DateUtil.getDayNow();
            compileData.bgcolor = Constents.BgColor[0];
            compileData.stick = "0";
            compileData.openLock = "0";
            compileData.dateType = "0";
            compileData.textColor = "";
            compileData.bgUrl = "";
            compileData.bg_path = "";
            // The show type defaults to the one stored in CountType's preference.
            compileData.showType = CountType.instanceSp().name();
            String defType = getIntent().getStringExtra("defType");
            // A missing or unknown defType falls back to 其他. For example, "全部" is no CompileType
            // name, so the row gets 其他; hasName(null) also returns false.
            compileData.type = CompileType.hasName(defType) ? defType : CompileType.其他.getName();
            compileData.createDate = new Date();
            headTitle.setText("新建倒计时");
            deletedData.setVisibility(View.GONE);
        }
        Log.i("snmitest", "CompileActivity " + type + " " + compileData);
        compileHeadline.setText(compileData.headline);
        editImport.setText(compileData.remark);
        compileDate.setText(compileData.date);
        classTypeValue.setText(compileData.type);
        // Only the text "1" checks a switch; null or any other value leaves it off.
        switchCompile.setChecked("1".equals(compileData.stick));
        screen_open_state.setChecked("1".equals(compileData.openLock));
        tv_show_type_value.setText(getCountType().toString());
        showBgColor();
        showRemind();
        showSkin();
    }

    @Override
    protected void setListener() {

    }

    private CountType getCountType() {
        // An empty or null showType falls back to the stored preference; otherwise
        // CountType.instance maps the stored name.
        return TextUtils.isEmpty(compileData.showType) ? CountType.instanceSp() : CountType.instance(compileData.showType);
    }

    private void showBgColor() {
        try {
            // Color.parseColor throws on null or text it cannot parse; the catch shows white
            // instead of failing.
            compileBg.setBackgroundColor(Color.parseColor(compileData.bgcolor));
        } catch (Exception e) {
            compileBg.setBackgroundColor(Color.WHITE);
        }
    }

    private void showRemind() {
        // Reads the shared reminder switch, not the row, so every row shows the same reminder
        // text.
        if ((boolean) SPUtil.get(MyApplication.getAppContext(), "remind_state", false)) {
            compileRemind.setText(RemindTimeE.instanceSp().toString());
        } else {
            compileRemind.setText("不提醒");
        }
    }

    private void showSkin() {
        // The same URL fills both the small preview and the full background; with no URL the
        // background view is hidden.
        if (!TextUtils.isEmpty(compileData.bgUrl)) {
            show_bg.setVisibility(View.VISIBLE);
            Glide.with(this).load(compileData.bgUrl).into(iv_skin_pre);
            Glide.with(this).load(compileData.bgUrl).into(show_bg);
        } else {
            show_bg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(compileData.textColor)) {
            // textColor is stored as the decimal text of a color int; for example, "-16777216" is
            // opaque black.
            compileHeadline.setTextColor(Integer.parseInt(compileData.textColor));
        }
    }

    @OnClick({R.id.finish_head, R.id.head_save, R.id.bgcolor, R.id.date, R.id.remind, R.id.class_type,
            R.id.deleted_data, R.id.save_data, R.id.rl_skin, R.id.rl_show_type})
    void onClick(View v) {
        // head_save and save_data both lead to save. The type picker gets the shown type text so
        // it can mark it.
        int id = v.getId();
        if (id == R.id.finish_head) {
            finish();
        } else if (id == R.id.head_save || id == R.id.save_data) {
            save();
        } else if (id == R.id.bgcolor) {
            selectBgColor();
        } else if (id == R.id.date) {
            selectDate();
        } else if (id == R.id.remind) {
            selectRemind();
        } else if (id == R.id.class_type) {
            CompileTypeChangeActivity.start(this, classTypeValue, REQUEST_TYPE);
        } else if (id == R.id.deleted_data) {
            delete();
        } else if (id == R.id.rl_skin) {
            Intent intent = new Intent(this, SkinSetActivity.class);
            intent.putExtra("bg", compileData.bgUrl);
            intent.putExtra("textColor", compileData.textColor);
            intent.putExtra("name", compileHeadline.getText().toString());
            // The skin screen previews with the date currently shown, which may differ from
            // compileData.date until save copies it.
            intent.putExtra("distance", Utils.dateDiff(compileDate.getText().toString(), compileData.showType));
            intent.putExtra("distance2", "天");
            intent.putExtra("endtime", compileDate.getText().toString());
            startActivityForResult(intent, REQUEST_SKIN);
        } else if (id == R.id.rl_show_type) {
            selectShowType();
        }
    }

    private void selectBgColor() {
        // Each item is a square glyph tinted in its color, followed by the color text; the span
        // covers only the first character.
        CharSequence[] items = new CharSequence[Constents.BgColor.length];
        for (int i = 0; i < items.length; i++) {
            SpannableString item = new SpannableString("■ " + Constents.BgColor[i]);
            item.setSpan(new ForegroundColorSpan(Color.parseColor(Constents.BgColor[i])), 0, 1, 0);
            items[i] = item;
        }
        new AlertDialog.Builder(this).setTitle("背景颜色").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same array the items were built from, so it maps back to the
                // tapped color.
                compileData.bgcolor = Constents.BgColor[which];
                showBgColor();
            }
        }).show();
    }

    private void selectDate() {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the text view changes here; save copies it into compileData.date. The
                // picker shows just year, month and day, from 1900 to 2100.
                compileDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).
                setCancelText(getResources().getString(R.string.btn_cancle)).
                setSubmitText(getResources().getString(R.string.btn_yes)).
                setTitleText(getResources().getString(R.string.click_time)).
                setRange(1900, 2100).
                isCenterLabel(false).
                build();
        timePickerView.show();
    }

    /**
     * Reminders are one setting for all rows (SQLCreate.insertCalendar reads "remind_state" and
     * RemindTimeE); the first choice turns them off.
     */
    private void selectRemind() {
        final RemindTimeE[] values = RemindTimeE.values();
        // There is one more item than constants: index 0 means off, so constant i sits at item
        // i+1. For example, which 3 saves values[2], HOUR_1.
        String[] items = new String[values.length + 1];
        items[0] = "不提醒";
        for (int i = 0; i < values.length; i++) {
            items[i + 1] = values[i].toString();
        }
        new AlertDialog.Builder(this).setTitle("提醒").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing off stores false and leaves the saved RemindTimeE as it was.
                SPUtil.put(MyApplication.getAppContext(), "remind_state", which > 0);
                if (which > 0) {
                    RemindTimeE.saveSp(values[which - 1]);
                }
                showRemind();
            }
        }).show();
    }

    private void selectShowType() {
        final CountType[] values = CountType.values();
        String[] items = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = values[i].toString();
        }
        new AlertDialog.Builder(this).setTitle("显示方式").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored by constant name, the form getCountType reads back through
                // CountType.instance.
                compileData.showType = values[which].name();
                tv_show_type_value.setText(values[which].toString());
            }
        }).show();
    }

    private void save() {
        String headline = compileHeadline.getText().toString().trim();
        // The headline is trimmed first, so one made only of spaces counts as empty and nothing is
        // saved.
        if (TextUtils.isEmpty(headline)) {
            SmToast.toast("请输入标题");
            return;
        }
        compileData.headline = headline;
        compileData.remark = editImport.getText().toString();
        compileData.date = compileDate.getText().toString();
        compileData.type = classTypeValue.getText().toString();
        compileData.stick = switchCompile.isChecked() ? "1" : "0";
        compileData.openLock = screen_open_state.isChecked() ? "1" : "0";
        // remind mirrors the shared switch at save time, as "1" or "0".
        compileData.remind = (boolean) SPUtil.get(MyApplication.getAppContext(), "remind_state", false) ? "1" : "0";
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        // The intent's type, not anything in compileData, picks update or insert.
        if ("1".equals(type)) {
            sqlCreate.updateCompileData(compileData);
        } else {
            sqlCreate.Insert(compileData);
        }
        sqlCreate.setNextScreenId();
        ApiUtils.report("1".equals(type) ? "compile_update" : "compile_add");
        Constents.ISRESU = true;
        // The greenrobot default bus gets a plain String here, not an EventMessage.
        EventBus.getDefault().post("checkNewCountDownGuide");
        setResult(RESULT_OK);
        finish();
    }

    private void delete() {
        // The dialog can't be cancelled, so it closes only through 确定 or 取消, and only 确定 deletes.
        new AlertDialog.Builder(this).setMessage("是否删除< " + compileData.headline + " >这个提醒?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rows are matched on the compileid column. The delete button is hidden for a new
                // row, so this runs only for a row opened for editing.
                new SQLCreate(CompileActivity.this, "Compile").delete("compileid", compileData);
                SmToast.toast("删除成功");
                ApiUtils.report("compile_delete");
                Constents.ISRESU = true;
                setResult(RESULT_OK);
                finish();
            }
        }).setNegativeButton("取消", null).setCancelable(false).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing a picker without choosing gives no OK result or no data, and the row is left
        // untouched.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK && data != null) {
            // "全部" answers "倒计时", which is no type of a row: it leaves the type as it is.
            String text = data.getStringExtra("text");
            if (CompileType.hasName(text)) {
                classTypeValue.setText(text);
            }
        } else if (requestCode == REQUEST_SKIN && resultCode == ConstantCode.IMAGE_RESULE_CODE && data != null) {
            String bg = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            String textColor = data.getStringExtra(ConstantCode.TEXT_COLOR_RESULE_STRING);
            // An empty answer keeps the old value, so the skin screen can change background and
            // text color independently.
            if (!TextUtils.isEmpty(bg)) {
                compileData.bgUrl = bg;
            }
            if (!TextUtils.isEmpty(textColor)) {
                compileData.textColor = textColor;
            }
            showSkin();
        }
    }
}
