/*
 * Connects Activity_VideoAddWatermark to its layout for ButterKnife. The constructor looks up each
 * bound view in the given root, assigns it to the activity's field, and routes clicks on the back,
 * save and choose-photo buttons to the activity's onClick. unbind reverses this once by clearing
 * the fields and listeners, and a second call throws.
 */
package com.yl.videocut.cut.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

public class Activity_VideoAddWatermark_ViewBinding implements Unbinder {
  private Activity_VideoAddWatermark target;

  /**
   * The three clickable views are kept so unbind can detach their listeners later.
   */
  private View ivBackClickView;

  private View ivSaveClickView;

  private View ivChoosePhotoClickView;

  public Activity_VideoAddWatermark_ViewBinding(Activity_VideoAddWatermark target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_VideoAddWatermark_ViewBinding(final Activity_VideoAddWatermark target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle, "field 'relativeTitle'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mPlayerView'", RxFFmpegPlayerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onClick'");
    target.ivChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    ivChoosePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_VideoAddWatermark target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.relativeTitle = null;
    target.mPlayerView = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.ivChoosePhoto = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivSaveClickView.setOnClickListener(null);
    ivSaveClickView = null;
    ivChoosePhotoClickView.setOnClickListener(null);
    ivChoosePhotoClickView = null;
  }
}
