/*
 * Shows a list of image paths as rounded-corner thumbnails in item_category_select_layout, with no
 * click handling.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;

    /**
     * setNewData replaces the adapter's list with this one and refreshes the view, and the field
     * keeps the same reference.
     */
    public void setData(List<String> data) {
        this.data = data;
        setNewData(data);
    }

    public CategorySelectedImageAdapter() {
        super(R.layout.item_category_select_layout, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Every item uses the application context and a corner value of 5.
        ImageUtils.setImageRoundCorner(MyApplication.getAppContext(), item, iv_icon, 5);
    }
}
