/*
 * Shows image paths as a grouped list of icons. The group map and item list go to
 * GroupRecyclerAdapter.resetGroups, Glide loads each item into its icon, and a tap hands the
 * item's path to the onClick callback given at construction.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.view.group.GroupRecyclerAdapter;

import java.util.LinkedHashMap;
import java.util.List;

public class CategorySelectAdapter extends GroupRecyclerAdapter<String, String> {
    private RequestManager mLoader;

    public CategorySelectAdapter(Context context, LinkedHashMap<String, List<String>> mList, List<String> items, onClick onClick) {
        super(context);
        // Glide is tied to the application context, so loads follow the app's lifecycle rather
        // than a single screen's.
        mLoader = Glide.with(context.getApplicationContext());
        this.mOnClick = onClick;
        resetGroups(mList, items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_category_select_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final String item, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Logs every bound path under the demotest tag.
        Log.i("demotest", "path11---------" + item);
        mLoader.load(item)
                .into(viewHolder.iv_icon);
        // The listener is set again on each bind, so a recycled holder reports the item it now
        // shows.
        viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClick comes from the constructor, and a null callback would throw here when
                // the icon is tapped.
                mOnClick.onClick(item);
            }
        });
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    onClick mOnClick;

    public interface onClick {

        void onClick(String path);

    }


}
