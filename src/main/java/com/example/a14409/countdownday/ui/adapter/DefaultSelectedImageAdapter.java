/*
 * Shows WallPaper backgrounds as rounded thumbnails and overlays a lock icon on locked ones. A tap
 * reports the item's position and its WallPaper to the OnClick callback.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.snmi.login.ui.utils.SharedPUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectedImageAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {

    private List<WallPaper> data;

    public void setData(List<WallPaper> data) {
        this.data = data;
        setNewData(data);
    }

    public DefaultSelectedImageAdapter(OnClick onClick) {
        super(R.layout.item_default_select_layout, new ArrayList<WallPaper>());
        this.mOnClick = onClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WallPaper item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_icon_loack = helper.getView(R.id.iv_icon_loack);
        ImageUtils.setImageRoundCorner(MyApplication.getAppContext(), item.getBgUrl(), iv_icon, 5);
        // The lock shows only when all three conditions hold: the user is not VIP, isLock is the
        // string "true", and showOtherAD is true. For example, a non-VIP user with isLock "true"
        // sees it only while showOtherAD is on, and a VIP user never sees it.
        if (!SharedPUtils.getIsVip(MyApplication.getAppContext())) {
            // isLock is matched exactly, so "TRUE" or "1" counts as unlocked, and a null isLock
            // throws.
            if (item.isLock.equals("true")) {
                iv_icon_loack.setVisibility(View.VISIBLE);
            } else iv_icon_loack.setVisibility(View.GONE);
        } else iv_icon_loack.setVisibility(View.GONE);
        // Runs after the VIP check and can hide the icon that check just showed.
        if (!MyApplication.showOtherAD) {
            iv_icon_loack.setVisibility(View.GONE);
        }
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it matches the item's
                // current place. RecyclerView returns NO_POSITION (-1) while the item is pending
                // removal.
                mOnClick.onClick(helper.getAdapterPosition(), item);
            }
        });
    }

    private OnClick mOnClick;

    public interface OnClick {
        void onClick(int pos, WallPaper wallPaper);

    }


}
