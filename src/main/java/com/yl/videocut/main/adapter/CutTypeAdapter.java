/*
 * Grid adapter that draws each entry's icon, makes every image view square from its measured
 * width, and shows the name only when the entry asks for it.
 */
package com.yl.videocut.main.adapter;

import android.graphics.Point;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.videocut.R;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.main.bean.CutTypeEntity;
import com.yl.videocut.scanner.view.CustomImageView;

public class CutTypeAdapter extends BaseQuickAdapter<CutTypeEntity, BaseViewHolder> {

    private Point mPoint = new Point(0, 0);

    public CutTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CutTypeEntity item) {
        CustomImageView iv = holder.getView(R.id.iv);
        // The listener is set again on each bind, so a recycled view always resizes from its own
        // latest measure.
        iv.setOnMeasureListener(new CustomImageView.OnMeasureListener() {
            @Override
            public void onMeasureSize(int width, int height) {
                // keep the item square: height follows the measured width
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)iv.getLayoutParams();
                // This writes through to the same params object as layoutParams; calling
                // setLayoutParams then requests a new layout. Example: a measured width of 240 px
                // gives a height of 240 px.
                iv.getLayoutParams().height = width;
                iv.setLayoutParams(layoutParams);
            }
        });
        // Only entries typed "cut" get their drawable set here.
        if ("cut".equals(item.getType())) {
            holder.setImageDrawable(R.id.iv, MyApplication.getContext().getDrawable(item.getMipmapID()));
        }
        // When showName is false, the name view keeps whatever it already showed.
        if(item.isShowName()) {
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
