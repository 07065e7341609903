/*
 * Stand-in for RxFFmpeg's RxFFmpegSubscriber (not served by any registry): receives the outcome of
 * one command run by RxFFmpegInvoke, on the thread that runs it.
 */
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    public abstract void onFinish();

    /**
     * @param progress     0-100
     * @param progressTime microseconds of output written so far
     */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
