/*
 * Lets the user crop a rectangle out of a local video's frame and export the result with FFmpeg.
 * toplay reads the file's metadata, starts looping playback and sizes the video view to the screen
 * width at the video's aspect ratio. It then aligns CutView's margins with the video view after
 * layout. save converts CutView's rectangle from view coordinates to video pixels, and cutVideo
 * runs an FFmpeg crop over the window held in startT and endT.
 */
package com.yl.videocut.cut.activity;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.cut.video.CutView;
import com.yl.videocut.cut.video.MyVideoView;
import com.yl.videocut.cut.video.VideoBean;
import com.yl.videocut.utils.FileUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

/**
 * 尺寸裁剪
 */
public class Activity_Cut_Sizing extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.vv_play)
    MyVideoView vvPlay;
    @BindView(R.id.cv_video)
    CutView mSizeCutView;
    @BindView(R.id.rel_video_and_cutview)
    RelativeLayout relVideoAndCutview;
    private String path, video_name = "";

    /**
     * The window size is in pixels. dp_50 holds the pixel size of dimension dp_70 and is
     * subtracted from CutView's bottom margin.
     */
    private int windowWidth, windowHeight, dp_50;
    /**
     * These are filled only in onPrepared, so save depends on playback having been prepared first.
     */
    private int videoWidth,videoHeight;
    private VideoBean videoBean;
    /**
     * The trim window is in milliseconds, and toplay sets it to the whole duration.
     */
    private int startT;
    private int endT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_cut_sizing_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("尺寸裁剪");
        path = getIntent().getStringExtra("bean");
        windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        dp_50=(int) getResources().getDimension(R.dimen.dp_70);
        toplay();
    }

    private void toplay() {
        video_name = new File(path).getName();
        videoBean = getLocalVideoInfo(path);

        startT = 0;
        // The duration comes from metadata. If getLocalVideoInfo hit an exception before reading
        // it, the bean keeps whatever value it had before.
        endT = (int) videoBean.duration;

        vvPlay.setVideoPath(path);
        vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vvPlay.setLooping(true);
                vvPlay.start();
                // 获得视频宽高
                videoWidth = vvPlay.getVideoWidth();
                videoHeight = vvPlay.getVideoHeight();
                // 设置videowidget宽高比
                float wh = videoWidth * 1.0f / videoHeight;
                float wf_v;
                if (wh >= 1) {
                    wf_v = 0.95f;
                } else {
                    wf_v = 0.9f;
                }
                ViewGroup.LayoutParams videoParams = vvPlay.getLayoutParams();
                videoParams.width = (int) (windowWidth * wf_v);
                videoParams.height = (int) (videoParams.width / wh);
                vvPlay.setLayoutParams(videoParams);
            }
        });

        vvPlay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            int isFirstMeasure = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only the first two layout passes update the margins: the initial layout and the
                // one after onPrepared resizes the view. Each margin is the gap between the video
                // view's edge and the window, and the bottom margin also loses dp_50.
                if (isFirstMeasure <= 1) {
                    mSizeCutView.setMargin(vvPlay.getLeft(), vvPlay.getTop(), windowWidth - vvPlay.getRight(), windowHeight - vvPlay.getBottom() - dp_50);
                }
                isFirstMeasure++;
            }
        });

    }

    /**
     * Each field is read in order. The first failure, such as a missing key making Integer.valueOf
     * throw, stops the remaining reads, but a bean with src_path set is still returned. The
     * retriever is released in finally on every path.
     */
    public static VideoBean getLocalVideoInfo(String src_path) {
        VideoBean videoInfo = new VideoBean();
        videoInfo.src_path = src_path;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(src_path);
            videoInfo.src_path = src_path;
            videoInfo.duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoInfo.rate = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            videoInfo.width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoInfo.height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoInfo;
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                new CustomCancelDialog(this, "确定裁剪视频？", new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        save();
                    }
                },false).show();
                break;
        }
    }

    private void save() {
        MobclickAgent.onEvent(Activity_Cut_Sizing.this,"video_clip_upend_save");
        // The four values are the cut rectangle's edges, measured within CutView's own rectangle
        // of size rectWidth × rectHeight.
        float[] cutArr = mSizeCutView.getCutArr();
        float left = cutArr[0];
        float top = cutArr[1];
        float right = cutArr[2];
        float bottom = cutArr[3];
        int rectWidth = mSizeCutView.getRectWidth();
        int rectHeight = mSizeCutView.getRectHeight();
        //策略，裁切比率* 视频真实宽高 得到真实裁切参数
        int x = (int) (videoWidth * (left / rectWidth));
        int y = (int) (videoHeight * (top / rectHeight));
        int w = (int) (videoWidth * (right / rectWidth - left / rectWidth));
        int h = (int) (videoHeight * (bottom / rectHeight - top / rectHeight));

        cutVideo(path, w, h, x, y);
    }

    private void cutVideo(String path, int w, int h, int x, int y) {
        String appPath = FileUtil.getAppNamePath(this, 0);
        String mp3OutputPath = appPath +"/"+ System.currentTimeMillis() + ".mp4";
        // Integer division truncates milliseconds to whole seconds, so 12,345 ms becomes 12.
        int start = startT / 1000;
        int dur = ((endT - startT) / 1000);
        // -y overwrites an existing output file. The crop filter takes width:height:x:y in source
        // pixels.
        String[] cropCmd = {"ffmpeg", "-y", "-i", path, "-ss", String.valueOf(start), "-t", String.valueOf(dur * 1000),
                "-strict", "-2", "-vf", "crop=" + w + ":" + h + ":" + x + ":" + y, "-preset", "fast", mp3OutputPath};
        // Runs asynchronously. The subscriber receives the "sizing" tag and the output path.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cropCmd)
                .subscribe(new MyRxFFmpegSubscriber(Activity_Cut_Sizing.this,"sizing",mp3OutputPath));
    }

}
