/*
 * Connects Activity_VideoChangeBgAudio to its layout: the back, save and choose-music icons are
 * bound and their taps all go to the activity's single onClick, while the title, title bar, two
 * RxFFmpeg player views, bottom bar and two seek bars are bound as fields. unbind clears every
 * field and detaches the three click listeners.
 */
package com.yl.videocut.cut.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

public class Activity_VideoChangeBgAudio_ViewBinding implements Unbinder {
  private Activity_VideoChangeBgAudio target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View ivBackClickView;

  private View ivSaveClickView;

  private View ivChooseMusicClickView;

  @UiThread
  public Activity_VideoChangeBgAudio_ViewBinding(Activity_VideoChangeBgAudio target) {
    // The lookup is rooted at the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_VideoChangeBgAudio_ViewBinding(final Activity_VideoChangeBgAudio target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast to ImageView and remembered before its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a tap that comes too soon after the last one, so onClick
    // sees only one tap of a burst.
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
    // Both players are bound; a missing id or a wrong view type makes the constructor fail instead
    // of leaving a null field.
    target.mPlayerView2 = Utils.findRequiredViewAsType(source, R.id.mPlayerView2, "field 'mPlayerView2'", RxFFmpegPlayerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_music, "field 'ivChooseMusic' and method 'onClick'");
    target.ivChooseMusic = Utils.castView(view, R.id.iv_choose_music, "field 'ivChooseMusic'", ImageView.class);
    ivChooseMusicClickView = view;
    // The choose-music tap goes to the same onClick as back and save, so that method receives all
    // three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar2, "field 'seekBar2'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Activity_VideoChangeBgAudio target = this.target;
    // Clearing the target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.relativeTitle = null;
    target.mPlayerView = null;
    target.mPlayerView2 = null;
    target.llBottom = null;
    target.ivChooseMusic = null;
    target.seekBar = null;
    target.seekBar2 = null;

    // Listeners are detached so the views stop holding the activity after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivSaveClickView.setOnClickListener(null);
    ivSaveClickView = null;
    ivChooseMusicClickView.setOnClickListener(null);
    ivChooseMusicClickView = null;
  }
}
