/*
 * Plain holder for one ad slot's type, id and name, filled through setters and read through
 * getters with no checks or defaults.
 */
package com.yl.videocut.main.bean;

/**
 * 广告位配置（R.string.adList 解密后的列表项）
 */
public class AdConfigBean {
    private String adUnitType;
    private String adUnitId;
    private String adUnitName;

    public String getAdUnitType() {
        return adUnitType;
    }

    public void setAdUnitType(String adUnitType) {
        this.adUnitType = adUnitType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }
}
