/*
 * Lists the device's audio files from MediaStore and lets the user pick them with taps, up to num
 * of them. The pick order lives in checkedList: the tap handler edits it, the adapter reads it to
 * number each row, and the save button uses it. On save the screen does one of two things. It may
 * hand the first pick back to its caller as a result. Otherwise, after a confirm dialog, it builds
 * an ffmpeg concat command over the picks in pick order and hands the run to MyRxFFmpegSubscriber.
 */
package com.yl.videocut.utils.music;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.RecyclerViewHelper;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 选择本机音频。type "add_audio"：最多选 num 个，按选择顺序拼接为 mp3；
 * type "choose_bg_audio"：选 1 个，以 "bean" 返回 AudioBean
 */
public class Activity_ChooseAudio extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private String type;
    /**
     * Most picks allowed; once this many are held, a tap on an unpicked row only shows a toast.
     */
    private int num;
    /**
     * Pick order: index 0 is the first picked file, which is the row labelled 1 and the first
     * input of the concat.
     */
    private final List<AudioBean> checkedList = new ArrayList<>();
    private AudioAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_choose_audio;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Defaults to 1 when the caller passes no "num" extra.
        num = getIntent().getIntExtra("num", 1);
        // Only "add_audio" gets the concat title; any other type, null included, gets the
        // background-audio title.
        tvTitle.setText("add_audio".equals(type) ? "音频拼接" : "选择背景音频");
        mAdapter = new AudioAdapter();
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        mAdapter.setNewData(scanAudio());
        // Shows the empty-state layout when the scan found no usable file.
        llNoData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AudioBean bean = mAdapter.getItem(position);
                // contains and remove compare by reference, because AudioBean keeps Object's
                // equals. This works because taps hand back the same objects the scan put into the
                // adapter.
                if (checkedList.contains(bean)) {
                    checkedList.remove(bean);
                } else if (checkedList.size() < num) {
                    checkedList.add(bean);
                } else {
                    Toast.makeText(Activity_ChooseAudio.this, "最多只能选择" + num + "个", Toast.LENGTH_SHORT).show();
                }
                // The whole list is redrawn because removing a pick renumbers every later one:
                // with picks A, B, C, untapping A makes B show 1 and C show 2.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 本机音频，新的在前
     */
    private List<AudioBean> scanAudio() {
        List<AudioBean> list = new ArrayList<>();
        // A null projection fetches every column, and the sort asks for the most recently modified
        // files first.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list, which initData turns into the no-data view.
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            // Rows whose DATA path is null or no longer names a regular file are dropped, so every
            // listed path named an existing file at scan time.
            if (path != null && new File(path).isFile()) {
                list.add(new AudioBean(name, path, duration));
            }
        }
        cursor.close();
        return list;
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Background mode returns only checkedList.get(0), the first pick; AudioBean being
                // Serializable lets it travel as the "bean" extra.
                if ("choose_bg_audio".equals(type)) {
                    if (checkedList.isEmpty()) {
                        Toast.makeText(this, "请先选择音频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("bean", checkedList.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (checkedList.size() < 2) {
                    Toast.makeText(this, "请至少选择2个音频", Toast.LENGTH_SHORT).show();
                } else {
                    // The concat starts only from the dialog's confirm callback.
                    new CustomCancelDialog(this, "确定拼接音频？", new CustomCancelDialog.Listener() {
                        @Override
                        public void callBack() {
                            addAudio();
                        }
                    }, false).show();
                }
                break;
        }
    }

    private void addAudio() {
        // The output is named by the current time in milliseconds, so repeated joins write
        // separate files into the folder that FileUtil.getAppNamePath gives for 1.
        String outPath = FileUtil.getAppNamePath(this, 1) + "/" + System.currentTimeMillis() + ".mp3";
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        StringBuilder filter = new StringBuilder();
        // Each pick becomes one input and one filter label, in pick order. For picks a and b the
        // command is -i a -i b -filter_complex [0:a][1:a]concat=n=2:v=0:a=1[outa] -map [outa],
        // followed by the output path.
        for (int i = 0; i < checkedList.size(); i++) {
            cmdlist.append("-i").append(checkedList.get(i).getPath());
            filter.append("[").append(i).append(":a]");
        }
        // v=0:a=1 asks concat for no video and one audio stream, so only the labelled audio
        // streams reach the result.
        filter.append("concat=n=").append(checkedList.size()).append(":v=0:a=1[outa]");
        cmdlist.append("-filter_complex").append(filter.toString()).append("-map").append("[outa]").append(outPath);
        // The command runs asynchronously, so this method returns at once. Progress, finish and
        // error events go to MyRxFFmpegSubscriber along with the "add_audio" tag and outPath.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(new MyRxFFmpegSubscriber(this, "add_audio", outPath));
    }

    private class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

        AudioAdapter() {
            super(R.layout.item_choose_audio);
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioBean item) {
            // indexOf gives -1 for an unpicked item, which shows as the ring. For a picked item it
            // gives the zero-based pick order, shown plus one, so the second pick displays 2.
            int index = checkedList.indexOf(item);
            helper.setText(R.id.tv_name, item.getName());
            // Duration is in milliseconds; the cast to int keeps it exact for anything shorter
            // than about 24.8 days.
            helper.setText(R.id.tv_time, PlayerUtils.stringForTime((int) item.getDuration()));
            helper.setText(R.id.tv_check, index < 0 ? "○" : String.valueOf(index + 1));//选中时显示顺序
        }
    }
}
