/*
 * Binds a list of video file paths to rows, showing each file's thumbnail (loaded with the
 * application context) and its file name, and registering the "more" view so that its clicks reach
 * the adapter's child-click listener.
 */
package com.yl.videocut.works.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.videocut.R;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.utils.GlideLoadUtils;

import java.io.File;

public class VideoScanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Activity mActivity;

    public VideoScanAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        mActivity = activity;
    }

    public VideoScanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideLoadUtils.loadResource(MyApplication.getContext(), item, (ImageView) helper.getView(R.id.iv_thumbPath));
        // Shows only the last path segment, so "/sdcard/a/clip.mp4" becomes "clip.mp4".
        helper.setText(R.id.tv_title, new File(item).getName());
        helper.addOnClickListener(R.id.iv_more_h);
    }

}
