/*
 * Reports the primary external storage directory and its free space. Each method returns null or 0
 * unless the storage state is MEDIA_MOUNTED.
 */
package com.yl.videocut.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDUtils {

    // 判断SD卡是否已挂载
    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    //获取SDCard的目录路径功能
    public static String getSDCardPath() {
        if (isMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            return null;
        }
    }


    //获取SDCard的目录
    public static File getSDCard() {
        if (isMounted()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }
    }

    /**
     * 如果SD卡存在，获取可用存储空间大小
     */
    public static long getAvailableSize() {
        if (isMounted()) {
            // StatFs reads the filesystem under the same path returned by getSDCardPath.
            StatFs statFs = new StatFs(getSDCardPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            // Free bytes are usable blocks times block size; for example, 1000 blocks of 4096
            // bytes give 4,096,000 bytes.
            return availableBlocks * blockSize;
        }
        // Also returned for a full card, so 0 does not tell apart "not mounted" and "no space".
        return 0;
    }
}
