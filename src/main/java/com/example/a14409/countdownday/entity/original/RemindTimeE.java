package com.example.a14409.countdownday.entity.original;

import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.SPUtil;

/**
 * When SQLCreate puts a calendar reminder: getTime() minutes before 10:00 of the target day, or
 * DAY_EVERY for one reminder at 10:00 every day until that day.
 */
public enum RemindTimeE {
    DAY_TEN(0, "当天10:00"), MIN_30(30, "提前30分钟"), HOUR_1(60, "提前1小时"), DAY_1(1440, "提前1天"),
    DAY_EVERY(0, "每天10:00直到当天");
    private int mTime;
    private String mShow;

    private RemindTimeE(int _mTime, String _mShow) {
        mTime = _mTime;
        mShow = _mShow;
    }

    public int getTime() {
        return mTime;
    }

    @Override
    public String toString() {
        return mShow;
    }

    /**
     * Reads the stored "remind_time", giving DAY_TEN when it is unset or no longer names a
     * constant.
     */
    public static RemindTimeE instanceSp() {
        try {
            return RemindTimeE.valueOf((String) SPUtil.get(MyApplication.getAppContext(),
                    "remind_time", DAY_TEN.name()));
        } catch (IllegalArgumentException e) {
            return DAY_TEN;
        }
    }

    public static void saveSp(RemindTimeE remindTimeE) {
        SPUtil.put(MyApplication.getAppContext(), "remind_time", remindTimeE.name());
    }
}
