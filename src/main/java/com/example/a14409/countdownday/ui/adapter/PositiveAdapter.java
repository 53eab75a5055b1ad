/*
 * Binds each CompileData to one of three row layouts, picked by the item's type value (0, 1 or 2).
 * Items whose type is "正计时" get their full content: title, remark, date text, an elapsed-day count
 * from Utils.dateDiffOut, and the clock fields. Every row, whatever its type, sends its click and
 * long click to the OnItemClick listener with the position read at tap time. The listener is
 * called without a null check, so setOnItemClick has to be called before rows can be tapped. A
 * non-empty textColor is then parsed and applied to twelve text views.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.example.a14409.countdownday.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class PositiveAdapter extends BaseMultiItemQuickAdapter<CompileData, BaseViewHolder> {
    /**
     * Kept only so convert can check how many items are listed; setData updates it together with
     * the base adapter's list.
     */
    private List<CompileData> data;
    public OnItemClick mOnItemClick;

    public void setData(List<CompileData> data) {
        this.data = data;
        setNewData(data);
    }

    public PositiveAdapter(Context context, List<CompileData> data) {
        super(data);
        // The integer each item reports as its type selects the layout: 0 for the first-item
        // style, 1 for normal rows, 2 for the old style.
        addItemType(0, R.layout.recycler_main_item_first);
        addItemType(1, R.layout.recycler_main_item);
        addItemType(2, R.layout.recycler_main_item_old);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompileData item) {
        // Only count-up items get text filled in; other items skip straight to the listeners and
        // colour code below.
        if (item.getType().equals("正计时")) {
            // For fieldType 2 the top marker is always hidden and the background is left as the
            // layout sets it. Other types get a special background at position 0 and a plain one
            // elsewhere.
            switch (item.fieldType) {
                case 2:
                    helper.setVisible(R.id.iv_main_top, false);
                    break;
                default:
                    if (helper.getAdapterPosition() == 0) {
                        helper.setBackgroundRes(R.id.rl_root, R.drawable.bg_main_first);
                        // With a one-item list, position 0 gets the first-row background but no
                        // top marker; with two or more items the marker is shown.
                        if (data != null && data.size() == 1) {
                            helper.setVisible(R.id.iv_main_top, false);
                        }else {
                            helper.setVisible(R.id.iv_main_top, true);
                        }
                    } else {
                        helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_circle_alarm_list_item_normal);
                        helper.setVisible(R.id.iv_main_top, false);
                    }
                    break;
            }

            if(TextUtils.isEmpty(item.remark)){
                helper.setText(R.id.tv_remark,"备注：无备注");
            }else {
                helper.setText(R.id.tv_remark,"备注："+item.remark);
            }

            String text1 = "";
            String text2 = "";
            // Only fieldType 2 shows the "已经" label and adds the "日期：" prefix to the date and
            // "距离：" to the title; all other types leave both prefixes empty.
            switch (item.fieldType) {
                case 2:
                    helper.setVisible(R.id.widget_day_s, true);
                    text1 = "日期：";
                    text2 = "距离：";
                    break;
                default:
                    helper.setVisible(R.id.widget_day_s, false);
                    break;
            }

            Log.d("dateeeeeee",item.date);

            String distanceTime = "";
            String distanceWeek = "";
            Calendar instance = Calendar.getInstance();
            // Both branches compute the day count the same way. dateType "0" shows the stored date
            // as is, and any other value shows it converted by ChineseCalendar.toLunar.
            if(item.dateType.equals("0")){//公历
                distanceTime = Utils.dateDiffOut(item.date,item.showType);
                distanceWeek = text1+item.date;
            }else {//农历
                distanceTime = Utils.dateDiffOut(item.date,item.showType);
                String lunar = ChineseCalendar.toLunar(item.date);
                distanceWeek = text1+lunar;
            }
            helper.setText(R.id.tv_date_week, distanceWeek);
            helper.setText(R.id.tv_title, text2+item.headline);
            helper.setText(R.id.widget_day_s, "已经");

            helper.setText(R.id.tv_day_value, distanceTime);
            // These show the wall-clock time at bind time, zero-padded to two digits (9:05:03
            // becomes "09", "05", "03"). They change only when the row is bound again.
            helper.setText(R.id.tv_hou_value, String.format("%02d", instance.get(Calendar.HOUR_OF_DAY)));
            helper.setText(R.id.tv_min_value, String.format("%02d", instance.get(Calendar.MINUTE)));
            helper.setText(R.id.tv_sec_value, String.format("%02d", instance.get(Calendar.SECOND)));

            // An empty showType, or ALL_MINS, shows the hour/minute/second block, while ONLY_DAY
            // and YEAR_AND_DAY hide it. Any other value leaves whatever visibility the recycled
            // view already had.
            if(!TextUtils.isEmpty(item.showType)){
                if(item.showType.equals(CountType.ALL_MINS.name())){
                    helper.setVisible(R.id.ll_hms, true);
                }else if(item.showType.equals(CountType.ONLY_DAY.name())){
                    helper.setVisible(R.id.ll_hms, false);
                }else{
                    if(item.showType.equals(CountType.YEAR_AND_DAY.name())){
                        helper.setVisible(R.id.ll_hms, false);
                    }
                }
            }else{
                helper.setVisible(R.id.ll_hms, true);
            }

            helper.addOnClickListener(R.id.ll_root);
            helper.addOnLongClickListener(R.id.ll_root);
        }
        // The position is read inside the handler, not captured, so it stays correct after rows
        // above it are inserted or removed.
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
        // textColor must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException while the row is bound.
        if (item != null && !TextUtils.isEmpty(item.textColor)) {
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_title));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_date_week));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_remark));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_day));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_day_value));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_hou));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_hou_value));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_min));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_min_value));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_sec));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.tv_sec_value));
            ImageUtils.setTextColor(mContext, Integer.parseInt(item.textColor), (TextView) helper.getView(R.id.widget_day_s));
        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped row.
     */
    public interface OnItemClick{
        void OnItemClick(int position);
        void OnItemLongClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.mOnItemClick=onItemClick;
    }
}
