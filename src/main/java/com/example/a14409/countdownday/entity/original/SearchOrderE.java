package com.example.a14409.countdownday.entity.original;

import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.SPUtil;

/**
 * List order of SQLCreate.Cookselect: ORDER_TIME sorts by date, ORDER_NEW puts the newest row first.
 */
public enum SearchOrderE {
    ORDER_TIME("按日期排序"), ORDER_NEW("最新添加在前");
    private String mShow;

    private SearchOrderE(String _mShow) {
        mShow = _mShow;
    }

    @Override
    public String toString() {
        return mShow;
    }

    /**
     * Reads the stored "search_order", giving ORDER_TIME when it is unset or no longer names a
     * constant.
     */
    public static SearchOrderE instanceSp() {
        try {
            return SearchOrderE.valueOf((String) SPUtil.get(MyApplication.getAppContext(),
                    "search_order", ORDER_TIME.name()));
        } catch (IllegalArgumentException e) {
            return ORDER_TIME;
        }
    }

    public static void saveSp(SearchOrderE searchOrderE) {
        SPUtil.put(MyApplication.getAppContext(), "search_order", searchOrderE.name());
    }
}
