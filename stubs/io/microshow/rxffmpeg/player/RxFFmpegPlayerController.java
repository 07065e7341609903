/*
 * Stand-in for RxFFmpeg's player controller base (not served by any registry): a view laid over
 * RxFFmpegPlayerView that the view tells of its player's state.
 */
package io.microshow.rxffmpeg.player;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class RxFFmpegPlayerController extends FrameLayout {

    protected RxFFmpegPlayerView mPlayerView;

    public RxFFmpegPlayerController(Context context) {
        super(context);
    }

    void setPlayerView(RxFFmpegPlayerView playerView) {
        mPlayerView = playerView;
    }

    public abstract void onLoading(boolean loading);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onCompletion();

    public abstract void onError(String message);
}
