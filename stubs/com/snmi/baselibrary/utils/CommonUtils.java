// Stand-in for the maker's CommonUtils (not rebuilt): opens the stand-in PrivacyActivity with the
// title ("用户协议" / "隐私政策").
package com.snmi.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;

import com.snmi.baselibrary.activity.PrivacyActivity;

public class CommonUtils {

    public static void startPrivacyActivity(Activity activity, String title) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra(PrivacyActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}
