package com.example.a14409.countdownday.entity.original;

/**
 * The tabs of the countdown list: "全部" shows every row, the others one CompileType each.
 */
public enum CompileType2 {
    全部, 生活, 工作, 纪念日, 节日, 考试, 生日, 其他;

    public String getName() {
        return name();
    }
}
