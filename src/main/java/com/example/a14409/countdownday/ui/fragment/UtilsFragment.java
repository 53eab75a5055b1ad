/*
 * Fills the toolbox page's two RecyclerViews with fixed lists of title-and-icon UtilBean items:
 * five tools go to UtilsAdapter and one task goes to UtilsTaskAdapter. No layout manager is set
 * here, so each RecyclerView must get one from the layout file, or it lays out no items.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.ui.adapter.UtilsAdapter;
import com.example.a14409.countdownday.ui.adapter.UtilsTaskAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱页：工具格子（点击由 UtilsAdapter 处理）和任务列表。
 */
public class UtilsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utils, container, false);
        // The order of this list is the order in which the tool tiles appear.
        List<UtilBean> utils = new ArrayList<>();
        utils.add(new UtilBean("兼职", R.drawable.ic_tool_work));
        utils.add(new UtilBean("计时器", R.drawable.ic_tool_timer));
        utils.add(new UtilBean("日期计算器", R.drawable.ic_tool_date));
        utils.add(new UtilBean("日历", R.drawable.ic_tool_calendar));
        utils.add(new UtilBean("日记", R.drawable.ic_tool_diary));
        RecyclerView rvUtils = view.findViewById(R.id.rv_utils);
        rvUtils.setAdapter(new UtilsAdapter(getActivity(), utils));

        List<UtilBean> tasks = new ArrayList<>();
        tasks.add(new UtilBean("看视频", R.drawable.ic_tool_video));
        RecyclerView rvTask = view.findViewById(R.id.rv_task);
        rvTask.setAdapter(new UtilsTaskAdapter(getActivity(), tasks));
        return view;
    }
}
