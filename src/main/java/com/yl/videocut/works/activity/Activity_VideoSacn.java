/*
 * Lists the files in the app's works directory for fileType whose names FileUtil.getFileName
 * returns for fileExt. The list is shown in reverse order in a RecyclerView through
 * VideoScanAdapter, with an empty-state layout when nothing is found. Tapping a row opens the
 * file. Tapping its more icon stores the row in i_position and opens a CustomOptionPw popup. The
 * popup's choice then renames (1), shares (2) or deletes (3) that file through dialogs that all
 * read i_position. The list is built once in initData; onResume and onPause do nothing extra.
 */
package com.yl.videocut.works.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.CustomLoadMoreView;
import com.yl.videocut.utils.CustomOptionPw;
import com.yl.videocut.utils.FileUtil;
import com.yl.videocut.utils.OpenFileUtil;
import com.yl.videocut.utils.RecyclerViewHelper;
import com.yl.videocut.works.adapter.VideoScanAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的原创 视频列表
 */

public class Activity_VideoSacn extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * renameFile writes into this list and only notifies the adapter, and delFile checks its size
     * after adapter.remove, so the code relies on the adapter holding this same list instance.
     */
    private List<String> beans;
    /**
     * Set on every child click and read later by the popup and dialog callbacks; it is the only
     * link between the chosen row and the action taken.
     */
    protected int i_position;
    protected VideoScanAdapter mAdapter;
    protected int fileType = 0;//作品目录：0 视频，1 音频
    protected String fileExt = ".mp4";
    protected String optionType = "video";
    CustomCancelDialog dialog;

    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;

    @Override
    protected void initData() {
        tvTitle.setText("作品-视频");
        tvTitle.setTextSize(15f);
        // Built once here, so files created while the screen is paused appear only when the
        // activity is recreated.
        setVideoList();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_video_scan_layout;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void setVideoList() {
        File[] istFile = new File(FileUtil.getAppNamePath(Activity_VideoSacn.this,fileType)).listFiles();
        beans = FileUtil.getFileName(istFile, fileExt, new ArrayList<>());
        if (beans!=null&&beans.size()>0){
            // Reverses the returned order in place, e.g. [a, b, c] becomes [c, b, a].
            Collections.reverse(beans);
            initRecyclerView();
            llNoData.setVisibility(View.GONE);
        }else {
            // When the list is empty no adapter is attached, so the recycler stays blank behind
            // the empty-state view.
            llNoData.setVisibility(View.VISIBLE);
        }


    }

    private void initRecyclerView() {
        mAdapter = new VideoScanAdapter(R.layout.item_video_scan);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        mAdapter.setNewData(beans);
        // The whole list is loaded at once, so load-more is ended immediately and no paging
        // request follows.
        mAdapter.loadMoreEnd();
        initOnClick();
    }
    private void initOnClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenFileUtil.openFile(Activity_VideoSacn.this, mAdapter.getItem(position));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                i_position = position;
                switch (view.getId()) {
                    case R.id.iv_more_h:
                        try {
                            CustomOptionPw optionPw = new CustomOptionPw(Activity_VideoSacn.this, optionType, listener());
                            // The offsets are in pixels and shift the popup left and up from the
                            // more icon.
                            optionPw.showAsDropDown(view, -390, -205);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    protected CustomOptionPw.Success listener() {
        return new CustomOptionPw.Success() {
            @Override
            public void Success(int pos) {
                // Values other than 1, 2 and 3 do nothing.
                switch (pos) {
                    case 1:
                        renameFile();
                        break;
                    case 2:
                        File file = new File(mAdapter.getData().get(i_position));
                        AppUtil.share(Activity_VideoSacn.this, file);
                        break;
                    case 3:
                        delFile();
                        break;
                }
            }
        };
    }

    private void renameFile() {
        List list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            File file = new File(beans.get(i_position));
            if (file.exists() && file.isFile()) {
                list.add(beans.get(i));
            }
        }

        dialog = new CustomCancelDialog(Activity_VideoSacn.this, "rename", "文件重命名", "请输入新文件名称", new CustomCancelDialog.Listener_Input() {
            @Override
            public void callBack(String pos) {
                String str_temp = mAdapter.getData().get(i_position);
                File file = new File(mAdapter.getData().get(i_position));

                // strip the file name, leaving the directory part of the path
                str_temp = str_temp.replace(file.getName(), "");

                // An empty name is rejected with a toast while the dialog stays open for another
                // try.
                if (TextUtils.isEmpty(pos)) {
                    Toast.makeText(Activity_VideoSacn.this, "文件名称不能为空！", Toast.LENGTH_SHORT).show();
                } else if (beans.contains(str_temp + pos + fileExt)) {
                    Toast.makeText(Activity_VideoSacn.this, "文件名称已存在，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    String strOld = mAdapter.getData().get(i_position);
                    // The extension comes from the last dot of the old path, e.g. "/w/a.b.mp4"
                    // gives ".mp4", so the new name becomes "clip.mp4".
                    String s_end = strOld.substring(strOld.lastIndexOf("."));
                    String newName = pos + s_end;
                    FileUtil.rename(new File(mAdapter.getData().get(i_position)), newName);
                    dialog.dismiss();
                    // Replaces the entry at the same index with directory + new name, so later
                    // share, rename or delete actions use the new path.
                    beans.set(i_position, str_temp + newName);
                    mAdapter.notifyItemChanged(i_position);
                }
            }
        });

        dialog.show();
    }

    private void delFile() {
        File file = new File(mAdapter.getData().get(i_position));
        String streamer_str = "删除文件 '" + file.getName() + "' ?";
        CustomCancelDialog dialog = new CustomCancelDialog(Activity_VideoSacn.this, streamer_str, new CustomCancelDialog.Listener() {
            @Override
            public void callBack() {
                // The path is read from the adapter before the row is removed, because the index
                // would point at the next file afterwards.
                FileUtil.deleteFolderFile(Activity_VideoSacn.this,mAdapter.getData().get(i_position), true);
                try {
                    mAdapter.remove(i_position);
                    // Rebinds the rows from i_position onward, since their positions shifted down
                    // by one after the removal.
                    mAdapter.notifyItemRangeChanged(i_position, mAdapter.getData().size());
                    // Reads beans after the adapter removal, which is the shared-list assumption
                    // noted on the field.
                    if (beans.size() <= 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }
}
