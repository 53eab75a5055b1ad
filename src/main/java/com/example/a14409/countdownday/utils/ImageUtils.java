package com.example.a14409.countdownday.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

public class ImageUtils {

    /**
     * Loads url (an address or a file:///android_asset/ path) into imageView with corners of
     * radius dp.
     */
    public static void setImageRoundCorner(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DPUtil.dip2px(context, radius)))
                .into(imageView);
    }

    public static void setImageRoundCornerByFilePath(Context context, String path, ImageView imageView, int radius) {
        Glide.with(context).load(new File(path))
                .transform(new CenterCrop(), new RoundedCorners(DPUtil.dip2px(context, radius)))
                .into(imageView);
    }

    /**
     * color is an ARGB value (a row's textColor, parsed).
     */
    public static void setTextColor(Context context, int color, TextView textView) {
        textView.setTextColor(color);
    }
}
