/*
 * Holds app-wide static values: a palette of background colors, global flags, event keys for
 * reporting square-page actions, and the default name and avatar for square posts. Every field is
 * public and non-final, so any class can read or change them.
 */
package com.example.a14409.countdownday.presenter;

import com.example.a14409.countdownday.R;

public class Constents {
    /**
     * Each entry is a #RRGGBB hex string, and index 0 is white.
     */
    public static String BgColor[] = {"#FFFFFF", "#6FE8C5", "#f3aa41", "#EC4A48", "#039BE5", "#A58D5E", "#DE6014"};
    /**
     * These flags are mutable shared state, so a value set in one screen is seen everywhere.
     */
    public static boolean ISRESU = false;
    public static boolean showInterAD = false;

    public static String report_square_guide = "report_square_guide";//每次成功引导进入了广场页面

    public static String report_square_click = "report_square_click";

    public static String report_square_btn_create_share = "report_square_btn_create_share";
    public static String report_square_btn_like_in_list = "report_square_btn_like_in_list";//列表页点赞
    public static String report_square_click_square_list = "report_square_click_square_list";
    public static String report_square_btn_like_in_detail = "report_square_btn_like_in_detail";//详情页点赞
    public static String report_square_btn_send_comment = "report_square_btn_send_comment";
    public static String report_square_btn_select_share = "report_square_btn_select_share";
    public static String report_square_check_share = "report_square_check_share";
    public static String report_square_share_sucess = "report_square_share_sucess";
    public static String report_square_btn_share = "report_square_btn_share";
    /**
     * The field name ends in btn_cancle, but the key it reports is report_square_share_cancle.
     */
    public static String report_square_share_btn_cancle = "report_square_share_cancle";


    public static String report_square_share_empty = "report_square_share_empty";//没有任何填写，直接尝试发送
    public static String report_square_share_no_empty = "report_square_share_no_empty";//填写不完整点击发送

    public static String square_username = "我";

    /**
     * A mipmap resource id, used as the avatar shown beside the default user name above.
     */
    public static int square_userhead = R.mipmap.img2;

    public static boolean ACTION_SCREEN_OFF = true;

}
