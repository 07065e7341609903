/*
 * Sorts the ad unit ids from MyApplication's ad config list into static lists by unit type: feed,
 * full-screen, splash and draw. Feed ids are also mapped by unit name. Each list is padded with
 * "0" when no id of that type was configured, so the getters' get(0) never runs on an empty list.
 * The state is static and init runs in every constructor, so each new instance appends the
 * configured ids again to the same lists.
 */
package com.yl.videocut.ad;

import com.yl.videocut.app.MyApplication;
import com.yl.videocut.main.bean.AdConfigBean;
import com.yl.videocut.utils.LogK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍:  按类型整理后台配置的广告位id
 */
public class LoopAd {
    static List<String> feedAD = new ArrayList<>();

    /**
     * Keyed by the configured unit name; a later entry with the same name overwrites an earlier
     * one.
     */
    static Map<String, String> mapFeedAD = new HashMap<>();

    static int thisCurrentFeedID = 0;

    static List<String> drawAD = new ArrayList<>();
    static int thisCurrentDrawID = 0;

    static List<String> screenAD = new ArrayList<>();
    static int thisCurrentScreenID = 0;

    static List<String> splashAD = new ArrayList<>();
    static int thisCurrentSplashID = 0;

    public LoopAd() {
        init();
    }

    private void init() {
        List<AdConfigBean> adList = MyApplication.getInstances().getAdList();
        if (adList != null && adList.size() > 0) {
            for (int i = 0; i < adList.size(); i++) {
                if ("GMNativeAd".equals(adList.get(i).getAdUnitType())) {
                    feedAD.add(adList.get(i).getAdUnitId());
                    mapFeedAD.put(adList.get(i).getAdUnitName(), adList.get(i).getAdUnitId());
                }
                if ("GMInterstitialFullAd".equals(adList.get(i).getAdUnitType())) {
                    screenAD.add(adList.get(i).getAdUnitId());
                }
                if ("GMSplashAd".equals(adList.get(i).getAdUnitType())) {
                    splashAD.add(adList.get(i).getAdUnitId());
                }
                if ("GMDrawAd".equals(adList.get(i).getAdUnitType())) {
                    drawAD.add(adList.get(i).getAdUnitId());
                }
            }
        }
        // The "0" filler keeps each list non-empty, so index 0 is always present.
        if (feedAD.size() == 0) {
            feedAD.add("0");
        }
        if (screenAD.size() == 0) {
            screenAD.add("0");
        }
        if (splashAD.size() == 0) {
            splashAD.add("0");
        }
        if (drawAD.size() == 0) {
            drawAD.add("0");
        }
    }

    public String GMSplashAd() {
        String id = splashAD.get(0);
        LogK.e("splashAD=" + id);
        LogK.e("-------------------");
        return id;
    }

    public String GMScreenAd() {
        String id = screenAD.get(0);
        LogK.e("screenAD=" + id);
        LogK.e("-------------------");
        return id;
    }

    /**
     * Picks a feed unit id by location: a location at or past the list size falls back to index 0,
     * locations 0 and 1 prefer the id mapped by name, and larger locations use index 1. With 3
     * ids, location 2 returns feedAD.get(1) and location 5 returns feedAD.get(0).
     */
    public String GMNativeAd(int location) {
        if (feedAD.size() <= location) {
            return feedAD.get(0);
        }
        if (location == 0) {
            String s = mapFeedAD.get("首页+工具箱");
            if (s != null) {
                return s;
            }
            return feedAD.get(location);
        } else if (1 == location) {
            String s = mapFeedAD.get("二次确认+我的");
            if (s != null) {
                return s;
            }
            // Index 1 exists here because the size check above guarantees more than one id.
            return feedAD.get(location);
        } else {
            // When this branch runs, location is at least 2 and smaller than the size, so the list
            // has at least 3 ids and index 1 is valid.
            return feedAD.get(1);
        }
    }
}
