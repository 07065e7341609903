/*
 * Keeps a static list of GMNativeADBean entries keyed by ad unit id, used by the feed-ad code to
 * reuse or track loaded ads. init() must run before a request or store, since addAd appends to the
 * list directly. Each public method locates an entry through getContentID, which writes the
 * matching index into the shared contentID. An entry's life runs like this: requestHaveAD adds an
 * empty placeholder when the unit is unknown; addAdLoaded replaces the matching entry with one
 * holding the ad, or appends; removeAD deletes it.
 */
package com.yl.videocut.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.yl.videocut.utils.LogK;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存广告
 */
public class CacheADManager {
    /**
     * Null until init(); getContentID treats null as having no entries.
     */
    private static List<GMNativeADBean> mGMNativeADBean;

   public static void init() {
        mGMNativeADBean = new ArrayList<>();
    }

    public static List<GMNativeADBean> getAdBean() {
        return mGMNativeADBean;
    }

    /**
     * Scratch index shared by all methods; each resets it to -1 before calling getContentID.
     */
    private static int contentID = -1;

    public static GMNativeADBean requestHaveAD(String type, String mAdUnitId) {
        long saveTime = System.currentTimeMillis();
        GMNativeADBean bean = null;
        switch (type) {
            case "feed":
                if ((getAdBean() != null && getAdBean().size() > 0)) {
                    contentID = -1;
                    if (getContentID(mAdUnitId)) {
                        try {
                            // Returns the last entry matching the unit, which may be a placeholder
                            // whose ad is still null.
                            bean = getAdBean().get(contentID);
                        } catch (Exception e) {
                            e.printStackTrace();

                            // If the lookup throws, a placeholder is added and null is returned,
                            // so the caller loads a fresh ad.
                            addAd(saveTime, mAdUnitId);
                        }

                    } else {
                        addAd(saveTime, mAdUnitId);
                    }
                } else {
                    addAd(saveTime, mAdUnitId);
                }
                break;
            default:
                break;
        }
        return bean;
    }

    /**
     * Placeholder without an ad, marked adUsed; it lets a later addAdLoaded find and replace this
     * unit's slot.
     */
    private static void addAd(long saveTime, String mAdUnitId) {
        GMNativeADBean gmNativeADBean = new GMNativeADBean();
        gmNativeADBean.setGMNativeADID(mAdUnitId);
        gmNativeADBean.setSaveTime(saveTime);
        gmNativeADBean.setAdUsed(true);
        mGMNativeADBean.add(gmNativeADBean);
    }


    /**
     * Differs from the placeholder overload only by parameter order; it stores the loaded ad and
     * leaves adUsed false.
     */
    private static void addAd(String mAdUnitId, long saveTime, TTFeedAd ad) {
        GMNativeADBean gmNativeADBean = new GMNativeADBean();
        gmNativeADBean.setGMNativeADID(mAdUnitId);
        gmNativeADBean.setmGMNativeAD(ad);
        gmNativeADBean.setSaveTime(saveTime);
        mGMNativeADBean.add(gmNativeADBean);
    }

    /**
     * 移除指定广告
     *
     * @param adunitid adid
     */
    public static void removeAD(String type, String adunitid) {
        switch (type) {
            case "feed":
                contentID = -1;
                if (getContentID(adunitid)) {
                    // Removes by index, so only the last matching entry goes; earlier duplicates
                    // for the same unit remain.
                    mGMNativeADBean.remove(contentID);
                    LogK.e("移除该广告");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存已加载的广告到缓存
     *
     * @param type         广告类型
     * @param mAdUnitId    广告id
     * @param mTTFeedAd    已加载的广告
     */
    public static void addAdLoaded(String type, String mAdUnitId, TTFeedAd mTTFeedAd) {
        switch (type) {
            case "feed":
                contentID = -1;
                GMNativeADBean gmNativeADBean;
                if (getContentID(mAdUnitId)) {
                    gmNativeADBean = new GMNativeADBean();
                    gmNativeADBean.setmGMNativeAD(mTTFeedAd);
                    gmNativeADBean.setSaveTime(System.currentTimeMillis());

                    gmNativeADBean.setGMNativeADID(mAdUnitId);
                    // Replaces in place at the found index, so the list order is kept and the new
                    // entry has adUsed false.
                    mGMNativeADBean.set(contentID, gmNativeADBean);
                } else {
                    long saveTime = System.currentTimeMillis();
                    addAd(mAdUnitId, saveTime, mTTFeedAd);
                }

                break;
            default:
                break;
        }
    }

    public static void clearAD(String type) {
        switch (type) {
            case "feed":
                if (mGMNativeADBean != null && mGMNativeADBean.size() > 0) {

                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取当前广告的唯一id
     *
     * @param mAdUnitId 广告id
     * @return boolean
     */

    private static boolean getContentID(String mAdUnitId) {
        // False for a null or empty list, so callers fall back to appending.
        if (mGMNativeADBean == null || mGMNativeADBean.size() <= 0) {
            return false;
        } else {
            boolean isHaveId = false;
            // The loop does not stop at a match, so contentID ends at the last one; for ids [A, B,
            // A], looking up A gives 2.
            for (int i = 0; i < mGMNativeADBean.size(); i++) {
                // mAdUnitId must be non-null or equals throws NullPointerException.
                if (mAdUnitId.equals(mGMNativeADBean.get(i).getGMNativeADID())) {
                    contentID = i;
                    isHaveId = true;
                }

            }
            return isHaveId;
        }
    }
}
