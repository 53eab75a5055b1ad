/*
 * Shows task entries as rows with a name and an icon resource, and acts as its own item-click
 * listener. Every click, with no filtering by name, reports the name through NetUtils and opens
 * HomaMainActivity with that name as an extra.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.utils.NetUtils;
import com.snmi.sm_fl.activity.HomaMainActivity;
import com.snmi.sm_fl.utils.Contants;

import java.util.List;

public class UtilsTaskAdapter extends BaseQuickAdapter<UtilBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    public UtilsTaskAdapter(Context context, List<UtilBean> data) {
        super(R.layout.item_util_task, data);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, UtilBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // getSrc is used as a drawable resource id, resolved through the stored context.
        helper.setImageDrawable(R.id.iv_logo, context.getResources().getDrawable(item.getSrc()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UtilBean model = (UtilBean) adapter.getData().get(position);
        NetUtils.report(model.getName(), NetUtils.REPORT_TYPE_SHOW);
        Intent intent = new Intent(context, HomaMainActivity.class);
        // The receiving screen finds the tapped entry's name under the Contants.sp_taskCenter key.
        intent.putExtra(Contants.sp_taskCenter, model.getName());
        context.startActivity(intent);
    }
}
