/*
 * Binds the start button of a Fragment_Guide_Three view to its onClick and unbinds it once.
 */
package com.yl.videocut.main.fragment.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Guide_Three_ViewBinding implements Unbinder {
  private Fragment_Guide_Three target;

  private View tvStartView;

  public Fragment_Guide_Three_ViewBinding(final Fragment_Guide_Three target, View source) {
    this.target = target;

    // Throws if tv_start is missing under source.
    tvStartView = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    tvStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
