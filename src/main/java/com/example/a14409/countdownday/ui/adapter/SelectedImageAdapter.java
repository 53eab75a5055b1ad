/*
 * Shows images in a list. Each String item is handed to Glide, which loads it into the row's
 * ImageView. The list starts empty and setData replaces it.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
        setNewData(data);
    }

    public SelectedImageAdapter() {
        super(R.layout.recycler_select_image_item, new ArrayList<String>());

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.item_icon);
        // Tying the request to the view makes Glide cancel an earlier load on a recycled row, so
        // an old image never lands in a reused cell.
        Glide.with(icon).load(item).into(icon);
    }
}
