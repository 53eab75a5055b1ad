package com.example.a14409.countdownday.entity.original;

/**
 * The countdown types; a row's type is one of these names ("正计时" marks a count-up instead).
 */
public enum CompileType {
    生活, 工作, 纪念日, 节日, 考试, 生日, 其他;

    public String getName() {
        return name();
    }

    public static boolean hasName(String name) {
        for (CompileType type : values()) {
            if (type.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
