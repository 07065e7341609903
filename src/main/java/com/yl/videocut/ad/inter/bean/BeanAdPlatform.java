/*
 * Holds the parsed reply of the ad platform request: a list of entries, each pairing a platform id
 * with its display name.
 */
package com.yl.videocut.ad.inter.bean;

import java.util.List;

/**
 * 广告平台接口返回
 */
public class BeanAdPlatform {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
