/*
 * ImageView that reports its measured size to one listener after each measure pass, skipping
 * repeats of the last size reported.
 */
package com.yl.videocut.scanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 测量完成后回调宽高的 ImageView，宽高不变时不重复回调
 */
public class CustomImageView extends AppCompatImageView {
    private OnMeasureListener onMeasureListener;
    /**
     * -1 never equals a measured size, so the first pass after a listener is set always reports.
     */
    private int lastWidth = -1, lastHeight = -1;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Sizes are recorded only while a listener is set; e.g. measuring 300x200 twice reports
        // once, then 300x250 reports again.
        if (onMeasureListener != null && (width != lastWidth || height != lastHeight)) {
            lastWidth = width;
            lastHeight = height;
            onMeasureListener.onMeasureSize(width, height);
        }
    }

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }
}
