/*
 * A picker screen that lists device videos or images from MediaStore in a grid and, on confirm,
 * either forwards the picks to an editing screen, returns them to the caller, or runs an FFmpeg
 * job itself. initData uses the "type" extra to choose the content URI, the selection limit and
 * the labels. Each onResume calls scanImage, which queries on a worker thread and posts SCAN_OK to
 * mHandler. The handler builds the grid, and the grid's listener adds to or removes from
 * bean_checked and rebuilds the strip of picks through initRv. The static
 * GridListAdapter.check_count_current is shared with the grid adapter: each scan resets it and the
 * strip's close button lowers it.
 */
package com.yl.videocut.scanner.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yl.videocut.R;
import com.yl.videocut.ad.Ad_Screen_Utils;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.cut.activity.Activity_Cut_Compress;
import com.yl.videocut.cut.activity.Activity_Cut_Pts;
import com.yl.videocut.cut.activity.Activity_Cut_Sizing;
import com.yl.videocut.cut.activity.Activity_Cut_Time;
import com.yl.videocut.cut.activity.Activity_GainAudio;
import com.yl.videocut.cut.activity.Activity_GainVideo;
import com.yl.videocut.cut.activity.Activity_Photo2Video;
import com.yl.videocut.cut.activity.Activity_Video2Gif;
import com.yl.videocut.cut.activity.Activity_VideoAddWatermark;
import com.yl.videocut.cut.activity.Activity_VideoChangeBgAudio;
import com.yl.videocut.cut.activity.Activity_VideoRotation;
import com.yl.videocut.cut.activity.Activity_VideoUpend;
import com.yl.videocut.scanner.adapter.CheckedPhotoAdapter;
import com.yl.videocut.scanner.adapter.GridListAdapter;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.RecyclerViewHelper;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Activity_PhotoScan extends BaseActivity {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.relativeTitle)
    RelativeLayout relativeTitle;
    @BindView(R.id.main_grid)
    GridView mainGrid;
    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.rv_addlist)
    RecyclerView rvAddlist;
    @BindView(R.id.ll_bottom_rv)
    LinearLayout llBottomRv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Shown when a scan starts and dismissed by mHandler once the SCAN_OK message is handled.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Parallel raw lists of path, display name and duration, filled in cursor order and reversed
     * together so that one index refers to the same row in all three.
     */
    private List path_list, name_list, s_duration_list;
    private GridListAdapter adapter;
    /**
     * Selection limit handed to GridListAdapter. It stays at 9 unless a type case sets it, as with
     * PHOTO2PDF or an empty type.
     */
    private int checked_count = 9;
    private int maxPhoto = 9;
    private int maxVideo = 1;
    /**
     * Message code the worker thread posts to mHandler when the cursor has been read.
     */
    private static final int SCAN_OK = 1;

    /**
     * Picker mode from the launching intent. It decides the query target, the limit, the labels
     * and what the confirm button does.
     */
    private String type;
    /**
     * Every row from the scan whose path is an existing regular file; this is the grid's data, and
     * each bean's check flag marks whether it is picked.
     */
    private List<CheckedPhotoBean> checkedBeans;
    /**
     * Current picks, created fresh by the handler after each non-empty scan; it is null until
     * then, which onClick checks before use.
     */
    private List<CheckedPhotoBean> bean_checked;
    /**
     * MediaStore table to query, images or videos; only initData sets it.
     */
    private Uri mImageOrVideoUri;

    @Override
    protected void onResume() {
        super.onResume();
        scanImage(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        new Ad_Screen_Utils().init(this);
        tvTitle.setText("选择图片");
        // With no type extra the whole switch is skipped, so the default title, limit 9 and a null
        // URI remain.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            tvTitle.setText(type);
            // Each case sets the limit, the title, the table to scan and the strip's visibility;
            // some cases also swap the confirm button icon.
            switch (type) {
                case "video_rotation"://视频旋转
                case "addWatermark"://视频加水印
                    //选择一个视频
                    checked_count = 1;
                    tvTitle.setText("选择视频");
                    mImageOrVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    tvChooseNum.setText("选择" + checked_count + "个视频");
                    ivStart.setImageDrawable(getDrawable(R.mipmap.image_photo_checked_confirm));
                    break;
                case "video_mirror"://视频水平镜像
                case "upend_audio"://视频倒放，视频加背景音乐
                case "gain_video"://音频提取视频
                case "gain_audio"://视频提取音频
                case "sizing"://视频截取大小
                case "cut_time"://视频截取时间段
                case "cut_zip"://视频压缩
                case "video_pts"://视频pts
                case "2GIF"://视频转GIF
                case "bg_audio"://视频换背景音
                    //选择一个视频
                    checked_count = 1;
                    tvTitle.setText("选择视频");
                    mImageOrVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    tvChooseNum.setText("选择" + checked_count + "个视频");
                    break;
                // Concatenation needs exactly two videos; onClick enforces that count again before
                // running FFmpeg.
                case "addvideo"://视频拼接
                    //选择2个视频
                    checked_count = 2;
                    tvTitle.setText("选择视频");
                    mImageOrVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    tvChooseNum.setText("选择" + checked_count + "个视频");
                    break;
                case "choose_photo_watermark"://选择图片为水印
                case "photo2video"://图片转视频
                    //选择一个图片
                    checked_count = 1;
                    tvTitle.setText("选择图片");
                    mImageOrVideoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    tvChooseNum.setText("选择" + checked_count + "个图片");
                    ivStart.setImageDrawable(getDrawable(R.mipmap.image_photo_checked_confirm));
                    break;
                case "cover_audio_photo"://选择图片为音频专辑封面
                    //选择一个图片
                    checked_count = 1;
                    tvTitle.setText("选择封面");
                    mImageOrVideoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    tvChooseNum.setText("选择" + checked_count + "个图片");
                    break;
                // Up to 9 photos, with the label asking for 2 to 9; no lower bound is checked in
                // this class.
                case "photo_joint"://图片拼接
                    tvTitle.setText("选择照片");
                    mImageOrVideoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    ivStart.setImageDrawable(getDrawable(R.mipmap.image_photo_joint_start));
                    checked_count = 9;//最多选择9张
                    tvChooseNum.setText("选择2~" + checked_count + "张照片");
                    break;
                case "photo_puzzle"://九宫格照片拼图
                    tvTitle.setText("选择照片");
                    mImageOrVideoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    ivStart.setImageDrawable(getDrawable(R.mipmap.image_photo_puzzle_start));
                    checked_count = 5;//最多选择5张
                    tvChooseNum.setText("选择2~" + checked_count + "张照片");
                    break;
                // PHOTO2PDF keeps the default limit of 9 and leaves the count label unchanged.
                case "PHOTO2PDF":
                    tvTitle.setText("选择照片");
                    mImageOrVideoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    llBottomRv.setVisibility(View.VISIBLE);
                    break;
                // Any other non-empty type picks one video but leaves the strip's visibility as
                // the layout defines it.
                default: {
                    tvTitle.setText("选择视频");
                    checked_count = 1;
                    mImageOrVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    tvChooseNum.setText("选择" + checked_count + "个视频");
                }
                break;
            }
        }

    }

    /**
     * Rebuilds the strip of picks from bean_checked on every selection change. It creates a new
     * CheckedPhotoAdapter each time instead of updating an existing one.
     */
    private void initRv() {
        Collections.sort(bean_checked, new Comparator<CheckedPhotoBean>() {
            public int compare(CheckedPhotoBean arg0, CheckedPhotoBean arg1) {
                // get_date must hold a decimal number, because Long.parseLong throws
                // NumberFormatException otherwise.
                long a_date = Long.parseLong(arg0.get_date());
                long b_date = Long.parseLong(arg1.get_date());
                // Arguments are swapped, so the order is newest first: dates 100 and 200 give
                // compare(200, 100) = 1, which places the 200 bean ahead.
                return Long.compare(b_date, a_date);
            }
        });
        CheckedPhotoAdapter mAdapter = new CheckedPhotoAdapter(R.layout.item_photo_scan_choose);
        RecyclerViewHelper.initRecyclerViewH(this, rvAddlist, mAdapter);
        mAdapter.setNewData(bean_checked);
        mAdapter.loadMoreEnd();
        // The close icon on a strip item unpicks that bean: it clears its flag in the grid's data,
        // refreshes the grid, removes the strip row and lowers the shared counter.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        try {
                            // Guard so the shared counter never drops below zero.
                            if (GridListAdapter.check_count_current > 0) {
                                CheckedPhotoBean bean = mAdapter.getData().get(position);
                                // indexOf uses CheckedPhotoBean equality (identity unless equals
                                // is overridden); a bean that is not found gives -1, and the
                                // resulting set throws, which the catch below absorbs.
                                int index = checkedBeans.indexOf(bean);
                                CheckedPhotoBean bean1 = mAdapter.getData().get(position);
                                bean1.set_check(false);
                                checkedBeans.set(index, bean1);
                                // Qualified because the listener parameter named adapter hides the
                                // grid adapter field inside this method.
                                Activity_PhotoScan.this.adapter.notifyDataSetChanged();

                                mAdapter.remove(position);
                                // Here adapter is the listener parameter, the strip adapter, so
                                // the range is sized from the strip's data.
                                mAdapter.notifyItemRangeChanged(position, adapter.getData().size());
                                GridListAdapter.check_count_current--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;

                }

            }

        });
    }

    /**
     * Resets the selection state, shows the loading dialog and reads the chosen MediaStore table
     * on a new thread; results reach the UI only through mHandler.
     */
    public void scanImage(Context mContext) {
        // The grid adapter counts picks against the limit from this static field, so it must
        // restart at zero along with the new lists.
        GridListAdapter.check_count_current = 0;
        checkedBeans = new ArrayList<CheckedPhotoBean>();
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        path_list = new ArrayList();
        name_list = new ArrayList();
        s_duration_list = new ArrayList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentResolver resolver = mContext.getContentResolver();
                // Sorted by modification date, oldest first; the handler later reverses every list
                // so the newest items come first.
                Cursor cursor = resolver.query(mImageOrVideoUri, null, null,
                        null, MediaStore.Images.Media.DATE_MODIFIED);//日期升序排序
                // A null cursor ends the thread without posting SCAN_OK.
                if (cursor == null) {
                    return;
                }
                try {
                    while (cursor.moveToNext()) {
                        // The DATA column holds the file path; rows without one are skipped
                        // entirely.
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));//图片路径
                        if (path == null) {
                            continue;
                        }
                        String photo_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));//图片名称
                        String s_duration = "";//视频时长
                        // Images have no duration column, so getColumnIndexOrThrow throws for the
                        // images table and the duration falls back to "0".
                        try {
                            s_duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));//视频时长
                        } catch (Exception e) {
                            e.printStackTrace();
                            s_duration = "0";
                        }
                        File parentFile = new File(path).getParentFile();
                        String parentName = parentFile.getName();//获取父目录名称
                        // These three lists take every row with a path, while checkedBeans below
                        // takes only paths that exist as regular files, so the lengths can differ.
                        path_list.add(path);
                        name_list.add(photo_name);
                        s_duration_list.add(s_duration);
                        File f = new File(path);
                        if (f != null && f.exists() && f.isFile()) {
                            CheckedPhotoBean bean = new CheckedPhotoBean();
                            bean.set_name(photo_name);
                            bean.set_path(path);
                            bean.set_check(false);
                            checkedBeans.add(bean);
                        }
                    }
                    // Posted only after the whole cursor is read; the grid is built on the main
                    // thread in mHandler.
                    mHandler.sendEmptyMessage(SCAN_OK);
                } finally {
                    cursor.close();
                }
            }
        }).start();
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, here the activity's
     * main thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCAN_OK) {//扫描结束
                // Emptiness is judged on path_list, not on checkedBeans; rows whose files are
                // missing still count as data here.
                if (path_list != null && path_list.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    // All four lists are reversed together so that the newest items come first and
                    // their indexes stay aligned.
                    Collections.reverse(path_list);
                    Collections.reverse(name_list);
                    Collections.reverse(s_duration_list);
                    Collections.reverse(checkedBeans);
                    bean_checked = new ArrayList<CheckedPhotoBean>();
                    // The grid adapter gets the scanned beans, the GridView and the limit; it
                    // calls back through NotifyListener whenever a pick changes.
                    adapter = new GridListAdapter(Activity_PhotoScan.this, checkedBeans, mainGrid, checked_count, new GridListAdapter.NotifyListener() {
                        @Override
                        public void notify(boolean check, int count, CheckedPhotoBean bean) {
                            // With check true, a count of 0 adds the bean and any other count
                            // removes it; with check false the picks are unchanged but the strip
                            // is still rebuilt.
                            if (check) {
                                if (count == 0) {
                                    bean_checked.add(bean);
                                } else {
                                    bean_checked.remove(bean);
                                }

                            }
                            initRv();
                        }
                    });
                    mainGrid.setAdapter(adapter);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }

                // Dismissed on both the data and the no-data branch.
                mProgressDialog.dismiss();
            }
        }

        ;
    };

    @Override
    protected int intiLayout() {
        // Layout id that BaseActivity inflates for this screen.
        return R.layout.activity_photo_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_start})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {//退出
            finish();
        }
        else if (view.getId() == R.id.iv_start) {
            // Nothing is picked yet, or no scan has finished, so bean_checked may still be null.
            if (bean_checked == null || bean_checked.size() == 0) {
                Toast.makeText(this, "请先选择视频", Toast.LENGTH_SHORT).show();
                return;
            }
            //视频转换GIF
            if ("2GIF".equals(type)) {
                Intent intent = new Intent(this, Activity_Video2Gif.class);
                intent.putExtra("type", "2gif");
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("addWatermark".equals(type)) {//视频加水印
                Intent intent = new Intent(this, Activity_VideoAddWatermark.class);
                intent.putExtra("type", "addWatermark");
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("gain_audio".equals(type)) {//视频提取音频
                Intent intent = new Intent(this, Activity_GainAudio.class);
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("cover_audio_photo".equals(type)) {//图片处理为音频封面
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) bean_checked);
                setResult(RESULT_OK, intent);
                finish();
            } else if ("photo2video".equals(type)) {//图片转视频
                // Opens the photo-to-video screen only when exactly one photo is picked.
                if (bean_checked.size() == 1) {
                    Intent intent = new Intent(this, Activity_Photo2Video.class);
                    intent.putExtra("type", "photo2video");
                    intent.putExtra("bean", (Serializable) bean_checked);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "请先选择2个图片", Toast.LENGTH_SHORT).show();
                }

            }
            //视频拼接
            else if ("addvideo".equals(type)) {
                // Concatenation runs here in this activity; it starts only with exactly two picks.
                if (bean_checked.size() == 2) {
                    addvideo();
                } else {
                    Toast.makeText(this, "请先选择2个视频", Toast.LENGTH_SHORT).show();
                }

            }
            //视频倒放，视频加背景音乐
            else if ("upend_audio".equals(type)) {
                Intent intent = new Intent(this, Activity_VideoUpend.class);
                intent.putExtra("type", "upend_audio");
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            }
            //视频水平镜像
            else if ("video_mirror".equals(type)) {
                // Mirroring also runs here, after the user confirms in a dialog.
                videoMirror();
            }
            //音频提取视频
            else if ("gain_video".equals(type)) {
                Intent intent = new Intent(this, Activity_GainVideo.class);
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("bg_audio".equals(type)) {//视频换背景音
                Intent intent = new Intent(this, Activity_VideoChangeBgAudio.class);
                intent.putExtra("type", "bg_audio");
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("choose_photo_watermark".equals(type)) {//选择图片为水印
                // Like the cover case, this returns the pick to the caller instead of opening a
                // new screen.
                Intent intent = new Intent();
                intent.putExtra("type", "choose_photo_watermark");
                intent.putExtra("bean", (Serializable) bean_checked);
                setResult(RESULT_OK, intent);
                finish();
            } else if ("video_rotation".equals(type)) {//视频旋转
                Intent intent = new Intent(this, Activity_VideoRotation.class);
                intent.putExtra("type", "video_rotation");
                intent.putExtra("bean", (Serializable) bean_checked);
                startActivity(intent);
                finish();
            } else if ("sizing".equals(type)) {//视频裁剪
                Intent intent = new Intent(this, Activity_Cut_Sizing.class);
                // The four cutting screens get only the first pick's path string under "bean", not
                // the bean list.
                intent.putExtra("bean", (Serializable) bean_checked.get(0).get_path());
                startActivity(intent);
                finish();
            } else if ("cut_time".equals(type)) {//视频定时截取
                Intent intent = new Intent(this, Activity_Cut_Time.class);
                intent.putExtra("bean", (Serializable) bean_checked.get(0).get_path());
                startActivity(intent);
                finish();
            } else if ("cut_zip".equals(type)) {//视频压缩
                Intent intent = new Intent(this, Activity_Cut_Compress.class);
                intent.putExtra("bean", (Serializable) bean_checked.get(0).get_path());
                startActivity(intent);
                finish();
            } else if ("video_pts".equals(type)) {//视频PTS
                Intent intent = new Intent(this, Activity_Cut_Pts.class);
                intent.putExtra("bean", (Serializable) bean_checked.get(0).get_path());
                startActivity(intent);
                finish();
            }

        }
    }

    private void videoMirror() {
        // The dialog's callback starts the FFmpeg mirror job only after the user confirms.
        new CustomCancelDialog(this, "确定转换镜像视频？", new CustomCancelDialog.Listener() {
            @Override
            public void callBack() {
                mirror();
            }
        }, false).show();
    }

    private void mirror() {
        // Output goes to the app folder from FileUtil.getAppNamePath, named with the current time
        // in milliseconds to avoid name clashes.
        String mPath = FileUtil.getAppNamePath(this, 0);
        String outPath = mPath + "/" + System.currentTimeMillis() + ".mp4";
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // The list is cleared and then starts with the program name, giving: ffmpeg -i <input> -vf
        // hflip <out>.mp4.
        cmdlist.clearCommands();
        cmdlist.append("ffmpeg");
        cmdlist.append("-i");
        cmdlist.append(bean_checked.get(0).get_path());
        cmdlist.append("-vf");//水平镜像：hflip
        cmdlist.append("hflip");
        cmdlist.append(outPath);
        // Runs asynchronously; MyRxFFmpegSubscriber, tagged "video_mirror", receives the progress
        // and the result for outPath.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(new MyRxFFmpegSubscriber(this, "video_mirror", outPath));
    }

    /**
     * Joins the two picks into one MP4. Each input is scaled to the first video's size, the video
     * streams are concatenated, and the audio is concatenated only when every input has an audio
     * track.
     */
    private void addvideo() {
        String mPath = FileUtil.getAppNamePath(this, 0);
        String outPath = mPath + "/" + System.currentTimeMillis() + ".mp4";
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(bean_checked.get(0).get_path());
        // When AppUtil.isQuarterTurned reports true, the width and height keys are swapped before
        // the first video's size is read.
        boolean turned = AppUtil.isQuarterTurned(mediaMetadataRetriever);
        // Integer.parseInt throws if the retriever returns no value for the key.
        int video_width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int video_height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            // release is wrapped because it declares IOException.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stops at the first input with no audio track, where selectAudioTrack returns -1; one
        // silent input makes the whole output video-only.
        boolean isMissingAudio = false;
        for (CheckedPhotoBean checkedBean : bean_checked) {
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                // An input that cannot be opened aborts the join with a toast before any FFmpeg
                // command is built.
                mediaExtractor.setDataSource(checkedBean.get_path());
            } catch (IOException e) {
                e.printStackTrace();
                mediaExtractor.release();
                Toast.makeText(this, "视频无法读取", Toast.LENGTH_SHORT).show();
                return;
            }
            int audio_track_index = FileUtil.selectAudioTrack(mediaExtractor);
            if (audio_track_index == -1) {
                mediaExtractor.release();
                isMissingAudio = true;
                break;
            }
            mediaExtractor.release();
        }
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        // One "-i path" pair per pick, so the input index i in the filter matches the pick's
        // position in bean_checked.
        for (CheckedPhotoBean checkedBean : bean_checked) {
            cmdlist.append("-i").append(checkedBean.get_path());
        }
        cmdlist.append("-filter_complex");
        // For two 1280x720 picks with audio the graph is
        // [0:v]scale=1280:720,setdar=1280/720[outv0];[1:v]scale=1280:720,setdar=1280/720[outv1];[outv0][outv1]concat=n=2:v=1:a=0[outv];[0:a][1:a]concat=n=2:v=0:a=1[outa].
        StringBuilder mSB = new StringBuilder();
        for (int i = 0; i < bean_checked.size(); i++) {
            // Scaling each input to the same size and display aspect ratio lets concat accept
            // them, since concat needs the segments to share frame dimensions.
            mSB.append("[").append(i).append(":v]").append("scale=").append(video_width).append(":").append(video_height).append(",setdar=").append(video_width + "/" + video_height).append("[outv" + i + "];");
        }
        for (int j = 0; j < bean_checked.size(); j++) {
            mSB.append("[outv" + j + "]");
        }
        mSB.append("concat=n=").append(bean_checked.size()).append(":v=1:a=0[outv]");
        // The audio concat refers to [k:a] for every input, so it is appended only when every
        // input has an audio track.
        if (!isMissingAudio) {
            mSB.append(";");
            for (int k = 0; k < bean_checked.size(); k++) {
                mSB.append("[").append(k).append(":a").append("]");
            }
            mSB.append("concat=n=").append(bean_checked.size()).append(":v=0:a=1[outa]");
        }
        if (!mSB.toString().equals("")) {
            cmdlist.append(mSB.toString());
        }
        // The -map options select the filter outputs by label; without audio only [outv] is mapped
        // and the result is silent.
        cmdlist.append("-map").append("[outv]");
        if (!isMissingAudio) {
            cmdlist.append("-map").append("[outa]");
        }
        // The superfast encoder preset trades file size for speed, and the output path must be the
        // last argument.
        cmdlist.append("-preset").append("superfast").append(outPath);
        // The subscriber, tagged "addvideo", handles progress and completion for outPath.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(new MyRxFFmpegSubscriber(this, "addvideo", outPath));
    }

    //判断所选视频的宽高是否一致
    private boolean regexVideoType() {
        // Compares the raw width and height keys of each later pick against the first; unlike
        // addvideo, it does no rotation swap. A single pick returns true.
        boolean flag = true;
        try {
            MediaMetadataRetriever firstRetriever = new MediaMetadataRetriever();
            firstRetriever.setDataSource(bean_checked.get(0).get_path());
            int aWidth = Integer.parseInt(firstRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int aHeight = Integer.parseInt(firstRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            for (int i = 0; i < bean_checked.size(); i++) {
                // Index 0 is the reference already read above, so only the later picks are
                // compared.
                if (i > 0) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(bean_checked.get(i).get_path());
                    int aw = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int ah = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    if (aWidth != aw || aHeight != ah) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return flag;
    }

}
