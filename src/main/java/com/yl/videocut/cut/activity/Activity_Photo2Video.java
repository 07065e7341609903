/*
 * Screen that turns one picked image into a short video. initData takes the first CheckedPhotoBean
 * from the serializable "bean" list and shows it; the save button opens a confirm dialog whose
 * callback runs save, passing an FFmpeg command and a timestamped MP4 path to
 * MyRxFFmpegSubscriber.
 */
package com.yl.videocut.cut.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.GlideLoadUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.List;

/**
 * 图转视频：把 "bean" 中的第一张图片做成 5 秒的视频
 */
public class Activity_Photo2Video extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    private CheckedPhotoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since BaseActivity reads it there.
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_photo2video_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("图转视频");
        // Only the first entry is used; any further images in the list are ignored.
        bean = ((List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean")).get(0);
        GlideLoadUtils.loadResource(this, bean.get_path(), ivPhoto);
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                new CustomCancelDialog(this, "确定转为视频？", new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        save();
                    }
                }, false).show();
                break;
        }
    }

    private void save() {
        String outputPath = FileUtil.getAppNamePath(this, 0) + "/" + System.currentTimeMillis() + ".mp4";
        // -loop 1 repeats the single image as a stream, -t 5 stops it after 5 seconds, and -r 25
        // gives 125 frames. The scale filter rounds each side down to an even number, e.g.
        // 1001x751 becomes 1000x750, because yuv420p needs an even width and height.
        String[] commands = new String[]{"ffmpeg", "-y", "-loop", "1", "-i", bean.get_path(), "-t", "5", "-r", "25",
                "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-pix_fmt", "yuv420p", "-preset", "superfast", outputPath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MyRxFFmpegSubscriber(this, "photo2video", outputPath));
    }
}
