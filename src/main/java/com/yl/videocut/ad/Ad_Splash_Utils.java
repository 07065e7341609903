/*
 * Loads a splash ad into the given container and reports exactly one delay in milliseconds to the
 * caller. The constructor runs init, which reports 1500 straight away when ADUtils.regex() fails,
 * and otherwise starts adLoadSplashAd. That method arms a 10-second fallback and requests the ad.
 * Errors report 1500, while timeout, skip and the end of the countdown report 0. bHandle is
 * cleared when the ad shows, which disarms the fallback, and callBack nulls the listener so only
 * the first result gets through. onDestroy empties the container.
 */
package com.yl.videocut.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.ad.util.UIUtils;
import com.yl.videocut.app.Constant;
import com.yl.videocut.utils.LogK;

public class Ad_Splash_Utils {
    public interface Listener {
        void success(long time);
    }

    private Listener adListener;
    private FrameLayout mSplashContainer;
    private Context mContext;
    private String mAdUnitId = "";
    /**
     * Stays true until onAdShow; while true, the 10-second fallback still fires.
     */
    private boolean bHandle = true;

    public Ad_Splash_Utils(Context context, FrameLayout mSplashContainer, Listener adListener) {
        this.mContext = context;
        this.adListener = adListener;
        this.mSplashContainer = mSplashContainer;
        init(adListener);
    }

    private void init(Listener adListener) {
        ADUtils adUtils = new ADUtils("GMSplashAd", mContext);
        if (adUtils.regex()) {
            this.mAdUnitId = Constant.CSJ_AD_Splash;
            adLoadSplashAd();
        } else if (adListener != null) {
            adListener.success(1500);
        }
    }

    private void adLoadSplashAd() {
        // 10秒内未展示则直接回调
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no result has arrived yet, this reports 0; any later callback is ignored
                // because callBack has cleared the listener.
                if (bHandle) {
                    callBack(0);
                }
            }
        }, 10000);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
//创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId) //广告位id
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext), UIUtils.getScreenHeightInPx(mContext))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true) //是否静音
                        .setVolume(0.7f) //声音大小[0-1]
                        .build())
                .build();

//请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                LogK.e("onError");
                // A load error reports 1500, the same delay used when the ads are turned off in
                // init.
                callBack(1500);
            }

            @Override
            public void onTimeout() {
                LogK.e("onTimeout");
                callBack(0);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LogK.e("onSplashAdLoad");
                showSplashAd(ttSplashAd);
            }
        });
    }

    private void showSplashAd(TTSplashAd ad) {
//将开屏广告view添加到容器中
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogK.e("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int i) {
                LogK.e("onAdShow");
                bHandle = false;
            }

            @Override
            public void onAdSkip() {
                LogK.e("onAdSkip");
                callBack(0);
            }

            @Override
            public void onAdTimeOver() {
                LogK.e("splash onAdTimeOver()");
                callBack(0);
            }
        });
        View view = ad.getSplashView();
        LogK.e("splash onAdTimeOver");
        // mSplashContainer must be non-null; only onDestroy checks it.
        mSplashContainer.addView(view);
    }

    public void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }

    /**
     * The first caller wins: the listener is nulled, so the fallback, error, skip and time-over
     * paths cannot report twice.
     */
    private void callBack(int time) {
        if (adListener != null) {
            adListener.success(time);
            adListener = null;
        }
    }
}
