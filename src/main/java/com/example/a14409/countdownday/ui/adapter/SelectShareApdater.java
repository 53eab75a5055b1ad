/*
 * Lists ShareInfo entries as selectable rows, each showing "距离" plus the headline, the remark or
 * "无备注", a day count and a checkbox. onBindViewHolder reads everything from mShareInfos by
 * position. A tap on the row reports the entry's checked state from before the tap, plus its
 * position, to OnClick. The adapter never flips the checkbox itself: the caller updates the entry
 * and calls setData, which redraws every row.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.square.ShareInfo;
import com.example.a14409.countdownday.utils.Utils;

import java.util.List;

public class SelectShareApdater extends RecyclerView.Adapter<SelectShareApdater.MyTimeHolder> {
    private Context context;
    private List<ShareInfo> mShareInfos;
    private OnClick mOnClick;

    /**
     * Swaps in the new list and redraws every row, which also refreshes the positions captured by
     * the click listeners.
     */
    public void setData(List<ShareInfo> shareInfos) {
        this.mShareInfos = shareInfos;
        notifyDataSetChanged();
    }

    public SelectShareApdater(Context context, List<ShareInfo> mShareInfos,OnClick onClick) {
        this.context = context;
        this.mShareInfos = mShareInfos;
        this.mOnClick = onClick;
    }

    /**
     * ischecked is the entry's state before the tap, so the receiver decides the new state.
     */
    public interface OnClick {
        public void OnChecked(boolean ischecked,int position);
    }

    @Override
    public SelectShareApdater.MyTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_share,null);//context获得上下文
        SelectShareApdater.MyTimeHolder myViewHolder = new SelectShareApdater.MyTimeHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(SelectShareApdater.MyTimeHolder holder, int position) {
        holder.tv_content.setText("距离"+ mShareInfos.get(position).getHeadline());
        if(!TextUtils.isEmpty(mShareInfos.get(position).getRemark())){
            holder.tv_content2.setText(mShareInfos.get(position).getRemark());
        }else{
            holder.tv_content2.setText("无备注");
        }

        // When Utils.dateDiff returns "0", the entry counts as already passed: the row shows "已过去"
        // with the count from dateDiffOut. Otherwise it shows "还有" with dateDiff's own result as
        // the days remaining. Both calls get an empty second argument.
        if(Utils.dateDiff(mShareInfos.get(position).getDate(),"").equals("0")){
            holder.tv_distance_count3.setText("已过去");
            holder.tv_distance_count2.setText(Utils.dateDiffOut(mShareInfos.get(position).getDate(),""));
        }else{
            holder.tv_distance_count3.setText("还有");
            holder.tv_distance_count2.setText(Utils.dateDiff(mShareInfos.get(position).getDate(),""));
        }

        if(mShareInfos.get(position).isChecked()){
            holder.cb_share.setChecked(true);
        }else{
            holder.cb_share.setChecked(false);
        }
        // position is captured from this bind; a list change that is not followed by a rebind
        // would report the old index.
        holder.rl_select_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClick.OnChecked(mShareInfos.get(position).isChecked(),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mShareInfos == null ? 0 : mShareInfos.size();
    }

    /**
     * Looks up the six child views once per inflated row, so binding does no further view lookups.
     */
    class MyTimeHolder extends RecyclerView.ViewHolder{
        private TextView tv_content;
        private TextView tv_content2;
        private TextView tv_distance_count2;
        private TextView tv_distance_count3;
        private CheckBox cb_share;
        private RelativeLayout rl_select_share;

        public MyTimeHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_content2 = itemView.findViewById(R.id.tv_content2);
            tv_distance_count2 = itemView.findViewById(R.id.tv_distance_count2);
            tv_distance_count3 = itemView.findViewById(R.id.tv_distance_count3);
            cb_share = itemView.findViewById(R.id.cb_share);
            rl_select_share = itemView.findViewById(R.id.rl_select_share);
        }
    }
}
