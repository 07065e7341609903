/*
 * Plain holder for one video's source path, duration in milliseconds, bitrate, width and height.
 */
package com.yl.videocut.cut.video;

/**
 * 视频信息：时长（毫秒）、码率、宽、高
 */
public class VideoBean {
    public String src_path;
    public long duration;
    public int rate;
    public int width;
    public int height;
}
