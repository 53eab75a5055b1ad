// Stand-in for the maker's rewarded-video ad (not rebuilt): no video plays. The callback is kept in
// `lastCallBack` (a test may call onVideoComplete on it) and is answered with onAdClose().
package com.snmi.lib.utils;

import android.util.Log;

public class VideoHelpAdUtils {

    public interface OnClickCallBack {
        void onVideoComplete();

        void onAdClose();

        void onAdCloseForResult(int position);
    }

    public static OnClickCallBack lastCallBack;

    public static void initVideoAd(OnClickCallBack callBack) {
        lastCallBack = callBack;
        Log.i("snmitest", "VideoHelpAdUtils.initVideoAd: no video played");
        callBack.onAdClose();
    }
}
