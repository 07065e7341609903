/*
 * Thin wrappers over Glide that load a path, bitmap or drawable into an ImageView, plus a
 * full-screen viewer dialog built on the path loader.
 */
package com.yl.videocut.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yl.videocut.R;

/**
 * Glide 加载图片（视频路径加载首帧，gif 播放动图）
 */
public class GlideLoadUtils {

    public static void loadResource(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadResource(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    public static void loadResource(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    /**
     * 全屏查看大图，点击关闭
     */
    public static void loadResource(Context context, String path) {
        // The CustomDialog style supplies the dialog's look; the image view fills it through
        // MATCH_PARENT.
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the whole image visible without distortion.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the image closes the viewer.
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts before show; Glide fills the view once the image is ready.
        loadResource(context, path, imageView);
        dialog.show();
    }
}
