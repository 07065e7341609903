/*
 * Reuses Activity_GainAudio and overrides only the title and the save button: save shows a confirm
 * dialog, then writes a GIF through FFmpeg to a timestamped path.
 */
package com.yl.videocut.cut.activity;

import android.view.View;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.FileUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.List;

/**
 * 转GIF：预览与保存同音频提取页，保存时每秒10帧、宽320转为GIF
 */
public class Activity_Video2Gif extends Activity_GainAudio {

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("转GIF");
    }

    @Override
    public void onClick(View view) {
        // Every other id falls through to the parent's handler unchanged.
        if (view.getId() != R.id.iv_save) {
            super.onClick(view);
            return;
        }
        CustomCancelDialog dialog = new CustomCancelDialog(this, "确定转换为GIF？", new CustomCancelDialog.Listener() {
            @Override
            public void callBack() {
                save();
            }
        }, false);
        dialog.show();
    }

    private void save() {
        // The source path is read again from the "bean" list extra at save time, using the first
        // entry only.
        String path = ((List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean")).get(0).get_path();
        String outputPath = FileUtil.getAppNamePath(this, 2) + "/" + System.currentTimeMillis() + ".gif";
        // fps=10 drops the output to ten frames a second, and scale=320:-1 sets the width to 320
        // while keeping the height in proportion, e.g. 1280x720 becomes 320x180.
        String[] commands = new String[]{"ffmpeg", "-y", "-i", path, "-vf", "fps=10,scale=320:-1", outputPath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MyRxFFmpegSubscriber(this, "togif", outputPath));
    }
}
