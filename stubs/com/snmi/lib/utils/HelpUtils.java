// Stand-in for the maker's ad/VIP helper (not rebuilt): no ads; the task guide is a plain dialog
// with the text whose button calls onClick; the VIP click opens the stand-in MemberVipActivity.
package com.snmi.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;

import com.snmi.login.ui.MemberVipActivity;

public class HelpUtils {

    public interface OnClick {
        void onClick();
    }

    public static void showTopMessageAd(Activity activity, FrameLayout container) {
    }

    public static void showTaskGuideWithAd(Activity activity, final OnClick onClick, String text) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onClick();
                    }
                })
                .show();
    }

    public static void onVipClick(Activity activity) {
        activity.startActivity(new Intent(activity, MemberVipActivity.class));
    }
}
