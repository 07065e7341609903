/*
 * Stand-in for RxFFmpeg's RxFFmpegPlayerView (not served by any registry): a plain player on
 * android.media.MediaPlayer that draws into a TextureView and tells its controller of its state.
 */
package io.microshow.rxffmpeg.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class RxFFmpegPlayerView extends FrameLayout {

    public enum PlayerCoreType {
        PCT_SYSTEM_MEDIA_PLAYER
    }

    private final TextureView textureView;
    private RxFFmpegPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    private float volume = 1f;

    public RxFFmpegPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * This does nothing here because the enum offers only the MediaPlayer core, so play always
     * uses android.media.MediaPlayer, unlike RxFFmpeg's view, which can also switch to its own
     * ffmpeg-based player.
     */
    public void switchPlayerCore(PlayerCoreType type) {
    }

    /**
     * The fit model is ignored. The TextureView always fills the whole view, so video is stretched
     * to the view's size rather than sized by the given model as in RxFFmpeg.
     */
    public void setController(RxFFmpegPlayerController controller, MeasureHelper.FitModel fitModel) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setPlayerView(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextureViewEnabledTouch(boolean enabled) {
        textureView.setEnabled(enabled);
    }

    /** @param percent 0-100 */
    public void setVolume(int percent) {
        volume = percent / 100f;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public void play(String path, boolean looping) {
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        if (controller != null) controller.onLoading(true);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(volume, volume);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                    if (controller != null) controller.onLoading(false);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (controller != null) controller.onCompletion();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (controller != null) controller.onError("error " + what);
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (controller != null) controller.onError(String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (controller != null) controller.onResume();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            if (controller != null) controller.onPause();
        }
    }

    public void repeatPlay() {
        if (prepared) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
