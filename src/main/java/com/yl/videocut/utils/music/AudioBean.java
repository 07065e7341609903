/*
 * Carries one audio file's display name, path and duration in milliseconds. It is Serializable so
 * it fits in an Intent extra, and it keeps reference equality.
 */
package com.yl.videocut.utils.music;

import java.io.Serializable;

/**
 * 本机音频
 */
public class AudioBean implements Serializable {
    private String name;
    private String path;
    private long duration;//毫秒

    public AudioBean(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
