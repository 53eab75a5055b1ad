/*
 * Creates or edits a count-up row. processLogic decides the mode from the intent and fills the
 * form. The date row opens a year-month-day picker, and the save button runs saveData. saveData
 * checks the title, fills defaults for a new row, writes it through SQLCreate to the "Compile"
 * table, answers the caller and closes.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新建/编辑正计时. "type" "0" makes a new count-up, "1" edits the CompileData given under
 * "CompileData". A save answers RESULT_OK and sets Constents.ISRESU so the lists reload.
 */
public class NewCounterActivity extends BaseActivity {
    private TextView headTitle;
    private EditText etTitle;
    private TextView tvDate;
    private EditText etRemark;
    // null for a new count-up.
    private CompileData compileData;

    @Override
    protected int getContentId() {
        return R.layout.activity_new_counter;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {
        headTitle = findViewById(R.id.head_title);
        etTitle = findViewById(R.id.et_counter_title);
        tvDate = findViewById(R.id.tv_counter_date);
        etRemark = findViewById(R.id.et_counter_remark);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Any "type" other than "1", including none, means a new row; so does "1" with the extra
        // missing, since compileData then stays null.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
        }
        if (compileData != null) {
            headTitle.setText("编辑正计时");
            etTitle.setText(compileData.headline);
            tvDate.setText(compileData.date);
            etRemark.setText(compileData.remark);
        } else {
            // A new count-up starts from today's date.
            tvDate.setText(DateUtil.getDayNow());
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.finish_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_counter_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        findViewById(R.id.head_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    private void showDatePicker() {
        // The picked date replaces the label text, which saveData later stores as the row's date.
        // setType shows the year, month and day columns and hides hour, minute and second.
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).
                setCancelText(getResources().getString(R.string.btn_cancle)).
                setSubmitText(getResources().getString(R.string.btn_yes)).
                setTitleText(getResources().getString(R.string.click_time)).
                build();
        timePickerView.show();
    }

    /**
     * An empty title is refused with a toast and nothing is stored.
     */
    private void saveData() {
        // Trimmed, so a title made only of spaces counts as empty.
        String headline = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(headline)) {
            SmToast.toast("请输入标题");
            return;
        }
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        // Decided before the new object is made: afterwards compileData is never null, so this
        // flag alone picks insert or update.
        boolean isNew = compileData == null;
        if (isNew) {
            compileData = new CompileData();
            // Fields the form lacks get fixed starting values so readers find no nulls;
            // ShowActivity and LockScreenActivity parse bgcolor, and they parse textColor only
            // when it is non-empty.
            compileData.bgcolor = "#FFFFFFFF";
            compileData.stick = "0";
            compileData.openLock = "0";
            compileData.dateType = "0";
            compileData.textColor = "";
            compileData.bgUrl = "";
            compileData.bg_path = "";
            // The display type comes from the settings default, stored by enum name.
            compileData.showType = CountType.instanceSp().name();
            compileData.createDate = new Date();
        }
        // Set on both paths, so the saved row is always a count-up.
        compileData.type = "正计时";
        compileData.headline = headline;
        compileData.date = tvDate.getText().toString();
        compileData.remark = etRemark.getText().toString().trim();
        if (isNew) {
            sqlCreate.Insert(compileData);
        } else {
            sqlCreate.updateCompileData(compileData);
        }
        Log.i("snmitest", "NewCounterActivity save " + compileData.toString());
        // The flag makes the list screens reload on resume; RESULT_OK lets a caller such as
        // ShowActivity reread the row.
        Constents.ISRESU = true;
        setResult(RESULT_OK);
        finish();
    }
}
