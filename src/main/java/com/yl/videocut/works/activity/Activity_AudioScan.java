/*
 * Reuses the parent works list for audio files and adds one option: embedding a chosen photo as
 * the cover of the selected mp3. Option 4 opens Activity_PhotoScan, whose result goes to
 * coverResult; coverResult passes the photo and the current row's path to setCover. setCover has
 * ffmpeg write a copy with the cover next to the original, then renames the copy over the original
 * when ffmpeg finishes.
 */
package com.yl.videocut.works.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.CustomOptionPw;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.List;

/**
 * 我的原创 音频列表：操作同视频列表，另可为音频设置封面
 */
public class Activity_AudioScan extends Activity_VideoSacn {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so code that runs during that call already sees the
        // audio values.
        fileType = 1;
        fileExt = ".mp3";
        optionType = "audio";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("作品-音频");
    }

    @Override
    protected CustomOptionPw.Success listener() {
        // The parent listener is fetched once and still handles every position other than 4.
        CustomOptionPw.Success success = super.listener();
        return new CustomOptionPw.Success() {
            @Override
            public void Success(int pos) {
                if (pos == 4) {
                    Intent intent = new Intent(Activity_AudioScan.this, Activity_PhotoScan.class);
                    intent.putExtra("type", "cover_audio_photo");
                    coverResult.launch(intent);
                } else {
                    success.Success(pos);
                }
            }
        };
    }

    /**
     * Registered in a field initializer, which runs while the activity is constructed; AndroidX
     * requires registration before the activity is started.
     */
    ActivityResultLauncher<Intent> coverResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled pick, or a result without data, leaves the file untouched.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                List<CheckedPhotoBean> bean = (List<CheckedPhotoBean>) result.getData().getSerializableExtra("bean");
                // Only the first photo in the returned list is used; the audio path is the
                // mAdapter entry at i_position.
                setCover(mAdapter.getData().get(i_position), bean.get(0).get_path());
            }
        }
    });

    /**
     * 把图片作为封面写入 mp3，完成后替换原文件
     */
    private void setCover(String audioPath, String photoPath) {
        File audio = new File(audioPath);
        // The copy is made in the same directory, so the later renameTo moves it within one
        // folder.
        File temp = new File(audio.getParent(), "cover_" + System.currentTimeMillis() + ".mp3");
        // -map 0:a keeps the mp3's audio and -map 1:0 takes the image's first stream. -c copy
        // avoids re-encoding, and attached_pic marks the image as cover art in ID3v2.3 tags.
        String[] commands = new String[]{"ffmpeg", "-y", "-i", audioPath, "-i", photoPath, "-map", "0:a", "-map", "1:0",
                "-c", "copy", "-id3v2_version", "3", "-disposition:v", "attached_pic", temp.getPath()};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // Toasts need the UI thread, so both outcomes post back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The covered copy takes the original's name, replacing it.
                        temp.renameTo(audio);
                        Toast.makeText(Activity_AudioScan.this, "封面设置成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The partial output is removed, so a failed run leaves no stray cover_
                        // file.
                        temp.delete();
                        Toast.makeText(Activity_AudioScan.this, "封面设置失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
