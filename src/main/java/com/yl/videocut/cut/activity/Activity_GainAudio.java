/*
 * Plays the first selected video and, after the user confirms, extracts its audio track into an
 * MP3 with ffmpeg. initData takes the list from the intent and starts playback with the system
 * media player core. The save button opens a dialog whose callback runs cutVideo. onResume,
 * onPause and onDestroy pass the lifecycle on to the player view.
 */
package com.yl.videocut.cut.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.cut.RxFFmpegPlayerControllerImplement;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.LogK;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.player.MeasureHelper;
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

import java.util.List;

public class Activity_GainAudio extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.relativeTitle)
    RelativeLayout relativeTitle;

    @BindView(R.id.mPlayerView)
    RxFFmpegPlayerView mPlayerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    private int width = 0;
    private int height = 0;
    private int duration = 0;

    private List<CheckedPhotoBean> videoBean;
    private CheckedPhotoBean bean;


    @Override
    protected int intiLayout() {
        return R.layout.activity_gain_audio_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The extra "bean" is a serialized list of CheckedPhotoBean, and only the first item is
        // used. An empty list makes get(0) throw, because this line sits outside the try.
        videoBean = (List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean");
        bean = videoBean.get(0);
        LogK.e(bean.get_path());
        try {
            // Playback errors are only logged. The extraction still works, because it needs only
            // the path.
            mPlayerView.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER);
            mPlayerView.setController(new RxFFmpegPlayerControllerImplement(this), MeasureHelper.FitModel.FM_DEFAULT);
            mPlayerView.play(bean.get_path(), false);
            mPlayerView.setTextureViewEnabledTouch(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Text form of the last command built in cutVideo, kept next to the argument array that
     * actually runs.
     */
    private String cmd = "";//ffmpeg指令

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                CustomCancelDialog dialog = new CustomCancelDialog(this, "确定提取音频？", new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        cutVideo();
                    }
                }, false);
                dialog.show();
                break;
        }
    }


    private void cutVideo() {
        // Audio goes into the folder for kind 1, named by the current time in milliseconds with an
        // .mp3 extension.
        String outputPath = FileUtil.getAppNamePath(Activity_GainAudio.this, 1) + "/" + System.currentTimeMillis() + ".mp3";
        this.cmd = "ffmpeg -i " + bean.get_path() + " -vn " + outputPath;
        // -vn drops the video, and ffmpeg picks the audio encoder from the .mp3 extension. Each
        // path is its own argument, so spaces in a path need no quoting.
        String[] commands = new String[]{"ffmpeg", "-i", bean.get_path(), "-vn", outputPath};
        // MyRxFFmpegSubscriber receives the progress and the result under the tag "gain_audio".
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MyRxFFmpegSubscriber(this, "gain_audio", outputPath));
    }


    @Override
    public void onResume() {
        super.onResume();
        mPlayerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayerView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayerView.release();
    }
}
