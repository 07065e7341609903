/*
 * Mixes the soundtrack of a passed-in video with a user-chosen audio file and writes a new MP4
 * with FFmpeg. initData plays the video in mPlayerView and links its controller so playback events
 * are forwarded to mPlayerView2. mPlayerView2 previews the chosen audio once intentResult has set
 * toPath from Activity_ChooseAudio. Two seek bars set each player's volume and record the same
 * levels as the gains seekBarV and seekBarA, which save writes into the filter. Saving requires
 * toPath to be set; otherwise the dialog leads to the audio picker.
 */
package com.yl.videocut.cut.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import com.yl.videocut.utils.music.Activity_ChooseAudio;
import com.yl.videocut.utils.music.AudioBean;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.player.MeasureHelper;
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

import java.util.List;

public class Activity_VideoChangeBgAudio extends BaseActivity {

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
    @BindView(R.id.mPlayerView2)
    RxFFmpegPlayerView mPlayerView2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_choose_music)
    ImageView ivChooseMusic;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.seek_bar2)
    SeekBar seekBar2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);

    }

    private List<CheckedPhotoBean> fileBean;
    private String cmd;
    @Override
    protected void initData() {
        // Only the "bg_audio" entry point loads fileBean. save also reads its first element, so
        // callers must pass that type with a non-empty list.
        if ("bg_audio".equals(getIntent().getStringExtra("type"))){

            fileBean = (List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean");

            LogK.e(fileBean.get(0).get_path());

            mPlayerView.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER);
            // The controller reports video playback events by type, and they are mirrored onto the
            // audio preview: 0 and 2 pause it, 1 resumes it and 3 calls repeatPlay. Events are
            // ignored until an audio file has been chosen.
            RxFFmpegPlayerControllerImplement controllerImplement = new RxFFmpegPlayerControllerImplement(this, new RxFFmpegPlayerControllerImplement.Listener() {
                @Override
                public void callBack(int type) {

                    if (mPlayerView2==null) return;

                    if (TextUtils.isEmpty(toPath)) return;


                    if (type==0){

                        mPlayerView2.pause();

                    }else if (type==1){
                        mPlayerView2.resume();

                    }else if (type==2){

                        mPlayerView2.pause();

                    }else if (type==3){

                        mPlayerView2.repeatPlay();
                    }

                }
            });
            mPlayerView.setController(controllerImplement, MeasureHelper.FitModel.FM_DEFAULT);
            mPlayerView.play(fileBean.get(0).get_path(), false);
            mPlayerView.setTextureViewEnabledTouch(false);

            controllerImplement.onLoading(false);
        }

        // The seek bars are wired even when the type check fails.
        initSeekBar();
    }

    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress becomes the gain used in save, so progress 80 gives 0.8 and is written
                // as volume=0.8 in the filter.
                seekBarV = (progress+0.0f)/100;

                mPlayerView.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The second bar drives the audio preview and seekBarA in the same way.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                seekBarA = (progress+0.0f)/100;

                mPlayerView2.setVolume(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_video_change_bgaudio_layout;
    }

    /**
     * Gains used by save while the bars have not been moved.
     */
    private float seekBarV = 0.5f;
    private float seekBarA = 0.5f;
    @OnClick({R.id.iv_back, R.id.iv_choose_music, R.id.iv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();

                break;

            case R.id.iv_choose_music:

                chooseMusic();

                break;

            case R.id.iv_save:

                // toPath is set only by the picker callback, so an empty value means no audio has
                // been chosen yet.
                if (!TextUtils.isEmpty(toPath)){

                    CustomCancelDialog dialog = new CustomCancelDialog(this, "确定添加音频？", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {

                            save();

                        }
                    }, false);
                    dialog.show();
                }else {
                    CustomCancelDialog dialog = new CustomCancelDialog(this, "点击确定按钮去添加音频", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {

                            chooseMusic();

                        }
                    }, false);
                    dialog.show();
                }

                break;


        }
    }

    private void chooseMusic() {
        Intent intent = new Intent(this, Activity_ChooseAudio.class);
        intent.putExtra("type", "choose_bg_audio");
        intentResult.launch(intent);
    }

    private void save() {

        // Named after the current time in milliseconds inside the FileUtil.getAppNamePath folder,
        // so each save gets a new file name.
        String outPath = FileUtil.getAppNamePath(this, 0)+"/"+System.currentTimeMillis()+".mp4";

        // 混合原视频音频与所选音频，视频流直接复制
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(fileBean.get(0).get_path());
        cmdList.append("-i");
        cmdList.append(toPath);
        cmdList.append("-filter_complex");
        // Both audio streams are converted to float planar samples at 44100 Hz stereo so amix can
        // combine them, and each is scaled by its slider gain. duration=first ends the mix with
        // the video's own audio. [0:a] needs the video to contain an audio track, otherwise FFmpeg
        // rejects the graph.
        cmdList.append("[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume="+seekBarV+"[a0];" +
                "[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume="+seekBarA+"[a1];" +
                "[a0][a1]amix=inputs=2:duration=first[aout]");
        // The output takes only the mixed stereo audio and the first video stream of input 0. -c:v
        // copy keeps that video stream without re-encoding, so only the audio is encoded.
        cmdList.append("-map");
        cmdList.append("[aout]");
        cmdList.append("-ac");
        cmdList.append("2");
        cmdList.append("-c:v");
        cmdList.append("copy");
        cmdList.append("-map");
        cmdList.append("0:v:0");
        cmdList.append(outPath);

        // Runs asynchronously, and MyRxFFmpegSubscriber gets the command's events with the
        // "bg_audio" tag and outPath.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdList.build())
                .subscribe(new MyRxFFmpegSubscriber(this, "bg_audio", outPath));



    }

    /**
     * Path of the chosen audio, empty until the picker returns. It gates both saving and the
     * forwarding of controller events.
     */
    private String toPath;


    /**
     * Registered as a field so the launcher exists before the activity starts. A missing data
     * intent or a non-OK result leaves toPath as it was.
     */
    ActivityResultLauncher<Intent> intentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null){
                if (result.getResultCode() == RESULT_OK){

                    // The picker returns one AudioBean, and a new pick replaces toPath and reloads
                    // the preview.
                    AudioBean bean = (AudioBean) result.getData().getSerializableExtra("bean");
                    toPath = bean.getPath();
                    LogK.e("toPath2="+toPath);
                    // Each pick builds a fresh controller and starts the audio preview on the new
                    // file. The video then gets repeatPlay, the same call that event type 3
                    // forwards.
                    mPlayerView2.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER);
                    RxFFmpegPlayerControllerImplement controllerImplement2 = new RxFFmpegPlayerControllerImplement(Activity_VideoChangeBgAudio.this);
                    mPlayerView2.setController(controllerImplement2, MeasureHelper.FitModel.FM_DEFAULT);
                    mPlayerView2.play(toPath, false);
                    mPlayerView2.setTextureViewEnabledTouch(false);

                    if (mPlayerView!=null){
                        mPlayerView.repeatPlay();
                    }

                }
            }
        }
    });




    /**
     * Both players follow the lifecycle: they are resumed here, paused in onPause and released in
     * onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPlayerView.resume();
        mPlayerView2.resume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayerView.pause();
        mPlayerView2.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayerView.release();
        mPlayerView2.release();
    }
}
