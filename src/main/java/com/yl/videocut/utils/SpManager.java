/*
 * Opens a named preferences file in private mode, for writing or reading. Both methods overwrite
 * shared static fields with the most recent file, so callers should use the object returned to
 * them.
 */
package com.yl.videocut.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpManager {
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;

    /**
     * 获取用于写入的 SharedPreferences.Editor
     */
    public static SharedPreferences.Editor startWrite(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Each call returns a new Editor; nothing is stored until the caller calls commit or
        // apply.
        editor = sharedPreferences.edit();
        return editor;
    }

    //获取用于读取的 SharedPreferences
    public static SharedPreferences startRead(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences;
    }
}
