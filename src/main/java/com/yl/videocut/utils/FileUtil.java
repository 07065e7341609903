/*
 * File helpers for the app's works folders, media probing and cleanup. getAppNamePath gives the
 * folders where outputs live, and getFileName lists them oldest first. deleteFolderFile and the
 * broadcast helpers keep the media gallery in step with changes on disk.
 */
package com.yl.videocut.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.yl.videocut.app.Constant;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtil {

    /**
     * 应用作品目录：0 视频，1 音频，2 GIF
     */
    public static String getAppNamePath(Context context, int type) {
        // Falls back to app-specific external storage when no SD card path is returned.
        String root = SDUtils.getSDCardPath();
        if (TextUtils.isEmpty(root)) {
            root = context.getExternalFilesDir(null).getPath();
        }
        String[] dirs = {"video", "audio", "gif"};
        // type indexes dirs, so only 0, 1 or 2 are valid; e.g. type 1 gives root + "/" +
        // Constant.APP_NAME + "/audio".
        File dir = new File(root + "/" + Constant.APP_NAME + "/" + dirs[type]);
        // Created on first use, together with any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 第一个音频轨道的序号，没有时为 -1
     */
    public static int selectAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // A track with no MIME string is skipped rather than failing.
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 视频没有音频轨道（或无法读取）时为 true
     */
    public static boolean isNoAudioTrack(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            // An unreadable path counts as having no audio, because the IOException branch returns
            // true.
            extractor.setDataSource(path);
            return selectAudioTrack(extractor) == -1;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        } finally {
            // Released whether the probe succeeds or throws.
            extractor.release();
        }
    }

    /**
     * 通知相册刷新该文件
     */
    public static void sendBroadcastFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 音视频文件加入媒体库
     */
    public static void sendBroadcastFileMp3(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

    /**
     * 同目录下改名
     */
    public static boolean rename(File file, String newName) {
        // The new name stays in the same directory; the result is false if the file does not exist
        // or renameTo fails.
        return file.exists() && file.renameTo(new File(file.getParentFile(), newName));
    }

    /**
     * 把以 ext 结尾的文件路径按修改时间先后加入 list
     */
    public static List<String> getFileName(File[] files, String ext, List<String> list) {
        if (files == null) return list;
        // Sorts a copy so the caller's array keeps its order.
        File[] sorted = files.clone();
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(a.lastModified(), b.lastModified());
                // Equal times fall back to name order, so the result does not depend on input
                // order; e.g. b.mp4 at 100 and a.mp4 at 200 gives b before a.
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        for (File file : sorted) {
            // Directories and names not ending in ext are skipped; the check is case-sensitive, so
            // ".mp4" misses "X.MP4".
            if (file.isFile() && file.getName().endsWith(ext)) {
                // Appends to the given list without clearing it, and returns that same list.
                list.add(file.getPath());
            }
        }
        return list;
    }

    /**
     * 删除文件或目录下的文件，deleteThisPath 为 true 时目录本身也删除
     */
    public static void deleteFolderFile(Context context, String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted whole, so only the top-level folder can survive
                    // when deleteThisPath is false.
                    deleteFolderFile(context, child.getPath(), true);
                }
            }
        }
        // A plain file is deleted even when deleteThisPath is false.
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
        // Runs for every path visited, directories included, so the gallery is told of each
        // removal.
        sendBroadcastFile(context, file);
    }
}
