/*
 * Plays the first selected video muted, shows a strip of seven evenly spaced frames below it, and,
 * after the user confirms, writes a copy of the video with the audio removed. initData starts the
 * player and then calls toThumbnail, which reads the length and frames with MediaMetadataRetriever
 * and fills a seven-column RecyclerView. The save dialog calls cutVideo, which runs ffmpeg and
 * hands the result to MyRxFFmpegSubscriber.
 */
package com.yl.videocut.cut.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.cut.RxFFmpegPlayerControllerImplement;
import com.yl.videocut.main.adapter.ThumbnailAdapter;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.LogK;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.player.MeasureHelper;
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

import java.util.ArrayList;
import java.util.List;

public class Activity_GainVideo extends BaseActivity {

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

    /**
     * Length in milliseconds taken from the metadata; toThumbnail resets it on each call.
     */
    private int duration = 0;

    private List<CheckedPhotoBean> videoBean;
    private CheckedPhotoBean bean;


    @Override
    protected int intiLayout() {
        return R.layout.activity_gain_video_layout;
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
        videoBean = (List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean");
        bean = videoBean.get(0);
        LogK.e(bean.get_path());
        try {
            mPlayerView.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER);
            mPlayerView.setController(new RxFFmpegPlayerControllerImplement(this), MeasureHelper.FitModel.FM_DEFAULT);
            // Volume 0 makes the preview silent.
            mPlayerView.setVolume(0);//设置播放音量
            mPlayerView.play(bean.get_path(), false);
            mPlayerView.setTextureViewEnabledTouch(false);
            // This is in the same try as playback, so a playback error skips the thumbnails too.
            toThumbnail(bean.get_path());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void toThumbnail(String data) {
        List<Bitmap> bmlist = new ArrayList<>();
        duration = 0;
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(data);
            // The duration metadata is a millisecond string. If it is missing, parseInt throws and
            // no strip is shown.
            duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            for (int i = 0; i < 7; i++) {
                // For a length of 70000, the slot is 10000 ms, so frames are taken at 10 s through
                // 70 s. The times are multiplied by 1000L because getFrameAtTime expects
                // microseconds. Integer division drops any remainder, so 70500 gives slots of
                // 10071.
                long frameTime = (i + 1) * (duration / 7) * 1000L;
                // OPTION_PREVIOUS_SYNC returns the nearest key frame at or before the time. A null
                // frame is added to the list as it is.
                Bitmap bm = media.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                bmlist.add(bm);
            }
            media.release();
            // Once the loop finishes, the list always holds seven entries.
            if (bmlist.size() > 0) {
                // Seven columns give a single row, one cell per sampled frame.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
                recyclerView.setLayoutManager(gridLayoutManager);
                ThumbnailAdapter adapter = new ThumbnailAdapter(R.layout.item_thumbnail_layout);
                adapter.setNewData(bmlist);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String cmd = "";//ffmpeg指令

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                CustomCancelDialog dialog = new CustomCancelDialog(this, "确定提取视频？", new CustomCancelDialog.Listener() {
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
        // Output goes into the folder for kind 0, named by the current time in milliseconds.
        String outputPath = FileUtil.getAppNamePath(Activity_GainVideo.this, 0) + "/" + System.currentTimeMillis() + ".mp4";
        this.cmd = "ffmpeg -i " + bean.get_path() + " -vcodec copy -an " + outputPath;
        // -vcodec copy copies the video stream without re-encoding, so the output keeps the source
        // codec. -an leaves out the audio.
        String[] commands = new String[]{"ffmpeg", "-i", bean.get_path(), "-vcodec", "copy", "-an", outputPath};
        // MyRxFFmpegSubscriber receives the progress and the result under the tag "gain_video".
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MyRxFFmpegSubscriber(this, "gain_video", outputPath));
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
