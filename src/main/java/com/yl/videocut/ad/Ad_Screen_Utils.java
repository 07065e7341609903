/*
 * Loads and immediately shows a full-screen video ad for Constant.CSJ_AD_Screen, throttled by a
 * 30-second interval shared across instances. The constructor stores the CQP listener and runs
 * init, which requests the ad only when the app id check, ADUtils.regex() and interval() all pass,
 * otherwise it reports false at once. The load callback hands the ad straight to
 * showInterstitialFullAd, and closing it reports false and records lastTime, which gates the next
 * request. The listener is cleared after its first call.
 */
package com.yl.videocut.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.app.Constant;
import com.yl.videocut.utils.LogK;

public class Ad_Screen_Utils {
    public interface CQP_Load_Success {
        void success(boolean success);
    }

    public interface CQP {
        void success(boolean isClose);
    }

    private CQP listener;

    private String mAdUnitId = Constant.CSJ_AD_Screen;

    /**
     * Static so the interval applies across instances; it starts at 0, so the first check in a
     * process passes.
     */
    static long lastTime;
    int interval = 30;

    /**
     * True once more than interval * 1000 ms have passed since the last close; with a close at T,
     * a call at T + 30001 ms proceeds.
     */
    private boolean interval() {
        if (System.currentTimeMillis() - lastTime > interval * 1000) {
            return true;
        }
        return false;
    }


    public Ad_Screen_Utils() {
    }

    public Ad_Screen_Utils(Context context, boolean reload, CQP chaProListener) {
        this.listener = chaProListener;
        init(context, reload);
    }

    public void init(Context context) {
        init(context, true);
    }

    public void init(Context context, boolean reload) {
        boolean show = false;
        // Passes when the app id is non-empty and either at most 7 characters long or not ending
        // in "0"; "5001230" passes, "50012340" does not.
        if (!TextUtils.isEmpty(Constant.CSJ_APPID)
                && (Constant.CSJ_APPID.length() <= 7
                || !Constant.CSJ_APPID.endsWith("0"))) {
            show = true;
        }
        ADUtils adUtils = new ADUtils("GMInterstitialFullAd", context);
        if (adUtils.regex() && show && interval()) {
            loadInterstitialFullAd(context);
        } else if (listener != null) {
            listener.success(false);
            listener = null;
        }
    }

    /**
     * 加载全屏视频广告
     */
    private void loadInterstitialFullAd(Context mContext) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId) //广告位id
                .setOrientation(1) //期望视频的播放方向：竖屏
                .setUserID("user123")
                .build();
        //请求广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogK.e("onError code = " + code + " message = " + message);

                if (listener != null) {
                    listener.success(false);
                    listener = null;
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shows as soon as the ad loads, without waiting for the cached callbacks.
                showInterstitialFullAd(ad, mContext);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogK.e("onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogK.e("onFullScreenVideoCached");
            }
        });
    }

    /**
     * 展示全屏视频广告，在上下文环境里执行
     */
    private void showInterstitialFullAd(TTFullScreenVideoAd ad, Context mContext) {
        // A null ad returns without notifying the listener.
        if (ad == null) {
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogK.e("InterstitialFullActivity onAdShow");

            }

            @Override
            public void onAdVideoBarClick() {
                LogK.e("InterstitialFullActivity onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                LogK.e("InterstitialFullActivity onAdClose");
                if (listener != null) {
                    listener.success(false);
                    listener = null;
                }
                // Starts the 30-second window during which later init calls skip loading.
                lastTime = System.currentTimeMillis();
            }

            @Override
            public void onVideoComplete() {
                LogK.e("InterstitialFullActivity onVideoComplete");

            }

            @Override
            public void onSkippedVideo() {
                LogK.e("InterstitialFullActivity onSkippedVideo");

            }
        });
        // mContext must be an Activity, otherwise the cast throws ClassCastException.
        ad.showFullScreenVideoAd((Activity) mContext);
    }

}
