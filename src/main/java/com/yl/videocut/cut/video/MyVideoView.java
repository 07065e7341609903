/*
 * A VideoView that keeps the MediaPlayer handed to it on prepare, so looping can be set and the
 * video's pixel size read; before preparation looping is ignored and both sizes read 0.
 */
package com.yl.videocut.cut.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 可循环播放、可取得视频宽高的 VideoView（宽高在 onPrepared 后有效）
 */
public class MyVideoView extends VideoView {
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the internal listener on the parent directly, since the override below only
        // stores a caller's listener; this way the player is captured and the caller is still
        // notified.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }
}
