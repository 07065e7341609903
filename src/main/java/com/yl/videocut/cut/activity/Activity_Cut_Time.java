/*
 * Lets the user choose a time range of a local video on a two-thumb slider, previews that range,
 * and cuts it into a new MP4 with ffmpeg. initData reads the file path and calls toplay. toplay
 * reads the length, sets up the slider through initSeekBar, reads the frame size and starts
 * playback. The slider callbacks turn thumb positions into start_time and end_time in
 * milliseconds, and they seek the player and update the length label. The save button asks for
 * confirmation and then calls save, which builds the ffmpeg arguments from those times and the
 * stored width and height.
 */
package com.yl.videocut.cut.activity;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bar.DoubleHeadedDragonBar;

import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.FileUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class Activity_Cut_Time extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_long_time)
    TextView tvLongTime;
    @BindView(R.id.player)
    VideoView player;

    private String path_url = "";//视频地址
    private String video_name = "";//视频名字
    /**
     * Total length in milliseconds; it stays 0 if MediaPlayer could not read the file. It must be
     * set before initSeekBar runs, because end_time starts from it.
     */
    private int int_duration = 0;
    private String filePath;
    /**
     * Width and height are kept as the strings the metadata returns, because save pastes them
     * directly into the scale and setdar filters.
     */
    private String width;//视频的宽
    private String height;//视频的高

    @Override
    protected int intiLayout() {
        return R.layout.activity_cut_time_layout;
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
        tvTitle.setText("时长裁剪");
        // Here the extra "bean" is a plain path string, not the list of CheckedPhotoBean that the
        // other activities receive.
        filePath = getIntent().getStringExtra("bean");
        toplay();//开始播放视频
    }

    /**
     * 播放视频
     */
    private void toplay() {
        // MediaPlayer.create returns null when the file can't be opened; getDuration then throws
        // inside the try, and the length stays 0.
        MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(new File(filePath)));
        int int_duration = 0;
        try {
            int_duration = mp.getDuration();
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            path_url = filePath;
            video_name = new File(filePath).getName();
            // Copies the local value into the field, which initSeekBar and the save check read.
            this.int_duration = int_duration;
            tvLongTime.setText(PlayerUtils.stringForTime(int_duration));

            // Runs before the metadata is read; it depends only on int_duration, which is set just
            // above.
            initSeekBar();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path_url);
            // When this returns true, the height key is read into width and the width key into
            // height.
            boolean turned = AppUtil.isQuarterTurned(mediaMetadataRetriever);
            width = mediaMetadataRetriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = mediaMetadataRetriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mediaMetadataRetriever.release();
            player.setUrl(path_url);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("标题", false);
            player.setVideoController(controller); //设置控制器
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Last thumb positions, in percent of the bar. The callbacks only pause, seek and relabel when
     * a position has changed.
     */
    int value_left = 0;
    int value_right = 100;

    /**
     * Range bounds in milliseconds; initSeekBar sets end_time to the full length, so an untouched
     * bar covers the whole video.
     */
    long start_time = 0;
    long end_time = 0;
    /**
     * 设置滑动控件的单位
     */
    private void initSeekBar() {
        DoubleHeadedDragonBar bar = findViewById(R.id.bar);
        end_time = int_duration;
        bar.setUnit("00:00", PlayerUtils.stringForTime(int_duration));
        bar.setCallBack(new DoubleHeadedDragonBar.DhdBarCallBack() {
            @Override
            public String getMinString(int value) {
                if (value != value_left) {
                    value_left = value;
                    player.pause();
                    long duration = player.getDuration();
                    // Percent to milliseconds, e.g. length 90000 and value 25 give 22500. The
                    // multiplication is done in long.
                    start_time = (duration * value)/100;
                    bar.setUnit(PlayerUtils.stringForTime((int)start_time), PlayerUtils.stringForTime((int)end_time));
                    // Seeks to the new start so the preview shows where the cut begins.
                    player.seekTo((int)start_time);
                    int time = (int)(end_time -start_time);
                    tvLongTime.setText(PlayerUtils.stringForTime(time));
                }

                return value + "";
            }

            @Override
            public String getMaxString(int value) {
                if (value != value_right) {
                    value_right = value;
                    player.pause();
                    long duration = player.getDuration();
                    end_time = (duration * value)/100;
                    bar.setUnit(PlayerUtils.stringForTime((int)start_time), PlayerUtils.stringForTime((int)end_time));
                    // Seeks to the new end so the preview shows where the cut stops.
                    player.seekTo((int)end_time);
                    int time = (int)(end_time -start_time);
                    tvLongTime.setText(PlayerUtils.stringForTime(time));
                }
                return value + "";
            }

            @Override
            public String getMinMaxString(int lowValue, int highValue) {//底部的显示
                // Label under the bar, shown as raw percentages such as "25~80".
                return lowValue + "~" + highValue;
            }

            @Override
            public void onEndTouch(float value_1, float value_2) {
            }
        });

        /**
         * 加载自定义textview作为滑块提示
         **/
        bar.setToastView((TextView) LayoutInflater.from(this).inflate(R.layout.layout_toast_view, null));
        bar.setToastView1((TextView) LayoutInflater.from(this).inflate(R.layout.layout_toast_view, null));
    }


    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Equal bounds mean an empty cut. This also covers an unreadable file, where both
                // bounds stay 0.
                if(start_time == end_time){
                    Toast.makeText(this, "视频长度不能为0！ ", Toast.LENGTH_SHORT).show();
                } else {
                    CustomCancelDialog dialog = new CustomCancelDialog(this, "确定裁剪视频时长？", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {
                            save();
                        }
                    }, false);
                    dialog.show();
                }
                break;
        }
    }

    private void save() {
        MobclickAgent.onEvent(this, "video_clip_length_save");
        // Output goes into the folder from FileUtil.getAppNamePath with kind 0, named by the
        // current time in milliseconds.
        String outputPath = FileUtil.getAppNamePath(this, 0) + "/" + System.currentTimeMillis() + ".mp4";
        // ffmpeg takes seconds. Start 22500 and end 60000 give -ss 22.5 and -t 37.5.
        float ss = start_time / 1000f;
        float tt = end_time / 1000f - ss;
        // -ss comes before -i so the input is seeked, -t sets the length, and -y overwrites. The
        // scale and setdar filters use the stored frame size, e.g.
        // "scale=1920:1080,setdar=1920/1080".
        String[] cmd = new String[]{"ffmpeg", "-y", "-ss", String.valueOf(ss), "-t", String.valueOf(tt), "-accurate_seek", "-i", filePath,
                "-filter_complex", "scale=" + width + ":" + height + ",setdar=" + width + "/" + height, "-preset", "superfast", outputPath};
        // The command runs through RxJava. Progress and the result go to MyRxFFmpegSubscriber with
        // the tag "cut_time" and the output path.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd)
                .subscribe(new MyRxFFmpegSubscriber(this, "cut_time", outputPath));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground; this class has no matching
        // resume.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
