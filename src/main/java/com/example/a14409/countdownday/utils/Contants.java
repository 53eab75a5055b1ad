package com.example.a14409.countdownday.utils;

/**
 * Ids handed to the sign-in, VIP and WeChat services.
 */
public class Contants {
    public static String WE_CHAT_ID = "wx_app_id_placeholder";
    public static String ONE_LOGIN = "one_login_placeholder";
    public static final String WX_MINIPROGRAM_ID = "gh_miniprogram_placeholder";
}
