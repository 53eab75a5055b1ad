/*
 * Works out a date from a start date and a day count: compute adds the count to a copy of the
 * start, or subtracts it when the before option is checked, and prints the date with its Chinese
 * weekday name. pickDate and format are package-level helpers that DayFragment also uses; pickDate
 * ties a TextView to a Calendar that a DatePickerDialog edits.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.SmToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期推算：开始日期加上（或减去）若干天，得到日期和星期。
 */
public class DateFrament extends Fragment {
    /**
     * Starts at the current moment, time of day included; the dialog changes only the year, month
     * and day.
     */
    private Calendar start = Calendar.getInstance();
    private TextView tvStart;
    private EditText etDays;
    private RadioButton rbBefore;
    private TextView tvResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date, container, false);
        tvStart = view.findViewById(R.id.tv_start_date);
        etDays = view.findViewById(R.id.et_days);
        rbBefore = view.findViewById(R.id.rb_before);
        tvResult = view.findViewById(R.id.tv_result);
        // No follow-up action is passed, so picking a start date does not recompute; the result
        // changes only when the button is pressed.
        pickDate(tvStart, start, null);
        view.findViewById(R.id.btn_compute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compute();
            }
        });
        return view;
    }

    private void compute() {
        int days;
        try {
            // Empty or non-numeric text, or a number outside the int range, gets a toast and
            // leaves the old result in place.
            days = Integer.parseInt(etDays.getText().toString().trim());
        } catch (NumberFormatException e) {
            SmToast.toast("请输入正确的天数");
            return;
        }
        // Cloning leaves start as it is, so each press counts from the picked date. Calendar rolls
        // the month over, so day 30 of a 31-day month plus 2 gives day 1 of the next month.
        Calendar result = (Calendar) start.clone();
        result.add(Calendar.DAY_OF_MONTH, rbBefore.isChecked() ? -days : days);
        tvResult.setText(format(result) + " " + new SimpleDateFormat("EEEE", Locale.CHINA).format(result.getTime()));
    }

    static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 显示 date，点击后用日期对话框修改它，选好后执行 after。
     */
    static void pickDate(final TextView textView, final Calendar date, final Runnable after) {
        textView.setText(format(date));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The dialog's month is zero-based like Calendar.MONTH, so it is passed on
                        // unchanged.
                        date.set(year, month, dayOfMonth);
                        textView.setText(format(date));
                        if (after != null) {
                            after.run();
                        }
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
