/*
 * List adapter that loads each bitmap into the row's image view through the Glide helper.
 */
package com.yl.videocut.main.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.videocut.R;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.utils.GlideLoadUtils;

public class ThumbnailAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    private Point mPoint = new Point(0, 0);

    public ThumbnailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final Bitmap item) {
        // A null bitmap skips loading, so the image view keeps its previous content.
        if(item != null) {
            GlideLoadUtils.loadResource(MyApplication.getContext(), item, (ImageView) holder.getView(R.id.iv));
        }
    }
}
