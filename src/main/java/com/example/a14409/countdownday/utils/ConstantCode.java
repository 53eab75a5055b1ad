package com.example.a14409.countdownday.utils;

/**
 * Result code and extra keys of the wallpaper and text-colour pickers.
 */
public class ConstantCode {
    public static final int IMAGE_RESULE_CODE = 1001;
    public static final String IMAGE_RESULE_STRING = "image_result";
    public static final String TEXT_COLOR_RESULE_STRING = "text_color_result";
}
