/*
 * Lists the files in one app directory (index 2 of FileUtil.getAppNamePath) that
 * FileUtil.getFileName returns for ".gif", and shows them in a grid. scanImage runs again on every
 * onResume, so the grid is rebuilt from disk each time the screen comes back. Each path becomes a
 * CheckedPhotoBean handed to GridListAdapter in "lookBig" mode, and the empty-state layout is
 * toggled against the grid. ButterKnife binds the views in onCreate, and the back arrow finishes
 * the activity.
 */
package com.yl.videocut.works.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.scanner.adapter.GridListAdapter;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_Photo_Works extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.relativeTitle)
    RelativeLayout relativeTitle;

    @BindView(R.id.main_grid)
    GridView mainGrid;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.rv_addlist)
    RecyclerView rvAddlist;
    @BindView(R.id.ll_bottom_rv)
    LinearLayout llBottomRv;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;


    /**
     * Raw list from FileUtil.getFileName; each element's toString() is treated as a full file
     * path.
     */
    private List beans;
    private static final int SCAN_OK = 1;//扫描完成
    private GridListAdapter adapter;
    private int checked_count =9;
    private ProgressDialog mProgressDialog;
    private int maxPhoto=9;
    private int maxVideo=1;
    private List<CheckedPhotoBean> checkedBeans;
    private List<CheckedPhotoBean> bean_checked;
    private List path_list;

    @Override
    protected void initData() {

        tvTitle.setText("作品-图片");
        tvTitle.setTextSize(15f);
        ivStart.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_photo_works;
    }

    /**
     * Runs entirely on the calling thread, so the progress dialog is shown and dismissed within
     * this one call.
     */
    public void scanImage(final Context context) {

        mProgressDialog = ProgressDialog.show(Activity_Photo_Works.this, null, "正在加载...");
        // listFiles yields null when the path is not a readable directory; that array is passed on
        // unchanged.
        File[] istFile = new File(FileUtil.getAppNamePath(Activity_Photo_Works.this,2)).listFiles();
        beans = FileUtil.getFileName(istFile, ".gif", new ArrayList<>());
        // A null or empty result takes the else branch, which also detaches the adapter so a grid
        // from an earlier resume is not left on screen.
        if (beans!=null&&beans.size()>0){
            checkedBeans=new ArrayList<>();
            for (int i=0;i<beans.size();i++){
                CheckedPhotoBean checkedPhotoBean=new CheckedPhotoBean();
                // The File is only used for its name, e.g. ".../works/a.gif" gives "a.gif" while
                // the full string is kept as the path.
                File file_temp=new File(beans.get(i).toString());
                checkedPhotoBean.set_path(beans.get(i).toString());
                checkedPhotoBean.set_name(file_temp.getName());
                checkedBeans.add(checkedPhotoBean);
            }
            llNoData.setVisibility(View.GONE);
            // A new adapter is built on every scan, so files added or removed while the screen was
            // hidden show up.
            adapter = new GridListAdapter(Activity_Photo_Works.this, checkedBeans, mainGrid,"lookBig");
            mainGrid.setAdapter(adapter);
        }else {
            llNoData.setVisibility(View.VISIBLE);
            mainGrid.setAdapter(null);
        }

        mProgressDialog.dismiss();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning here, rather than once in initData, keeps the grid in step with the directory
        // after returning from other screens.
        scanImage(Activity_Photo_Works.this);
    }
}
