/*
 * Overlay for an RxFFmpeg player view that shows one centred button toggling pause and resume on
 * the player held in mPlayerView. Each player event swaps the button icon and forwards a numeric
 * type to the optional Listener, and on completion playback is restarted.
 */
package com.yl.videocut.cut;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import io.microshow.rxffmpeg.player.RxFFmpegPlayerController;

/**
 * 预览播放器的控制层：中间一个播放/暂停按钮，播完从头重播。
 * Listener 收到播放状态：0 暂停，1 继续，2 出错停止，3 重播
 */
public class RxFFmpegPlayerControllerImplement extends RxFFmpegPlayerController {

    public interface Listener {
        void callBack(int type);
    }

    private Listener listener;
    private ImageView ivPlay;

    public RxFFmpegPlayerControllerImplement(Context context) {
        super(context);
        // The button starts hidden and appears only once onLoading reports that loading has
        // finished.
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        ivPlay.setVisibility(View.GONE);
        addView(ivPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not changed here; it follows the player's own onPause and onResume
                // events.
                if (mPlayerView.isPlaying()) {
                    mPlayerView.pause();
                } else {
                    mPlayerView.resume();
                }
            }
        });
    }

    public RxFFmpegPlayerControllerImplement(Context context, Listener listener) {
        this(context);
        this.listener = listener;
    }

    /**
     * Without a Listener, events only update the icon.
     */
    private void callBack(int type) {
        if (listener != null) listener.callBack(type);
    }

    @Override
    public void onLoading(boolean loading) {
        ivPlay.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        callBack(0);
    }

    @Override
    public void onResume() {
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        callBack(1);
    }

    @Override
    public void onError(String message) {
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        callBack(2);
    }

    @Override
    public void onCompletion() {
        // Completion never leaves the view stopped: playback restarts and type 3 is reported.
        mPlayerView.repeatPlay();
        callBack(3);
    }
}
