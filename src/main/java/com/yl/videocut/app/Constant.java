/*
 * Holds app-wide settings as mutable static fields, most of them filled from resources and
 * MyApplication in a static initializer. That initializer runs on the first access to the class.
 * Because it calls MyApplication.getContext() and getInstances(), Constant must not be touched
 * before MyApplication.onCreate has assigned both.
 */
package com.yl.videocut.app;

import com.yl.videocut.R;
import com.yl.videocut.ad.LoopAd;

import java.util.List;

/**
 * 项目常量
 */
public class Constant {


    /**
     * 版本状态
     */
    public static boolean FORCE_AD;
    /**
     * 是否开启日志调试
     */
    public static boolean APP_DEBUG;
    /**
     * 是否显示引导页
     */
    public static boolean GUIDE_SHOW;

    public static String CHANNEL;
    public static String APPID;
    public static String VERSION_KEY;
    public static String APP_NAME;

    /**
     * 缓存
     */
    public static String SP_NAME = "yl";

    public static boolean b_isShow = false;

    /**
     * 广告请求状态（手动），true 显示广告 false 关闭广告
     */
    public static boolean REQUEST_AD_SWITCH = false;
    /**
     * 调用广告页面(接口请求后台)，true 显示广告 false 关闭广告
     */
    public static boolean ISKILLAPP = false;
    /**
     * Foreground 时间间隔（秒）
     */
    public static int time_Foreground = 3 * 60;

    /**
     * Splash 广告延迟加载时间（毫秒）
     */
    public static int delayMillis;

    /**
     * Splash 广告延迟打开时间（秒）
     */
    public static int jump_to;


    /**
     * 穿山甲
     */
    public static String CSJ_APPID;
    /**
     * 穿山甲 开屏广告
     */
    public static String CSJ_AD_Splash;

    public static String CSJ_AD_Feed_01;

    public static String CSJ_AD_Feed_02;
    /**
     * 穿山甲 开屏页面以外广告
     */
    public static String CSJ_AD_Screen;

    /**
     * 穿山甲 广告
     */
    public static boolean ADVERTISING_CSJ = true;
    public static String ADVERTISING_CSJ_NAME = "穿山甲";
    /**
     * 程序连续失败登录、等
     */
    public static int FAIL_AND_AGAIN = 401;

    public static List<String> dataAudio;

    public static boolean GMSplashAd = true;
    public static boolean GMNativeAd = true;
    public static boolean GMRewardAd = true;
    public static boolean GMFullVideoAd = true;
    public static boolean GMInterstitialFullAd = true;
    public static boolean GMDrawAd = true;
    public static boolean GMBannerAd = true;

    static {
        // Both delays come from integer resources, so each build sets them in resources rather
        // than here.
        delayMillis = MyApplication.getContext().getResources().getInteger(R.integer.delayMillis);
        jump_to = MyApplication.getContext().getResources().getInteger(R.integer.jump_to);
        APP_DEBUG = false;
        GUIDE_SHOW = false;
        // Inverted: FORCE_AD is true when the ad_open resource is false.
        FORCE_AD = !MyApplication.getInstances().getResources().getBoolean(R.bool.ad_open);
        //获取渠道号
        CHANNEL = MyApplication.getChannel();
        APPID = MyApplication.getInstances().getAppid();
        VERSION_KEY = MyApplication.getInstances().getVersionKey();
        APP_NAME = MyApplication.getContext().getResources().getString(R.string.app_name);

        CSJ_APPID = MyApplication.getInstances().getCsjId();
        // Each slot uses a fresh LoopAd instance, and the two feed slots differ only by the index
        // passed, 0 or 1.
        CSJ_AD_Splash = new LoopAd().GMSplashAd();
        CSJ_AD_Screen = new LoopAd().GMScreenAd();
        CSJ_AD_Feed_01 = new LoopAd().GMNativeAd(0);
        CSJ_AD_Feed_02 = new LoopAd().GMNativeAd(1);
    }
}
