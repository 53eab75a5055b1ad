package com.example.a14409.countdownday.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.example.a14409.countdownday.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The countdown list: view types 0, 1 and 2 select the first-row, regular and old item layouts
 * (fieldType). A coming date shows "还有" and the days to it, a past one "已过去" and the days
 * since; the h:m:s row ticks with each rebind (MainActivity2 refreshes every second).
 */
public class MainRecyclerViewAdapter2 extends BaseMultiItemQuickAdapter<CompileData, BaseViewHolder> {
    private static final int[] TEXT_IDS = {R.id.tv_title, R.id.tv_date_week, R.id.tv_remark, R.id.widget_day_s,
            R.id.tv_day, R.id.tv_day_value, R.id.tv_hou, R.id.tv_hou_value, R.id.tv_min, R.id.tv_min_value,
            R.id.tv_sec, R.id.tv_sec_value};
    public OnItemClick mOnItemClick;

    public MainRecyclerViewAdapter2() {
        super(new ArrayList<CompileData>());
        addItemType(0, R.layout.recycler_main_item_first);
        addItemType(1, R.layout.recycler_main_item);
        addItemType(2, R.layout.recycler_main_item_old);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompileData item) {
        // Old-theme rows keep their layout's background; new-theme rows get the highlighted one
        // on the first row and reset it on the others, because a view may be recycled.
        boolean highlighted = false;
        if (item.fieldType != 2) {
            if (helper.getAdapterPosition() == 0) {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.bg_main_first);
                highlighted = true;
            } else {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_circle_alarm_list_item_normal);
            }
        }
        helper.setVisible(R.id.iv_main_top, "1".equals(item.stick));

        if (TextUtils.isEmpty(item.remark)) {
            helper.setText(R.id.tv_remark, "备注：无备注");
        } else {
            helper.setText(R.id.tv_remark, "备注：" + item.remark);
        }

        String text1 = "";
        String text2 = "";
        if (item.fieldType == 2) {
            text1 = "日期：";
            text2 = "距离：";
        }
        // dateType "0" is solar; any other value shows the date in the lunar calendar.
        if ("0".equals(item.dateType)) {
            helper.setText(R.id.tv_date_week, text1 + item.date);
        } else {
            helper.setText(R.id.tv_date_week, text1 + ChineseCalendar.toLunar(item.date));
        }
        helper.setText(R.id.tv_title, text2 + item.headline);

        String passedDays = Utils.dateDiffOut(item.date, item.showType);
        boolean passed = !"0".equals(passedDays);
        helper.setText(R.id.widget_day_s, passed ? "已过去" : "还有");

        // The clock part, shown and counted as the detail screen does for ALL_MINS (a row without
        // its own showType follows the display setting): whole days plus h:m:s from now to the
        // start of a coming date, or from the start of a past one.
        boolean clock = (TextUtils.isEmpty(item.showType) ? CountType.instanceSp() : CountType.instance(item.showType)) == CountType.ALL_MINS;
        long seconds = clock ? Utils.clockSeconds(item.date, passed) : -1;
        clock = seconds >= 0;
        if (clock) {
            helper.setText(R.id.tv_day_value, String.valueOf(seconds / 86400));
            helper.setText(R.id.tv_hou_value, String.format(Locale.CHINA, "%02d", seconds / 3600 % 24));
            helper.setText(R.id.tv_min_value, String.format(Locale.CHINA, "%02d", seconds / 60 % 60));
            helper.setText(R.id.tv_sec_value, String.format(Locale.CHINA, "%02d", seconds % 60));
        } else {
            helper.setText(R.id.tv_day_value, passed ? passedDays : Utils.dateDiff(item.date, item.showType));
        }
        helper.setVisible(R.id.ll_hms, clock);

        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.OnItemClick(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.rl_root).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClick.OnItemLongClick(helper.getAdapterPosition());
                return true;
            }
        });

        // textColor is a decimal ARGB string; without one the layout's colours come back (white
        // on the highlighted row), since a recycled view may carry another row's colour.
        int color;
        if (!TextUtils.isEmpty(item.textColor)) {
            color = Integer.parseInt(item.textColor);
        } else {
            color = ContextCompat.getColor(mContext, highlighted ? R.color.white : R.color.black2);
        }
        for (int id : TEXT_IDS) {
            ImageUtils.setTextColor(mContext, color, (TextView) helper.getView(id));
        }
    }

    /**
     * Tap and long-press callbacks for a row's root, given the adapter position at the time of the
     * event.
     */
    public interface OnItemClick {
        void OnItemLongClick(int position);

        void OnItemClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }
}
