/*
 * Plays a local video and lets the user pick one of five playback speeds, then re-encodes the file
 * at that speed with FFmpeg once a save is confirmed. initData reads the path and starts playback.
 * Each speed button writes the shared speed field, applies it to the player as a preview and
 * highlights itself through initTv. save reads the same field to build the setpts/atempo filter
 * graph and hands the command to an RxFFmpeg subscriber together with the output path. onPause
 * pauses the player and onDestroy releases it.
 */
package com.yl.videocut.cut.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.utils.FileUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class Activity_Cut_Pts extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.player)
    VideoView player;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    private String filePath;
    /**
     * The preview and save share this value. It starts at 0.75, the same value tv1 selects, so a
     * save made before any speed tap encodes at 0.75x.
     */
    private float speed=0.75f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set when the base class's onCreate
        // runs.
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_cut_pts_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("视频变速");
        // The input path arrives as the string extra "bean". toPlay and save both read it through
        // filePath.
        filePath = getIntent().getStringExtra("bean");
        toPlay();
    }

    private void toPlay() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(filePath);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.setUrl(filePath); //设置视频地址
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("标题", false);
        // The controller must be attached before start so the default controls are present from
        // the first frame.
        player.setVideoController(controller); //设置控制器
        player.start();
    }

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5})
    public void onClick(View v) {
        // The speed buttons map to tv1=0.75, tv2=1, tv3=1.5, tv4=2 and tv5=3. Each one sets speed,
        // previews it and passes its own index to initTv.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // save runs only from the dialog's confirm callback, so cancelling leaves no
                // output file and starts no FFmpeg job.
                new CustomCancelDialog(this, "确定保存变速视频？", new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        save();
                    }
                },false).show();
                break;
            case R.id.tv1:
                speed=0.75f;
                player.setSpeed(speed);
                initTv(1);
                break;

            case R.id.tv2:
                speed=1f;
                player.setSpeed(speed);
                initTv(2);
                break;
            case R.id.tv3:
                speed=1.5f;
                player.setSpeed(speed);
                initTv(3);
                break;
            case R.id.tv4:
                speed=2f;
                player.setSpeed(speed);
                initTv(4);
                break;
            case R.id.tv5:
                speed=3f;
                player.setSpeed(speed);
                initTv(5);
                break;
        }
    }

    /**
     * Every button is first reset to black, and then only index i gets bg_pts. This keeps exactly
     * one button highlighted for i in 1..5; any other value leaves all five black.
     */
    private void initTv(int i) {
        tv1.setBackground(getResources().getDrawable(R.color.black));
        tv2.setBackground(getResources().getDrawable(R.color.black));
        tv3.setBackground(getResources().getDrawable(R.color.black));
        tv4.setBackground(getResources().getDrawable(R.color.black));
        tv5.setBackground(getResources().getDrawable(R.color.black));
        switch (i){
            case 1:
                tv1.setBackground(getResources().getDrawable(R.drawable.bg_pts));
                break;
            case 2:
                tv2.setBackground(getResources().getDrawable(R.drawable.bg_pts));
                break;
            case 3:
                tv3.setBackground(getResources().getDrawable(R.drawable.bg_pts));
                break;
            case 4:
                tv4.setBackground(getResources().getDrawable(R.drawable.bg_pts));
                break;
            case 5:
                tv5.setBackground(getResources().getDrawable(R.drawable.bg_pts));
                break;
        }
    }

    private void save() {
        MobclickAgent.onEvent(Activity_Cut_Pts.this,"video_clip_pts_save");
        String appNamePath = FileUtil.getAppNamePath(this, 0);
        // The file is named after the current time in milliseconds inside the app's output
        // directory, so repeated saves produce separate files.
        String targePath = appNamePath + "/" + System.currentTimeMillis() + ".mp4";
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(filePath);
        // atempo only accepts 0.5..2.0, so chain two filters outside that range
        String filterString = "atempo=" + speed;
        // Example: speed 3 gives "atempo=2.0,atempo=1.5". The chained tempos multiply to 2 × 1.5 =
        // 3, and each one stays within the accepted range.
        if (speed < 0.5) {
            filterString = "atempo=0.5,atempo=" + (speed / 0.5f);
        } else if (speed > 2) {
            filterString = "atempo=2.0,atempo=" + (speed / 2f);
        }
        cmdlist.append("-filter_complex");
        // Both audio checks must agree so that the filter graph and the -map list refer to the
        // same labels. A graph that names [0:a] on a file without audio would make ffmpeg fail.
        if(!FileUtil.isNoAudioTrack(filePath)){
            // setpts scales timestamps by 1/speed. For example, speed 2 gives 0.5*PTS, so frames
            // are shown twice as fast, while atempo changes audio tempo without shifting pitch.
            cmdlist.append("[0:v]setpts=" + (1f / speed) + "*PTS[v];[0:a]" + filterString + "[a]");
        }else{
            cmdlist.append("[0:v]setpts=" + (1f / speed) + "*PTS[v]");
        }
        // Explicit -map picks the filtered [v] and [a] outputs in place of ffmpeg's default stream
        // selection.
        cmdlist.append("-map");
        cmdlist.append("[v]");
        if(!FileUtil.isNoAudioTrack(filePath)){
            cmdlist.append("-map");
            cmdlist.append("[a]");
        }
        // This encoder preset trades output size for faster encoding.
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(targePath);
        // The command runs asynchronously. MyRxFFmpegSubscriber receives the "cut_pts" tag and the
        // target path so it can report on that file.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(new MyRxFFmpegSubscriber(Activity_Cut_Pts.this,"cut_pts",targePath));
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause(); //暂停播放
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is gone. super.onDestroy runs first
        // here.
        player.release();
    }
}
