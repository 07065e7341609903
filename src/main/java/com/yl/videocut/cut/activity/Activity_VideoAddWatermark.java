/*
 * Previews a video passed in the launching intent, shows seven evenly spaced frames from it as a
 * strip, and burns a user-picked image into its top-left corner with FFmpeg. initData reads the
 * first CheckedPhotoBean from the intent, starts the system-media-player preview and fills the
 * thumbnail grid. The choose button opens Activity_PhotoScan through intentResult, and its
 * callback stores photoPath. The save button then asks for confirmation and runs save, or, while
 * photoPath is empty, offers to pick an image first. save measures the video and the image, builds
 * the overlay command and hands the output path to MyRxFFmpegSubscriber.
 */
package com.yl.videocut.cut.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.LogK;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.player.MeasureHelper;
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

import java.util.ArrayList;
import java.util.List;

public class Activity_VideoAddWatermark extends BaseActivity {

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
    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;


    @Override
    protected void initView() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_videoaddwatermark_layout;
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);

    }

    private String cmd;
    private String photoPath;

    private CheckedPhotoBean bean;
    private List<CheckedPhotoBean> videoBean;
    @Override
    protected void initData() {
        // Only the "addWatermark" entry point fills bean. The rest of initData and save read
        // bean.get_path(), so callers must pass that type and a non-empty list under "bean".
        if ("addWatermark".equals(getIntent().getStringExtra("type"))){
            videoBean = (List<CheckedPhotoBean>) getIntent().getSerializableExtra("bean");
            bean = videoBean.get(0);
        }

        LogK.e(bean.get_path());

        mPlayerView.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER);
        RxFFmpegPlayerControllerImplement controllerImplement = new RxFFmpegPlayerControllerImplement(this);
        mPlayerView.setController(controllerImplement, MeasureHelper.FitModel.FM_DEFAULT);
        mPlayerView.setVolume(30); // 设置为30%的音量
        mPlayerView.play(bean.get_path(), false);
        mPlayerView.setTextureViewEnabledTouch(false);


        // Opens the same file again with its own retriever to build the frame strip under the
        // player.
        toThumbnail(bean.get_path());
    }

    @OnClick({R.id.iv_back, R.id.iv_choose_photo, R.id.iv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();

                break;

            case R.id.iv_choose_photo:

                choosePhoto();

                break;

            case R.id.iv_save:

                // photoPath is set only by the picker callback, so an empty value means no image
                // has been chosen yet.
                if (!TextUtils.isEmpty(photoPath)){

                    CustomCancelDialog dialog = new CustomCancelDialog(this, "确定添加水印？", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {

                            save();

                        }
                    }, false);
                    dialog.show();
                }else {

                    CustomCancelDialog dialog = new CustomCancelDialog(this, "点击确定按钮去添加图片水印", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {

                            choosePhoto();

                        }
                    }, false);
                    dialog.show();
                }

                break;


        }
    }


    private void choosePhoto() {

        Intent intent = new Intent(this, Activity_PhotoScan.class);
        intent.putExtra("type", "choose_photo_watermark");
        // The chosen image comes back through intentResult, not to this method.
        intentResult.launch(intent);

    }


    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. A null data intent or a non-OK result leaves
     * photoPath unchanged.
     */
    ActivityResultLauncher<Intent> intentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null){
                // Only the first picked image becomes the watermark, and picking again replaces it.
                if (result.getResultCode() == RESULT_OK){

                    List<CheckedPhotoBean> bean = (List<CheckedPhotoBean>) result.getData().getSerializableExtra("bean");
                    photoPath = bean.get(0).get_path();
                    LogK.e("photoPath="+photoPath);
                }
            }
        }
    });

    private void save() {

        try {

            MediaMetadataRetriever mediaMetadataRetriever0 = new MediaMetadataRetriever();
            mediaMetadataRetriever0.setDataSource(bean.get_path());
            // When AppUtil.isQuarterTurned returns true, the height key is read as the width and
            // the width key as the height. A stored 1920x1080 stream is then treated as 1080 wide
            // and 1920 high in the filter below.
            boolean turned = AppUtil.isQuarterTurned(mediaMetadataRetriever0);
            String videoWidth = mediaMetadataRetriever0.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽
            // parseInt throws NumberFormatException if the metadata is missing, and the catch
            // below turns that into the failure toast.
            int width = Integer.parseInt(videoWidth);//将获得的视频宽度转成int类型
            String videoHeight = mediaMetadataRetriever0.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视频高
            int height = Integer.parseInt(videoHeight);//将获得的视频高度转成int类型
            mediaMetadataRetriever0.release();


            // decodeFile returns null for an unreadable image. The following getWidth call then
            // throws into the catch, which shows the failure toast.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            int width1 = bitmap.getWidth();
            int height1 = bitmap.getHeight();

            // 水印宽为视频宽的1/7，高按图片比例缩放
            int widthPx = width / 7;
            // Example: a 1080 px wide video gives widthPx 154. A 500x300 image gives
            // heightPx = 154 / 500 * 300 = 92.4, truncated to 92.
            int heightPx = (int) (widthPx * 1.0f / width1 * height1);


            // Output goes into the folder from FileUtil.getAppNamePath and is named after the
            // current time in milliseconds, so each save gets a new file name.
            String toPath = FileUtil.getAppNamePath(this, 0)+"/"+System.currentTimeMillis()+".mp4";

            // 水印叠加在视频左上角
            RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
            cmdList.append("-i");
            cmdList.append(bean.get_path());
            cmdList.append("-i");
            cmdList.append(photoPath);
            cmdList.append("-filter_complex");
            // Input 0's video is rescaled to the measured width and height with a matching display
            // aspect ratio, and input 1 is scaled to the watermark size. The overlay places the
            // image 15 pixels from the left and top edges, so with the example above the 154x92
            // image covers columns 15 to 168.
            cmdList.append("[0:v]scale=" + width + ":" + height + ",setdar=" + width + "/" + height + "[outv0];[1:0]scale=" + widthPx + ":" + heightPx + "[outv1];[outv0][outv1]overlay=15:15");
            // -r 30 fixes the output frame rate at 30 fps, and the superfast preset trades
            // compression for encoding speed.
            cmdList.append("-r");
            cmdList.append("30");
            cmdList.append("-preset");
            cmdList.append("superfast");
            cmdList.append(toPath);


            // The command runs asynchronously through RxJava. MyRxFFmpegSubscriber receives its
            // events together with the tag and the output path.
            RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build())
                    .subscribe(new MyRxFFmpegSubscriber(this, "choose_photo_watermark", toPath));
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "添加水印失败", Toast.LENGTH_SHORT).show();
        }

    }


    ///////////////////////////////// 缩略图///////////////////////////////
    private int duration;

    /**
     * Samples seven frames at equal steps ending at the duration. For a 14000 ms video the step is
     * 2000 ms, so frames come from 2000, 4000 up to 14000 ms, and the *1000L converts them to
     * microseconds. Integer division gives a 10000 ms video a 1428 ms step. OPTION_PREVIOUS_SYNC
     * takes the nearest key frame at or before each time. Any failure reading metadata or frames
     * is caught and only logged.
     */
    public void toThumbnail(String filepath) {
        List<Bitmap> bitmapList = new ArrayList<>();
        duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filepath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            LogK.e("width=" + width + " height=" + height);

            for (int i = 0; i < 7; i++) {
                bitmapList.add(retriever.getFrameAtTime((duration / 7) * (i + 1) * 1000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC));
            }
            retriever.release();
            if (bitmapList.size() > 0) {
                // Seven columns put all seven frames in a single row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
                ThumbnailAdapter adapter = new ThumbnailAdapter(R.layout.item_thumbnail_layout);
                adapter.setNewData(bitmapList);
                recyclerView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Filled by toThumbnail from the unrotated metadata and only logged there. save measures the
     * video again in its own locals.
     */
    private int width;
    private int height;


    /**
     * Preview playback follows the activity lifecycle: it is resumed here, paused in onPause and
     * released in onDestroy.
     */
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
