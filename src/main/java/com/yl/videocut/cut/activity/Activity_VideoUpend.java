/*
 * Reuses Activity_GainAudio and overrides only the title and the save button: save asks for
 * confirmation, then writes a time-reversed MP4 through FFmpeg to a timestamped path.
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
 * 视频倒放：预览与保存同音频提取页，保存时画面（及声音）倒序
 */
public class Activity_VideoUpend extends Activity_GainAudio {

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("视频倒放");
    }

    @Override
    public void onClick(View view) {
        // Ids other than save are handed to the parent unchanged.
        if (view.getId() != R.id.iv_save) {
            super.onClick(view);
            return;
        }
        CustomCancelDialog dialog = new CustomCancelDialog(this, "确定倒放视频？", new CustomCancelDialog.Listener() {
            @Override
            public void callBack() {
                save();
            }
        }, false);
        dialog.show();
    }

    private void save() {
        // The path comes from the first entry of the "bean" list extra.
        String path = ((List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean")).get(0).get_path();
        String outputPath = FileUtil.getAppNamePath(this, 0) + "/" + System.currentTimeMillis() + ".mp4";
        // When isNoAudioTrack returns true the areverse audio filter is left out, so the command
        // never asks to reverse an audio stream that is absent; otherwise picture and sound are
        // both reversed.
        String[] commands = FileUtil.isNoAudioTrack(path)
                ? new String[]{"ffmpeg", "-y", "-i", path, "-vf", "reverse", "-preset", "superfast", outputPath}
                : new String[]{"ffmpeg", "-y", "-i", path, "-vf", "reverse", "-af", "areverse", "-preset", "superfast", outputPath};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MyRxFFmpegSubscriber(this, "upend_audio", outputPath));
    }
}
