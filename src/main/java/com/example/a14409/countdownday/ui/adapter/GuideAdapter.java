/*
 * Binds StartBean entries to guide cards. Each card shows a name, a message, a background, a
 * selected or unselected button, and a day count to the bean's date string. StartBean is a mutable
 * holder whose select() toggles the selected flag. The adapter reads its fields directly each time
 * a card binds, so a change to a bean shows only after its item is rebound.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.Date;

import com.xkzhangsan.time.formatter.DateTimeFormatterUtil;
import com.xkzhangsan.time.calculator.DateTimeCalculatorUtil;

public class GuideAdapter extends BaseQuickAdapter<GuideAdapter.StartBean, BaseViewHolder> {

    public GuideAdapter() {
        super(R.layout.item_guide);
    }


    @Override
    protected void convert(BaseViewHolder helper, StartBean item) {

        // A null or empty time skips parsing and shows "0".
        if (!TextUtils.isEmpty(item.time)) {
            // The time must match "yyyy年MM月dd日". betweenTotalDays counts whole 24-hour periods
            // from now to the start of that day, leaving out the rest of today; the +1 counts it,
            // so 9 whole periods show 10.
            long days = DateTimeCalculatorUtil.betweenTotalDays(new Date(), DateTimeFormatterUtil.parseToDate(item.time, "yyyy年MM月dd日")) + 1;
            helper.setText(R.id.item_start_distance2, days + "");
        } else {
            helper.setText(R.id.item_start_distance2, "0");
        }
        helper.setText(R.id.item_start_name, item.name);
        helper.setText(R.id.item_start_msg, item.msage);
        // imgBg is 0 when the bean came from a constructor without it, and a background resource
        // of 0 removes the card's background.
        helper.setBackgroundRes(R.id.item_start_space, item.imgBg);
        // Both branches set a drawable, so a recycled card never keeps the previous item's button
        // look.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.item_start_btn, R.drawable.item_select_guide);
        } else {
            helper.setBackgroundRes(R.id.item_start_btn, R.drawable.item_unselect_guide);
        }
    }


    public static class StartBean {
        /**
         * Package-private so that convert reads these fields without getters.
         */
        String name, msage, time;
        /**
         * Starts unselected unless the third constructor sets it.
         */
        boolean isSelect = false;
        int imgBg;

        public StartBean(String name, String msage, String time) {
            this.name = name;
            this.msage = msage;
            this.time = time;
        }

        public StartBean(String name, String msage, String time, int imgBg) {
            this.name = name;
            this.msage = msage;
            this.time = time;
            this.imgBg = imgBg;

        }

        public StartBean(String name, String msage, String time, boolean isSelect) {
            this.name = name;
            this.msage = msage;
            this.time = time;
            this.isSelect = isSelect;

        }

        /**
         * Flips the flag on each call, so two calls return it to its starting value.
         */
        public void select() {
            isSelect = !isSelect;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsage() {
            return msage;
        }

        public void setMsage(String msage) {
            this.msage = msage;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getImgBg() {
            return imgBg;
        }

        public void setImgBg(int imgBg) {
            this.imgBg = imgBg;
        }

        @Override
        public String toString() {
            // Leaves out imgBg.
            return "StartBean{" +
                    "name='" + name + '\'' +
                    ", msage='" + msage + '\'' +
                    ", time='" + time + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
