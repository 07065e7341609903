/*
 * Shows each selected photo as a thumbnail, loading the image from the bean's path with the
 * application context, and registers the close icon as a child click so the host can remove that
 * item.
 */
package com.yl.videocut.scanner.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.videocut.R;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.utils.GlideLoadUtils;

public class CheckedPhotoAdapter extends BaseQuickAdapter <CheckedPhotoBean, BaseViewHolder>{
    public CheckedPhotoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedPhotoBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo_checked);
        GlideLoadUtils.loadResource(MyApplication.getContext(),item.get_path(),imageView);
        // Taps on iv_close go to the host's child-click listener together with the item position,
        // not to the row click.
        helper.addOnClickListener(R.id.iv_close);
    }
}
