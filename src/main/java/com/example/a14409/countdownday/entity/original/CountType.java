/*
 * Lists the three ways a countdown can be shown, each with a Chinese label that both getShow and
 * toString return. The chosen mode is saved in shared preferences by enum name under the key
 * count_type.
 */
package com.example.a14409.countdownday.entity.original;

import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.SPUtil;

public enum CountType {
    ONLY_DAY("只显示天"), ALL_MINS("显示时分秒"), YEAR_AND_DAY("显示年+天");
    private String mShow; // 定义私有变量

    // 构造函数，枚举类型只能为私有
    private CountType(String _mShow) {
        mShow = _mShow;
    }

    public String getShow() {
        return mShow;
    }

    @Override
    public String toString() {
        return mShow;
    }

    /**
     * Any name that matches no constant falls back to ONLY_DAY, so instance("DAYS") returns
     * ONLY_DAY.
     */
    public static CountType instance(String name) {
        try {
            return CountType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ONLY_DAY;
        }
    }

    /**
     * Reads back what saveSp wrote; if the stored name is not a constant, the result is ONLY_DAY.
     */
    public static CountType instanceSp() {
        try {
            return CountType.valueOf((String) SPUtil.get(MyApplication.getAppContext(),
                    "count_type", ONLY_DAY.name()));
        } catch (IllegalArgumentException e) {
            return ONLY_DAY;
        }
    }

    public static void saveSp(CountType countType) {
        SPUtil.put(MyApplication.getAppContext(), "count_type", countType.name());
    }

    /**
     * Returns the raw stored name without checking it against the constants, unlike instanceSp.
     */
    public static String getSp() {
        return SPUtil.get(MyApplication.getAppContext(), "count_type", "ONLY_DAY").toString();
    }
}
