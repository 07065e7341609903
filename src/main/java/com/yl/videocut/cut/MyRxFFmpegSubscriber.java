/*
 * Shows a progress dialog for an FFmpeg job and updates it from RxFFmpeg callbacks. Construction
 * opens the dialog at once. The job's type string picks the dialog title and a short action word,
 * which every later progress or result text reuses. Progress and result changes are posted to the
 * activity's UI thread. Finishing shows a button that opens the matching works screen. Cancel or
 * error stops the running FFmpeg job and hands the output file name to FileUtil.rename.
 */
package com.yl.videocut.cut;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.LogK;
import com.yl.videocut.works.activity.Activity_AudioScan;
import com.yl.videocut.works.activity.Activity_Photo_Works;
import com.yl.videocut.works.activity.Activity_VideoSacn;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

/**
 * The instance owns its dialog and view references for one job. mActivity must be non-null for the
 * progress and result methods, which dereference it directly.
 */
public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
    private Activity mActivity;
    private String type;
    /**
     * Created in openProgressDialog. The views below are looked up from it, so they are set only
     * after the dialog is shown.
     */
    private CustomCancelDialog dialog;
    private TextView tvTitle, tvContent;
    private ImageView ivCancel, ivConfirm, ivToWorks;
    /**
     * Output file path. When empty, finishing sends no file broadcasts, and cancelling or failing
     * renames nothing.
     */
    private String fileName;
    private String typeText = "";//操作名称，如转换、提取

    /**
     * Without a type, typeText stays empty and the dialog keeps its default GIF title.
     */
    public MyRxFFmpegSubscriber(Activity activity) {
        this.mActivity = activity;
        LogK.e("dialog == null " + (dialog == null));
        if (dialog == null)
            openProgressDialog();
    }

    public MyRxFFmpegSubscriber(Activity activity, String type) {
        this.mActivity = activity;
        this.type = type;
        LogK.e("dialog == null " + (dialog == null));
        if (dialog == null)
            openProgressDialog();
    }

    /**
     * Only this constructor sets fileName, so only jobs built through it trigger the broadcasts on
     * finish and the rename on cancel or error.
     */
    public MyRxFFmpegSubscriber(Activity activity, String type, String fileName) {
        this.mActivity = activity;
        this.type = type;
        this.fileName = fileName;
        LogK.e("dialog == null " + (dialog == null));
        if (dialog == null)
            openProgressDialog();
    }

    /**
     * 打开进度对话框
     */
    private void openProgressDialog() {
        // The dialog reports a user choice through callBack; a false flag runs onCancel, which
        // stops FFmpeg and closes the dialog.
        dialog = new CustomCancelDialog(mActivity, new CustomCancelDialog.ListenerCut() {
            @Override
            public void callBack(boolean flag) {
                if (!flag)
                    onCancel();
            }
        });
        // The dialog cannot be dismissed by an outside touch or the back key, so it closes only
        // through its own buttons or cancelProgressDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        tvTitle = dialog.findViewById(R.id.tv_title);
        tvContent = dialog.findViewById(R.id.tv_content);
        ivCancel = dialog.findViewById(R.id.iv_left);
        ivConfirm = dialog.findViewById(R.id.iv_right);
        ivToWorks = dialog.findViewById(R.id.iv_to_works);
        // Confirm stays hidden while running and is shown only by the finish or error paths.
        ivConfirm.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("转换为GIF");
        tvContent.setText("转换进度 0%");
        // Maps the type to a title and action word. For example, "cut_compress" gives title "视频压缩"
        // and typeText "压缩", so progress later reads "压缩进度 40%".
        if ("togif".equals(type)){
            tvTitle.setText("转换为GIF");
            typeText = "转换";
        }else if ("gain_audio".equals(type)){
            tvTitle.setText("提取音频");
            typeText = "提取";
        }else if ("photo2video".equals(type)){
            tvTitle.setText("转为视频");
            typeText = "转视频";
        }else if ("addvideo".equals(type)){
            tvTitle.setText("拼接视频");
            typeText = "拼接";
        }else if ("upend_audio".equals(type)){
            tvTitle.setText("倒放视频");
            typeText = "倒放";
        }else if ("video_mirror".equals(type)){
            tvTitle.setText("视频镜像");
            typeText = "镜像转换";
        } else if ("gain_video".equals(type)) {
            tvTitle.setText("提取视频");
            typeText = "提取";
        } else if ("bg_audio".equals(type)) {
            tvTitle.setText("添加背景音频");
            typeText = "添加音频";
        } else if ("choose_photo_watermark".equals(type)) {
            tvTitle.setText("添加水印");
            typeText = "添加";
        } else if ("video_rotation".equals(type)) {
            tvTitle.setText("视频旋转");
            typeText = "保存";
        } else if ("add_audio".equals(type)) {
            tvTitle.setText("音频拼接");
            typeText = "拼接";
        } else if ("sizing".equals(type)) {
            tvTitle.setText("视频裁剪");
            typeText = "裁剪";
        } else if ("cut_time".equals(type)) {
            tvTitle.setText("时长裁剪");
            typeText = "裁剪";
        } else if ("cut_compress".equals(type)) {
            tvTitle.setText("视频压缩");
            typeText = "压缩";
        }else if ("cut_pts".equals(type)) {
            tvTitle.setText("视频变速");
            typeText = "变速";
        }
        if (!TextUtils.isEmpty(typeText)) tvContent.setText(typeText + "进度 0%");

        // Video job types open the video works screen, and "gain_audio" or "add_audio" open the
        // audio screen. "togif" opens the photo works screen with extra type "cut_photo". Any
        // other type only closes the dialog.
        ivToWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("addvideo".equals(type) || "sizing".equals(type) || "cut_time".equals(type) || "cut_pts".equals(type) ||
                        "cut_compress".equals(type) || "photo2video".equals(type) || "video_rotation".equals(type) ||
                        "bg_audio".equals(type) || "upend_audio".equals(type) || "video_mirror".equals(type) ||
                        "choose_photo_watermark".equals(type)
                        || "gain_video".equals(type)) {
                    Intent intent = new Intent(mActivity, Activity_VideoSacn.class);
                    mActivity.startActivity(intent);
                } else if ("gain_audio".equals(type)|| "add_audio".equals(type)) {//音频作品
                    Intent intent = new Intent(mActivity, Activity_AudioScan.class);
                    mActivity.startActivity(intent);
                } else if ("togif".equals(type)) {//转gif
                    Intent intent = new Intent(mActivity, Activity_Photo_Works.class);
                    intent.putExtra("type","cut_photo");
                    mActivity.startActivity(intent);
                }
                dialog.cancel();
            }
        });
    }

    /**
     * 进度完成
     */
    @Override
    public void onFinish() {
        // State 0 turns the dialog into its completion view instead of closing it.
        cancelProgressDialog(0);
    }

    /**
     * 执行中
     *
     * @param progress 当前进度 0-100
     * @param progressTime 当前进度的时间
     */
    @Override
    public void onProgress(int progress, long progressTime) {
        // Any exception here, including one from a view that is missing, is printed and swallowed
        // so the callback never throws.
        try {
            // progressTime is divided by one million before being logged with a seconds label.
            LogK.e("进度= " + progress + " " + progressTime / 1E06 + "秒");
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-hides confirm on every update so it stays hidden while the job is
                        // still reporting progress.
                        ivConfirm.setVisibility(View.GONE);
                    }
                });
                // Values below 1 leave the text unchanged, and 100 or more is shown as 99.
                // Completion is signalled only by the finish text. For example, 57 shows "57%" and
                // 100 shows "99%".
                if (progress >= 1)
                    if (progress < 100) setProgressDialog(progress);
                    else setProgressDialog(99);
            }
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * 取消执行
     */
    @Override
    public void onCancel() {
        // Guards the dereference of mActivity inside cancelProgressDialog.
        if (mActivity != null) {
            cancelProgressDialog(1);
        }
    }

    /**
     * 执行错误
     *
     * @param message 错误信息
     */
    @Override
    public void onError(String message) {
        if (mActivity != null) {
            cancelProgressDialog(2);
        }
    }

    /**
     * 设置进度文字
     *
     * @param progress 进度条进度
     */
    public void setProgressDialog(final int progress) {
        // Views may only be changed on the UI thread, so the text update is posted there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //设置进度
                    tvContent.setText(typeText + "进度 " + progress + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据结果更新进度对话框（0 完成，1 取消，2 出错）
     */
    public void cancelProgressDialog(final int state) {
        // The state selects the branch: 0 finish, 1 cancel, 2 error. Any other value only logs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogK.e("state=" + state);
                try {
                    if (0 == state) {
                        // The cancel button is swapped for confirm, and the go-to-works button is
                        // shown. The dialog stays open for the user to choose.
                        tvContent.setText(typeText + "完成，可以在我的作品库查看");
                        LogK.e("完成，可以在我的作品库查看");
                        ivCancel.setVisibility(View.GONE);
                        ivConfirm.setVisibility(View.VISIBLE);
                        //显示去我的作品按钮
                        ivToWorks.setVisibility(View.VISIBLE);
                        // Every non-empty fileName gets the first broadcast. Names ending in .mp3
                        // or .mp4 also get the second one.
                        if (!TextUtils.isEmpty(fileName))
                            FileUtil.sendBroadcastFile(mActivity, new File(fileName));
                        if (!TextUtils.isEmpty(fileName) && (fileName.endsWith(".mp3") || fileName.endsWith(".mp4"))) {
                            FileUtil.sendBroadcastFileMp3(mActivity, new File(fileName));
                        }
                    } else if (1 == state) {
                        // Asks RxFFmpegInvoke to exit the running command before the partly
                        // written file is handed to rename.
                        RxFFmpegInvoke.getInstance().exit();
                        tvContent.setText(typeText + "取消");
                        if (!TextUtils.isEmpty(fileName)) {
                            // The new name passed is the current time in milliseconds as text.
                            FileUtil.rename(new File(fileName), System.currentTimeMillis() + "");
                        }
                        // A cancelled job closes the dialog and toasts, for example "压缩已取消". An
                        // error instead keeps the dialog open and shows confirm.
                        if (null != dialog) {
                            dialog.cancel();
                            Toast.makeText(mActivity, typeText + "已取消", Toast.LENGTH_SHORT).show();
                        }
                    } else if (2 == state) {
                        RxFFmpegInvoke.getInstance().exit();
                        tvContent.setText(typeText + "出错");
                        if (!TextUtils.isEmpty(fileName)) {
                            FileUtil.rename(new File(fileName), System.currentTimeMillis() + "");
                        }
                        // Null checks keep the error path from throwing if the views were never
                        // looked up.
                        if (null != ivCancel)
                            ivCancel.setVisibility(View.GONE);
                        if (null != ivConfirm)
                            ivConfirm.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
