/*
 * Screen that previews one video and re-encodes it on request. initData reads the path from the
 * "bean" string extra into filePath and starts the player; the save button opens a confirm dialog
 * whose callback runs save, which hands an FFmpeg command and a timestamped output path to
 * MyRxFFmpegSubscriber. The player is paused in onPause and released in onDestroy.
 */
package com.yl.videocut.cut.activity;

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

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频压缩：播放 "bean" 中路径的视频，以较低画质（crf 28）重新编码
 */
public class Activity_Cut_Compress extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.player)
    VideoView player;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because BaseActivity reads the flag inside its onCreate.
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_cut_compress_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("视频压缩");
        filePath = getIntent().getStringExtra("bean");
        player.setUrl(filePath); //设置视频地址
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("标题", false);
        player.setVideoController(controller); //设置控制器
        player.start();
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                new CustomCancelDialog(this, "确定压缩视频？", new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        save();
                    }
                }, false).show();
                break;
        }
    }

    private void save() {
        MobclickAgent.onEvent(this, "video_clip_compress_save");
        // A millisecond timestamp gives each output its own name, and -y lets FFmpeg overwrite a
        // file that already has that name.
        String targePath = FileUtil.getAppNamePath(this, 0) + "/" + System.currentTimeMillis() + ".mp4";
        // libx264 at CRF 28 trades quality for size, a higher CRF meaning a smaller file, and the
        // superfast preset shortens encoding at some cost in compression.
        String[] cmd = new String[]{"ffmpeg", "-y", "-i", filePath, "-c:v", "libx264", "-crf", "28", "-preset", "superfast", targePath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd)
                .subscribe(new MyRxFFmpegSubscriber(this, "cut_compress", targePath));
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause(); //暂停播放
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player once the screen is gone, whereas pause in onPause only stops
        // playback.
        player.release();
    }
}
