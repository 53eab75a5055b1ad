/*
 * Counts the days between two picked dates. Both date fields use DateFrament.pickDate with the
 * same compute runnable, so a new pick on either side refreshes the result, and compute also runs
 * once when the view is made.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.a14409.countdownday.R;

import java.util.Calendar;

/**
 * 间隔天数：两个日期相差多少天（先后顺序不限）。
 */
public class DayFragment extends Fragment {
    private Calendar first = Calendar.getInstance();
    private Calendar second = Calendar.getInstance();
    private TextView tvResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);
        tvResult = view.findViewById(R.id.tv_result);
        Runnable compute = new Runnable() {
            @Override
            public void run() {
                // Both Calendars take their time of day from when they were created, only
                // milliseconds apart; rounding to whole days absorbs that gap, and abs makes the
                // order of the two dates irrelevant.
                tvResult.setText("相差 " + Math.abs(Math.round((localTime(second) - localTime(first)) / 86400000.0)) + " 天");
            }
        };
        DateFrament.pickDate((TextView) view.findViewById(R.id.tv_first_date), first, compute);
        DateFrament.pickDate((TextView) view.findViewById(R.id.tv_second_date), second, compute);
        compute.run();
        return view;
    }

    /** 当地时间的毫秒数（不受夏令时影响） */
    private static long localTime(Calendar calendar) {
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
