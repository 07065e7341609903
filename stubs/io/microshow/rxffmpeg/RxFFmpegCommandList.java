/*
 * Stand-in for RxFFmpeg's RxFFmpegCommandList (not served by any registry): collects the words of
 * one ffmpeg command, which starts with "ffmpeg -y".
 */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public RxFFmpegCommandList clearCommands() {
        clear();
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
