/*
 * Loads one feed (native express) ad through TTAdSdk, renders it into a caller's FrameLayout, and
 * tracks it per ad unit in CacheADManager. show_ad stores the context, container, unit id and tag,
 * then loadAD looks in the cache before falling back to the async load(); a ready ad goes through
 * show() into showExpressView(), whose render callback adds the ad view. The static map holds, per
 * tag, whether a late-arriving ad may still be displayed, while locationMap holds tags the user
 * dismissed through the dislike dialog, which isNoSkip checks to block later show_ad calls. Both
 * listeners are cleared after their first call, so each registration is notified at most once.
 */
package com.yl.videocut.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.ad.util.UIUtils;
import com.yl.videocut.utils.LogK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍:  先show后调用load
 */
public class Ad_Feed_Utils {
    /**
     * Called with true when the express ad renders or reports its show.
     */
    public interface Listener {
        void success(boolean isClose);
    }

    /**
     * Receives the loaded TTFeedAd, possibly null when reached through removeAD, instead of or
     * alongside display.
     */
    public interface ListenerAD {
        void success(TTFeedAd ad);
    }

    private Listener listener;

    private ListenerAD listenerAD;

    private TTFeedAd mTTFeedAd;
    private Context mContext;
    private FrameLayout mFeedContainer;
    private String mAdUnitId;
    /**
     * Set by show_ad; decides in loadAD and onFeedAdLoad whether a ready ad is displayed or only
     * handed to listenerAD.
     */
    private boolean mIsLoadedAndShow;

    /**
     * Dp subtracted from the screen width in load(); for a 360dp screen and width 20 the requested
     * template width is 340dp.
     */
    private int width = 0;

    /**
     * Shared across all instances and keyed by tag; onFeedAdLoad displays only while the tag maps
     * to true, so cancelTag before the async load returns keeps the ad out of the container.
     */
    public static Map<String, Boolean> map = new HashMap<>();
    private String tag;

    /**
     * 哪里要打开 setTag  哪里要关闭 cancelTag
     * <p>
     * setTag  必须要有 onDestroy，不然会无法释放
     */
    public static void setTag(String tag) {
        map.put(tag, true);
    }

    public static void cancelTag(String tag) {
        map.put(tag, false);
    }

    /**
     * 全局的，添加需要跳过记录的id
     */
    private static void addSkip(String tag) {
        // locationMap is declared without an initializer, so it is created on the first dismissal.
        if (locationMap == null) {
            locationMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(tag)) {
            locationMap.put(tag, true);
        }
    }

    /**
     * Returns true, meaning display is allowed, unless the tag is stored as true in locationMap;
     * an empty tag always passes.
     */
    private boolean isNoSkip(String tag) {
        if (locationMap == null
                || TextUtils.isEmpty(tag)
                || locationMap.size() == 0
                || !locationMap.containsKey(tag)
                || !locationMap.get(tag)) {
            return true;
        }
        return false;
    }

    public void show_ad(Context context, FrameLayout feedContainer, String AdUnitId, String tag) {
        ADUtils adUtils = new ADUtils("GMNativeAd", context);
        // If either check fails nothing is stored and no request is made.
        if (adUtils.regex() && isNoSkip(tag)) {
            this.mAdUnitId = AdUnitId;
            this.mContext = context;
            this.mFeedContainer = feedContainer;
            this.mIsLoadedAndShow = true;
            this.tag = tag;
            loadAD();
        }
    }

    /**
     * width 让出的宽度(单位dp)
     */
    public void show_ad(Context context, FrameLayout feedContainer, String AdUnitId, int width, String tag) {
        // The same checks run again inside the delegated call; width is assigned first so load()
        // reads it when building the AdSlot.
        ADUtils adUtils = new ADUtils("GMNativeAd", context);
        if (adUtils.regex() && isNoSkip(tag)) {
            this.width = width;
            show_ad(context, feedContainer, AdUnitId, tag);
        }
    }

    private void loadAD() {
        // Marks the tag allowed before any async callback reads map.get(tag).
        setTag(tag);
        // Returns the existing entry for this unit, or null after CacheADManager has registered a
        // placeholder entry for it.
        GMNativeADBean gmNativeADBean = CacheADManager.requestHaveAD("feed", mAdUnitId);
        if (gmNativeADBean == null) {
            load();
        } else {
            // An entry without a loaded ad makes show() log and return.
            if (mIsLoadedAndShow) {
                mTTFeedAd = gmNativeADBean.getmGMNativeAD();
                show();
            } else {
                if (listenerAD != null) {
                    listenerAD.success(gmNativeADBean.getmGMNativeAD());
                    listenerAD = null;
                }
            }
        }
    }

    private void load() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        //创建广告请求参数AdSlot
        //设置期望模板view的宽高(单位dp)，高度传入0则为使用模板实际大小
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mAdUnitId)
                .setExpressViewAcceptedSize((int) (UIUtils.getScreenWidthDp(mContext) - width), 0)
                .setAdCount(1)
                .build();

        //请求广告，调用feed广告异步请求接口
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogK.e("onError code = " + code + " msg = " + message);
                // Drops this unit's cache entry so the next loadAD starts a fresh request.
                removeAD();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    removeAD();
                    return;
                }
                // Only the first ad is used because the slot asks for a count of 1.
                CacheADManager.addAdLoaded("feed", mAdUnitId, ads.get(0));
                mTTFeedAd = ads.get(0);
                if (listenerAD != null) {
                    listenerAD.success(mTTFeedAd);
                    listenerAD = null;
                }

                CacheADManager.addAdLoaded("feed", mAdUnitId, mTTFeedAd);

                if (mIsLoadedAndShow
                        && map.get(tag)
                        && mFeedContainer != null) {
                    show();
                }
            }
        });
    }

    /**
     * Only express (template) ads are displayed; other types are left undisplayed.
     */
    private void show() {
        if (mTTFeedAd == null || mTTFeedAd.getMediationManager() == null) {
            //native类型广告数据未获取成功时，media == null，此时请等待广告加载完毕后再调用show方法
            LogK.e("请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        if (mTTFeedAd.getMediationManager().isExpress()) {
            //模板类型的广告
            if (mFeedContainer != null) {
                mFeedContainer.setVisibility(View.VISIBLE);
                showExpressView(mFeedContainer, mTTFeedAd);
            }
        }
    }

    private void showExpressView(final FrameLayout mFeedContainer, final TTFeedAd ad) {
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                LogK.e("onRenderFail");
            }

            @Override
            public void onAdClick() {
                LogK.e("onAdClick");
            }

            @Override
            public void onAdShow() {
                LogK.e("onAdShow");
                if (listener != null) {
                    listener.success(true);
                    listener = null;
                }
                if (mFeedContainer != null) {
                    mFeedContainer.setVisibility(View.VISIBLE);
                }

                // Removes the unit's cache entry once shown, so the same ad is not served again
                // from the cache.
                removeAD();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                // mContext must be an Activity here, otherwise the cast throws ClassCastException.
                ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        LogK.e("express dislike 点击show");
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        LogK.e("\"express 点击 " + s);
                        removeAdView();
                        if (mFeedContainer != null) {
                            mFeedContainer.setVisibility(View.GONE);
                        }
                        // Recording the tag makes isNoSkip false for it, so later show_ad calls
                        // with this tag do nothing for the rest of the process.
                        addSkip(tag);
                    }

                    @Override
                    public void onCancel() {
                        LogK.e("express dislike 点击了取消");
                    }
                });
//将广告view添加到广告容器中
                removeAdView();
                View adView = ad.getAdView();
                // A View can have only one parent; addView below would throw IllegalStateException
                // if the ad view were still attached elsewhere.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                mFeedContainer.addView(adView);

                if (listener != null) {
                    listener.success(true);
                    listener = null;
                }
            }
        });
        ad.render();
    }

    /**
     * Also delivers the current mTTFeedAd, which may be null, to a pending listenerAD so it is not
     * left waiting after an error.
     */
    private void removeAD() {
        if (mAdUnitId != null) {
            CacheADManager.removeAD("feed", mAdUnitId);
        }

        if (listenerAD != null) {
            listenerAD.success(mTTFeedAd);
            listenerAD = null;
        }
    }

    private void removeAdView() {
        LogK.e("removeAdView");
        if (mFeedContainer != null) {
            mFeedContainer.removeAllViews();
        }
    }

    /**
     * Null until addSkip first runs; isNoSkip treats null as empty.
     */
    public static Map<String, Boolean> locationMap;
}
