/*
 * Stand-in for RxFFmpeg's player MeasureHelper (not served by any registry): only the fit model
 * that RxFFmpegPlayerView.setController takes.
 */
package io.microshow.rxffmpeg.player;

public class MeasureHelper {

    public enum FitModel {
        FM_DEFAULT
    }
}
