/*
 * Shows a list of tools, each row with a name and an icon resource, and acts as its own item-click
 * listener. A click first reports the tapped item's name through NetUtils. It then compares the
 * name with fixed strings to open the matching screen, and some branches also send analytics
 * events. Names that match no case are only reported. The code uses both the context passed in and
 * the base adapter's mContext.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ad.InsertAdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UtilsAdapter extends BaseQuickAdapter<UtilBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    public UtilsAdapter(Context context, List<UtilBean> data) {
        super(R.layout.item_util, data);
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
        // The item is read from the adapter's current data at click time, so a replaced list is
        // taken into account.
        UtilBean model = (UtilBean) adapter.getData().get(position);
        NetUtils.report(model.getName(), NetUtils.REPORT_TYPE_SHOW);
        switch (model.getName()) {
            // After starting WorkActivity, mContext is cast to Activity for the insert ad. If the
            // adapter is attached with a non-Activity context, the cast throws ClassCastException.
            case "兼职":
                mContext.startActivity(new Intent(mContext, WorkActivity.class));
                InsertAdUtils.getInstance().init((Activity) mContext, InsertAdUtils.AD_TYPE_GDT, 1);
                ApiUtils.report("btn_tools_work");
                break;
            case "计时器":
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_timer");
                Intent intent3 = new Intent(context, TimerCountActivity.class);
                context.startActivity(intent3);
                break;
            case "日期计算器":
                Intent intent4 = new Intent(context, DateComputeActivity.class);
                context.startActivity(intent4);
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_date_calculator");
                break;
            case "日历":
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_calendar");
                Intent intent5 = new Intent(context, CalendarActivity.class);
                context.startActivity(intent5);
                break;
            case "日记":
                // The mini program opens only when the user is logged in and the user id is
                // non-empty. Otherwise UtilHelper.goRecord is set to true before the login screen
                // is opened, which also needs mContext to be an Activity.
                if (UtilHelper.isLogin() && !TextUtils.isEmpty(UtilHelper.getUserId())) {
                    UtilHelper.goToMiniApp(mContext, UtilHelper.ID_DAILY);
                } else {
                    UtilHelper.goRecord = true;
                    UtilHelper.goToLoginActivity((Activity) mContext);
                }
                ApiUtils.report("btn_tools_daily");
                break;
            // Unknown names do nothing beyond the report already sent.
            default:
                break;
        }

    }
}
