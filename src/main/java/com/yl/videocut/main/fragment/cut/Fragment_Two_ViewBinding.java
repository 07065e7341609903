package com.yl.videocut.main.fragment.cut;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Two_ViewBinding implements Unbinder {
  private Fragment_Two target;

  private View[] clickViews;

  public Fragment_Two_ViewBinding(final Fragment_Two target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.rl_audio, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.rl_gif, "method 'onClick'")};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
