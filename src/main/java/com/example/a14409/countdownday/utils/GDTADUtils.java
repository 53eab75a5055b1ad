/*
 * Loads one native express ad into a caller's FrameLayout, and falls back to
 * HelpUtils.loadExpressAd when no ad arrives or rendering fails. initGDTById checks its inputs,
 * stores the context and container in static fields, sets the size and video options, and requests
 * one ad. adListener passes the result to renderSuccess, which attaches event listeners and
 * renders; onRenderSuccess then puts the ad view into the container. Every callback reads the
 * static context and container when it fires, so only one slot is served at a time and a later
 * init redirects pending callbacks. Each event is reported by name through ApiUtils and by status
 * code through AdTracker.
 */
package com.example.a14409.countdownday.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ad.ExitADUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.AdHttpHolderUtils;

import java.util.List;

public class GDTADUtils {
    public static String MSG_ID = "YOUR_GDT_POS_ID";
    private static NativeExpressAD2 mNativeExpressAD2;
    public static Context mContext;
    private static FrameLayout container;
    private static NativeExpressADData2 mNativeExpressADData2;

    /**
     * Shared by every NativeExpressAD2 built in initGDTById, so this one listener handles results
     * for whichever request completes.
     */
    private static NativeExpressAD2.AdLoadListener adListener = new NativeExpressAD2.AdLoadListener() {
        @Override
        public void onLoadSuccess(List<NativeExpressADData2> list) {
            Log.d("mtta", "onLoadSuccess");
            ApiUtils.report("ad_screen_gdt_request_sucess");
            Log.i("snmitest", "ad_screen_gdt_request");
            AdTracker(2, 3, 1);
            renderSuccess(list);
        }

        @Override
        public void onNoAD(AdError e) {
            ApiUtils.report("ad_screen_gdt_show_fail");
            AdTracker(2, 3, 4);
            Log.d("mtta", "onNoAD gdtinter " + e.getErrorMsg());
            // When no ad is returned, the csjad preference is set to true. The same container then
            // goes to HelpUtils.loadExpressAd with a fixed code id and a size of 350 by 0, so the
            // slot is offered another ad.
            SPStaticUtils.put("csjad", true);
            HelpUtils.loadExpressAd(mContext, "YOUR_CSJ_CODE_ID", container, 350, 0, "ad_show_open_screen_show", null);
        }
    };

    /**
     * Only the first ad in the list is used. An empty list, or a container that onDestory cleared
     * while the request was in flight, renders nothing.
     */
    private static void renderSuccess(List<NativeExpressADData2> list) {
        if (list.size() > 0 && container != null) {
            // Old views are cleared first so the container never shows a previous ad beside the
            // new one. The new data is kept in a static field so that the listeners below,
            // destroyAd and onDestory can all reach it.
            container.removeAllViews();
            mNativeExpressADData2 = list.get(0);

            Log.d("mtta", "renderAd: "
                    + "  eCPM level = " + mNativeExpressADData2.getECPMLevel()
                    + "  Video duration: " + mNativeExpressADData2.getVideoDuration()
            );
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    GDTADUtils.AdTracker(2, 3, 9);
                    ApiUtils.report("ad_screen_gdt_click");
                    Log.d("mtta", "onClick: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onExposed() {
                    Log.d("mtta", "onExposed: " + String.valueOf(mNativeExpressADData2));
                    // new Handler() binds to the Looper of the thread running onExposed. After
                    // 3000 ms the container is handed to HelpUtils.loadExpressAd; it is read when
                    // the Runnable runs, not when it is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ttt","============我来了广点通========");
                            HelpUtils.loadExpressAd(mContext, "YOUR_CSJ_CODE_ID", container, 350, 0, "ad_show_open_screen_show", null);
                        }
                    }, 3000);

                }

                @Override
                public void onRenderSuccess() {
                    Log.d("mtta", "onRenderSuccess: " + String.valueOf(mNativeExpressADData2));
                    ApiUtils.report("ad_screen_gdt_show");
                    Log.i("snmitest", "ad_screen_gdt_request " + "ad_screen_gdt_show");
                    AdTracker(2, 3, 5);
                    try {
                        container.removeAllViews();
                        if (mNativeExpressADData2.getAdView() != null && container != null) {
                            // The ad view takes the container's own layout params, so it fills the
                            // slot at the container's size. Any exception here is only printed,
                            // and the container keeps whatever is left after removeAllViews.
                            mNativeExpressADData2.getAdView().setLayoutParams(container.getLayoutParams());
                            container.addView(mNativeExpressADData2.getAdView());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRenderFail() {
                    ApiUtils.report("ad_screen_gdt_show_fail");
                    AdTracker(2, 3, 6);
                    Log.d("mtta", "onRenderFail: " + mNativeExpressADData2.toString());
                    // A render failure falls back the same way as onNoAD, but it does not set the
                    // csjad preference.
                    HelpUtils.loadExpressAd(mContext, "YOUR_CSJ_CODE_ID", container, 350, 0, "ad_show_open_screen_show", null);
                }

                @Override
                public void onAdClosed() {
                    ApiUtils.report("ad_screen_gdt_close");
                    AdTracker(2, 3, 7);
                    Log.d("mtta", "onAdClosed: " + String.valueOf(mNativeExpressADData2));
                    container.removeAllViews();
                    // Closing empties the container, destroys the ad and also tears down
                    // ExitADUtils; mNativeExpressADData2 still refers to the destroyed object
                    // afterwards.
                    mNativeExpressADData2.destroy();
                    ExitADUtils.getInstance().onDestroy();
                }
            });

            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.d("mtta", "onVideoCache: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoStart() {
                    Log.d("mtta", "onVideoStart: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoResume() {
                    Log.d("mtta", "onVideoResume: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoPause() {
                    Log.d("mtta", "onVideoPause: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoComplete() {
                    Log.d("mtta", "onVideoComplete: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoError() {
                    Log.d("mtta", "onVideoError: " + String.valueOf(mNativeExpressADData2));
                }
            });

            // Listeners are attached before render so that its outcome reaches onRenderSuccess or
            // onRenderFail.
            mNativeExpressADData2.render();
        }

    }

    /**
     * Each guard shows a toast and returns before any static field changes, so a rejected call
     * leaves the previous context, container and ad in place. width and hight go straight to
     * setAdSize.
     */
    public static void initGDTById(Context context, FrameLayout bannerContainer, String gdtId, int width, int hight) {
        if (context == null) {
            ToastUtils.showShort("上下文获取失败");
            return;
        }

        if (bannerContainer == null) {
            ToastUtils.showShort("布局为空");
            return;
        }
        if (TextUtils.isEmpty(gdtId)) {
            com.snmi.baselibrary.utils.ToastUtils.allShow("广点通插屏初始化失败");
            return;
        }
        mNativeExpressAD2 = new NativeExpressAD2(context, gdtId, adListener);
        mContext = context;
        container = bannerContainer;
        mNativeExpressAD2.setAdSize(width, hight);
        VideoOption2.Builder builder = new VideoOption2.Builder();
        // Video ads autoplay only on Wi-Fi and start muted in the slot, while the detail page
        // plays with sound.
        VideoOption2 videoOption2 = builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0)
                .build();
        mNativeExpressAD2.setVideoOption2(videoOption2);
        // Requests a single ad, which matches renderSuccess using only the first element.
        mNativeExpressAD2.loadAd(1);
        // Runs right after the request is issued and destroys whatever mNativeExpressADData2 holds
        // at that moment, which is normally the ad from an earlier load.
        destroyAd();
    }

    public static void initGDT(Context context, FrameLayout bannerContainer) {
        // Fixed 290 by 290 slot for the ADConstant.GDT_CLOSE_ID position.
        initGDTById(context, bannerContainer, ADConstant.GDT_CLOSE_ID, 290, 290);
    }

    public static void initGDTInsert(Context context, FrameLayout bannerContainer, Dialog dialog) {
        //判断是否开启广告
        if (!SPStaticUtils.getBoolean("is_open_ad")) {
            return;
        }
        initGDTById(context, bannerContainer, ADConstant.GDT_INSERT_CODE_ID, 260, 260);
    }

    /**
     * Unlike onDestory, this keeps container, so callbacks of the new request still render into
     * it.
     */
    private static void destroyAd() {
        if (mNativeExpressADData2 != null) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }

    }

    //上报广告事件统计
    public static void AdTracker(int type, int tag, int status) {
        // This file always passes type 2 and tag 3, with status 1 on load success, 4 on no ad, 5
        // on render success, 6 on render fail, 7 on close and 9 on click.
        AdHttpHolderUtils.report(type,tag,status);
    }


    /**
     * Only makes the stored container visible; it neither loads nor renders an ad, and does
     * nothing once onDestory has cleared container.
     */
    public static void showAD() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Destroys the current ad and clears container, while mContext stays set. adListener stays for
     * the next initGDTById.
     */
    public static void onDestory() {
        if (mNativeExpressADData2 != null) {
            Log.d("mtta", "destroyAD");
            mNativeExpressADData2.destroy();
        }
        if (container != null) {
            container = null;
        }
    }

}
