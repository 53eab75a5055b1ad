/*
 * Shows colour swatches. Each String item is a resource id written in decimal, set as the
 * background of the row's image. The list starts empty and setData fills it.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
        setNewData(data);
    }

    public SelectedColorAdapter() {
        super(R.layout.item_color_select_layout, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        // A non-numeric item throws NumberFormatException here; a number that is not a valid
        // resource id fails when Android resolves the background.
        icon.setBackgroundResource(Integer.parseInt(item));
    }
}
