/*
 * Shows one banner ad in a caller's FrameLayout, and when the SDK reports no ad, hands the same
 * container to HelpUtils.loadExpressAd. doRefreshBanner reports the request, and getBanner
 * destroys any previous banner, creates a new one bound to unifiedListener and makes it the
 * container's only child. loadAD then starts the request. The banner, context and container live
 * in static fields that the listener reads when it fires, so each call replaces the previous slot.
 */
package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ui.splash.AdHttpHolderUtils;

public class GdtBannerADUtils {
    public static String BANNER_ID = "YOUR_GDT_BANNER_ID";

    private static UnifiedBannerView bv;
    public static Context mContext;
    public static FrameLayout mBannerContainer;

    /**
     * context is cast to Activity, so any other Context throws ClassCastException. The old banner
     * is removed and destroyed before the id check, so an empty id still tears it down and returns
     * null.
     */
    public static UnifiedBannerView getBanner(Context context, FrameLayout bannerContainer, String bannerId) {
        mContext = context;
        mBannerContainer = bannerContainer;
        if (bv != null) {
            mBannerContainer.removeView(bv);
            bv.destroy();
        }

        if (TextUtils.isEmpty(bannerId)){
            Log.d("mttad","广点通banner未配置");
            return null;
        }
        bv = new UnifiedBannerView((Activity) context, bannerId, unifiedListener);

        bannerContainer.removeAllViews();
        Log.d("mttad gdt size",bannerContainer.getLayoutParams().height + " " +bannerContainer.getLayoutParams().width);

        // The banner reuses the container's own layout params, so it takes the container's size.
        bannerContainer.addView(bv, bannerContainer.getLayoutParams());

        return bv;
    }

    private static UnifiedBannerADListener unifiedListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            ApiUtils.report("ad_screen_gdt_show_fail");
            AdTracker(2, 3, 4);
            Log.d("mttad GDT", "onNoAD " + "gdtbanner" + adError.getErrorCode() + adError.getErrorMsg());
            // Same fallback as the native ad path: the csjad preference is set, and the container
            // gets an express ad from HelpUtils, which HelpUtils.showAD then shows.
            SPStaticUtils.put("csjad", true);
            HelpUtils.loadExpressAd(mContext, "YOUR_CSJ_CODE_ID", mBannerContainer, 350, 0, "ad_show_open_screen_show", null);
            HelpUtils.showAD();
        }

        @Override
        public void onADReceive() {
            Log.d("mttad GDT", "onADReceive ");
        }

        @Override
        public void onADExposure() {
            ApiUtils.report("ad_screen_gdt_show");
            AdTracker(2, 3, 5);
            Log.d("mttad GDT", "onADExposure ");
            // The container is made visible only once the banner is actually exposed.
            mBannerContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADClosed() {
            ApiUtils.report("ad_screen_gdt_close");
            AdTracker(2, 3, 7);
            Log.d("mttad GDT", "onADClosed ");
        }

        @Override
        public void onADClicked() {
            AdTracker(2, 3, 9);
            ApiUtils.report("ad_screen_gdt_click");
            Log.d("mttad GDT", "onADClicked ");
        }

        @Override
        public void onADLeftApplication() {
            Log.d("mttad GDT", "onADLeftApplication ");
        }

        @Override
        public void onADOpenOverlay() {
            Log.d("mttad GDT", "onADOpenOverlay ");
        }

        @Override
        public void onADCloseOverlay() {
            Log.d("mttad GDT", "onADCloseOverlay ");
        }


    };

    /**
     * Uses the full screen width and a 6.4 width-to-height ratio; e.g. a 1080 pixel wide display
     * gives 1080 by 169 (168.75 rounded).
     */
    private static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Window window) {
        Point screenSize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    public static void doRefreshBanner(Context context, FrameLayout bannerContainer, String bannerId) {

        // Both reports are sent before getBanner, so they also count calls whose id is empty and
        // which never load.
        ApiUtils.report("ad_screen_gdt_request_sucess");
        AdTracker(2, 3, 1);
        UnifiedBannerView banner = getBanner(context, bannerContainer, bannerId);
        if (banner == null) {
            return;
        }
        banner.loadAD();
    }

    // unifiedListener stays for the next getBanner.
    public static void onDestory() {
        // bv keeps pointing at the destroyed banner, so the next getBanner removes and destroys it
        // again.
        if (bv != null) {
            bv.destroy();
        }
    }

    public static void showAD() {

        // Only toggles the visibility of the last container given to getBanner.
        if (mBannerContainer!=null){
            mBannerContainer.setVisibility(View.VISIBLE);
        }

    }

    //上报广告事件统计
    public static void AdTracker(int type, int tag, int status) {
        // Type 2 and tag 3 are used here, with status 1 on request, 4 on no ad, 5 on exposure, 7
        // on close and 9 on click.
        AdHttpHolderUtils.report(type,tag,status);
    }
}
