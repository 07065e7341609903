/*
 * Plain holder for one CacheADManager entry: the ad unit id, the loaded TTFeedAd, which is null
 * for placeholder entries, the creation time in milliseconds, and several flags.
 */
package com.yl.videocut.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class GMNativeADBean {
    private String GMNativeADID;
    /**
     * Null in placeholder entries created by CacheADManager before the load completes.
     */
    private TTFeedAd mGMNativeAD;
    private boolean mGMNativeADShow;

    /**
     * Set true only when CacheADManager creates a placeholder entry.
     */
    private boolean adUsed;
    /**
     * Milliseconds from System.currentTimeMillis when the entry was created.
     */
    private long saveTime;

    private boolean isList;

    public String getGMNativeADID() {
        return GMNativeADID;
    }

    public void setGMNativeADID(String GMNativeADID) {
        this.GMNativeADID = GMNativeADID;
    }

    public TTFeedAd getmGMNativeAD() {
        return mGMNativeAD;
    }

    public void setmGMNativeAD(TTFeedAd mGMNativeAD) {
        this.mGMNativeAD = mGMNativeAD;
    }

    public boolean ismGMNativeADShow() {
        return mGMNativeADShow;
    }

    public void setmGMNativeADShow(boolean mGMNativeADShow) {
        this.mGMNativeADShow = mGMNativeADShow;
    }

    public boolean isAdUsed() {
        return adUsed;
    }

    public void setAdUsed(boolean adUsed) {
        this.adUsed = adUsed;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isList() {
        return isList;
    }

    public void setList(boolean list) {
        isList = list;
    }
}
