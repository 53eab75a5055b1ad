/*
 * Shows stopwatch laps newest first: addUpdate puts each lap time at index 0, and onBindViewHolder
 * numbers the rows counting down from the list size, so the top row has the highest lap number.
 * The adapter keeps and changes the list it was given, not a copy.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒表的计次列表，新的一次排在最上面。
 */
public class MyTimeApdater extends RecyclerView.Adapter<MyTimeApdater.TimeHolder> {
    private Context context;
    private List<String> mStringList;

    public MyTimeApdater(Context context, List<String> list) {
        this.context = context;
        setmStringList(list);
    }

    /** null 表示清空 */
    public void setmStringList(List<String> list) {
        mStringList = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    public void addUpdate(String time) {
        // Older rows need no rebind: the list size and each row's position both grow by one, so
        // size minus position stays the same for every row.
        mStringList.add(0, time);
        notifyItemInserted(0);
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeHolder(LayoutInflater.from(context).inflate(R.layout.item_time_lap, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeHolder holder, int position) {
        // With 3 laps, position 0 reads 计次 3 and position 2 reads 计次 1.
        holder.tvIndex.setText("计次 " + (mStringList.size() - position));
        holder.tvTime.setText(mStringList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    static class TimeHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvTime;

        TimeHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_lap_index);
            tvTime = itemView.findViewById(R.id.tv_lap_time);
        }
    }
}
