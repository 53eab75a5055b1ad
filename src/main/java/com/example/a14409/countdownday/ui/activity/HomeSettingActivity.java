/*
 * Lets the user view and change app-wide preferences: the default display type, list order,
 * calendar reminder on/off and time, and theme. processLogic fills each row from stored values,
 * and setListener wires the handlers. Each choice row opens showChoose with a list of values. Its
 * handler stores the picked value and updates the row text at once. The order and theme picks also
 * signal other screens, through the Constents.ISRESU flag and an EventBus "changeTheme" message.
 * The reminder switch stores its state on every toggle and asks for calendar permissions when it
 * is turned on without write access.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.original.RemindTimeE;
import com.example.a14409.countdownday.entity.original.SearchOrderE;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页: default display type of new rows, list order, calendar reminders on/off and when, and
 * the theme. Each row shows the current value and opens a list to pick another.
 */
public class HomeSettingActivity extends BaseActivity {
    /**
     * Parallel to THEME_TYPES: a dialog index picks the label here and the stored key there, so
     * both arrays must keep the same length and order; index 1 is the old theme.
     */
    private static final String[] THEME_NAMES = {"新版", "旧版"};
    private static final String[] THEME_TYPES = {"theme_type_new", "theme_type_old"};

    private TextView tvShowType;
    private TextView tvOrder;
    private TextView tvRemindTime;
    private TextView tvTheme;
    private SwitchCompat swRemind;

    @Override
    protected int getContentId() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {
        tvShowType = findViewById(R.id.tv_setting_show_type);
        tvOrder = findViewById(R.id.tv_setting_order);
        tvRemindTime = findViewById(R.id.tv_setting_remind_time);
        tvTheme = findViewById(R.id.tv_setting_theme);
        swRemind = findViewById(R.id.sw_setting_remind);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvShowType.setText(CountType.instanceSp().toString());
        tvOrder.setText(SearchOrderE.instanceSp().toString());
        tvRemindTime.setText(RemindTimeE.instanceSp().toString());
        // The stored value comes back as Object and is cast; a missing key yields the false
        // default.
        swRemind.setChecked((boolean) SPUtil.get(this, "remind_state", false));
        // Any stored value other than "theme_type_old", including a missing key that falls back to
        // "theme_type_new", shows index 0, "新版".
        tvTheme.setText(THEME_NAMES[SPStaticUtils.getString("theme_type", "theme_type_new").equals("theme_type_old") ? 1 : 0]);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.finish_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_setting_show_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of values() is the list order in the dialog, and 'which' indexes this
                // same array; it is final so the inner listener can read it.
                final CountType[] values = CountType.values();
                showChoose("显示方式", values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row text is set from the picked value directly rather than reread
                        // from storage.
                        CountType.saveSp(values[which]);
                        tvShowType.setText(values[which].toString());
                    }
                });
            }
        });
        findViewById(R.id.rl_setting_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SearchOrderE[] values = SearchOrderE.values();
                showChoose("列表排序", values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SearchOrderE.saveSp(values[which]);
                        tvOrder.setText(values[which].toString());
                        // The list screens reload on their next resume.
                        Constents.ISRESU = true;
                    }
                });
            }
        });
        swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every toggle, before the permission check and whatever its outcome;
                // turning the switch off needs no permission.
                SPUtil.put(HomeSettingActivity.this, "remind_state", isChecked);
                // Reminders are written to the system calendar, which needs its permissions.
                if (isChecked && ContextCompat.checkSelfPermission(HomeSettingActivity.this,
                        Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    // Only WRITE_CALENDAR is checked, but read and write are requested together;
                    // 100 is the request code the answer comes back with.
                    ActivityCompat.requestPermissions(HomeSettingActivity.this, new String[]{
                            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 100);
                }
            }
        });
        findViewById(R.id.rl_setting_remind_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RemindTimeE[] values = RemindTimeE.values();
                showChoose("提醒时间", values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the stored value and the row text change here; unlike the order
                        // pick, no reload flag is raised.
                        RemindTimeE.saveSp(values[which]);
                        tvRemindTime.setText(values[which].toString());
                    }
                });
            }
        });
        findViewById(R.id.rl_setting_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // THEME_NAMES is passed as the items, so 'which' is also a valid index into
                // THEME_TYPES.
                showChoose("主题", THEME_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPStaticUtils.put("theme_type", THEME_TYPES[which]);
                        tvTheme.setText(THEME_NAMES[which]);
                        // The key is stored before the message goes out, so a subscriber that
                        // reads "theme_type" sees the new value.
                        EventBus.getDefault().post(new EventMessage("changeTheme"));
                    }
                });
            }
        });
    }

    /**
     * Lists the items by their toString texts; a pick calls the listener with its index.
     */
    private void showChoose(String title, Object[] items, DialogInterface.OnClickListener listener) {
        // Each item's toString becomes its label, so the dialog shows the same text as the rows;
        // an empty array gives a list with no entries.
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].toString();
        }
        // setItems closes the dialog on a pick and passes the position, which is the index into
        // items.
        new AlertDialog.Builder(this).setTitle(title).setItems(names, listener).show();
    }
}
