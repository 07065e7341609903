/*
 * Sets up the status bar of an Activity, passed in as a Context, through ImmersionBar. When hide
 * is true the bar becomes transparent. Otherwise it gets a colour, automatic dark-icon switching
 * and fitsSystemWindows. The three hideTitle overloads differ only in whether the colour and the
 * dark-mode value are fixed or given by the caller.
 */
package com.yl.videocut.utils;

import android.app.Activity;
import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;
import com.yl.videocut.R;

public class TitleBarUtils {
    //状态栏相关
    public static void hideTitle(boolean hide, Context mContext) {
        if (hide) {
            hideTitleBar(mContext);
        } else {
            initTitleBar(mContext);
        }
    }

    //状态栏相关
    public static void hideTitle(boolean hide, Context mContext, int color) {
        if (hide) {
            hideTitleBar(mContext);
        } else {
            initTitleBar(mContext, color);
        }
    }

    //状态栏相关
    public static void hideTitle(boolean hide, Context mContext, int color,float graySize) {
        if (hide) {
            hideTitleBar(mContext);
        } else {
            initTitleBar(mContext, color,graySize);
        }
    }

    //隐藏标题行
    private static void hideTitleBar(Context mContext) {
        // The cast means mContext must be an Activity, or a ClassCastException is thrown; the same
        // holds for every method here.
        ImmersionBar.with((Activity) mContext).transparentStatusBar().init();
    }

    //初始化沉浸式状态栏
    private static void initTitleBar(Context mContext) {
        ImmersionBar.with((Activity) mContext)
                .statusBarColor(R.color.white)//统一状态栏颜色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .fitsSystemWindows(true).init();
    }

    //初始化沉浸式状态栏
    private static void initTitleBar(Context mContext, int color) {
        ImmersionBar.with((Activity) mContext)
                .statusBarColor(color)//统一状态栏颜色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .fitsSystemWindows(true).init();
    }
    //初始化沉浸式状态栏
    private static void initTitleBar(Context mContext, int color,float graySize) {
        ImmersionBar.with((Activity) mContext)
                .statusBarColor(color)//统一状态栏颜色
                .autoStatusBarDarkModeEnable(true, graySize)
                .fitsSystemWindows(true).init();
    }
}
