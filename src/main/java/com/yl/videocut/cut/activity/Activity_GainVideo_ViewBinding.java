/*
 * Connects Activity_GainVideo to its layout: the back and save icons are bound and wired to
 * onClick, while the title, title bar, RxFFmpeg player view, list and bottom bar are bound as
 * plain fields; unbind clears them and detaches both click listeners.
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

public class Activity_GainVideo_ViewBinding implements Unbinder {
  private Activity_GainVideo target;

  private View ivBackView;
  private View ivSaveView;

  public Activity_GainVideo_ViewBinding(Activity_GainVideo target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_GainVideo_ViewBinding(final Activity_GainVideo target, View source) {
    this.target = target;

    View view;
    // The back and save views are kept in fields so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only cast and stored; a wrong type or a missing id makes
    // binding fail at once.
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle, "field 'relativeTitle'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mPlayerView'", RxFFmpegPlayerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_GainVideo target = this.target;
    // The target is nulled before the fields, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.relativeTitle = null;
    target.mPlayerView = null;
    target.recyclerView = null;
    target.llBottom = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
