package com.example.a14409.countdownday.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.ui.MyApplication;

/**
 * The list screens' background: the first countdown's bgUrl, saved as SaveShare "image".
 */
public class ViewUtils {
    private static String bgUrl;

    /**
     * Takes the saved "image" again; callers then post "change" on LocalEvent.theme so every list
     * screen redraws with it.
     */
    public static void upBg() {
        bgUrl = SaveShare.getValue(MyApplication.getAppContext(), "image");
    }

    /**
     * Shows the background in bg, or hides bg when none is saved.
     */
    public static void setImageBg(ImageView bg) {
        if (bg == null) {
            return;
        }
        if (bgUrl == null) {
            upBg();
        }
        if (TextUtils.isEmpty(bgUrl)) {
            Glide.with(bg).clear(bg);
            bg.setVisibility(View.GONE);
        } else {
            bg.setVisibility(View.VISIBLE);
            Glide.with(bg).load(bgUrl).into(bg);
        }
    }
}
