/*
 * Lists StartBean targets. Each row reads "距离 name 还有 N天" above the bean's message and is styled
 * selected or unselected from isSelect. time must be in the form "yyyy年MM月dd日", and an empty time
 * shows 0 days. StartBean.select and setSelect only change the bean, so the caller has to refresh
 * the row to restyle it.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.Date;

import com.xkzhangsan.time.formatter.DateTimeFormatterUtil;
import com.xkzhangsan.time.calculator.DateTimeCalculatorUtil;

public class StartAdapter extends BaseQuickAdapter<StartAdapter.StartBean, BaseViewHolder> {
    public StartAdapter() {
        super(R.layout.item_start);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartBean item) {
        // An empty time skips date parsing and prints a fixed 0 as the day count.
        if (!TextUtils.isEmpty(item.time)) {
            Date date = DateTimeFormatterUtil.parseToDate(item.time, "yyyy年MM月dd日");
            // The total days from now to the parsed date are counted and the count is increased by
            // one before it is shown.
            long betweenTotalDays = DateTimeCalculatorUtil.betweenTotalDays(new Date(), date);
            helper.setText(R.id.item_start_name, String.format("距离  %s  还有%d天", item.name, (betweenTotalDays + 1)));
            helper.setText(R.id.item_start_msg, item.msage);
        }else {
            helper.setText(R.id.item_start_name, String.format("距离  %s  还有%d天", item.name,0));
            helper.setText(R.id.item_start_msg, item.msage);
        }

        // Selected rows get white text, the item_bg_select background and the selected button
        // image. Unselected rows use two grey tones and the unselected drawables.
        if (item.isSelect) {

            helper.setTextColor(R.id.item_start_msg, 0xffffffff);
            helper.setTextColor(R.id.item_start_name, 0xffffffff);
            helper.setBackgroundRes(R.id.item_start_space, R.drawable.item_bg_select);
            helper.setBackgroundRes(R.id.item_start_btn, R.mipmap.item_select);
        } else {
            helper.setTextColor(R.id.item_start_msg, 0xff808292);
            helper.setTextColor(R.id.item_start_name, 0xff454b5d);
            helper.setBackgroundRes(R.id.item_start_space, R.drawable.item_bg_unselect);
            helper.setBackgroundRes(R.id.item_start_btn, R.mipmap.item_unselect);
        }
    }


    /**
     * A target row's data: name, message (msage), date text (time) and a selection flag that
     * starts false unless the four-argument constructor sets it.
     */
    public static class StartBean {

        String name;
        //目标
        String msage;
        //时间
        String time;

        //是否选中
        boolean isSelect = false;

        public StartBean(String name, String msage, String time) {
            this.name = name;
            this.msage = msage;
            this.time = time;
        }
        public StartBean(String name, String msage, String time,boolean isSelect){
            this.name = name;
            this.msage = msage;
            this.time = time;
            this.isSelect = isSelect;
        }

        /**
         * Flips the selection state; the row only looks different after it is rebound.
         */
        public void select(){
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

        /**
         * Prints all four fields for logging and debugging.
         */
        @Override
        public String toString() {
            return "StartBean{" +
                    "name='" + name + '\'' +
                    ", msage='" + msage + '\'' +
                    ", time='" + time + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }

}
