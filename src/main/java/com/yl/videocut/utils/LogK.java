/*
 * Debug-only logging under the single tag "LogK".
 */
package com.yl.videocut.utils;

import android.util.Log;

import com.yl.videocut.app.Constant;

/**
 * 日志，只在 Constant.APP_DEBUG 时打印
 */
public class LogK {
    private static final String TAG = "LogK";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        if (Constant.APP_DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (Constant.APP_DEBUG) Log.i(TAG, String.valueOf(msg));
    }
}
