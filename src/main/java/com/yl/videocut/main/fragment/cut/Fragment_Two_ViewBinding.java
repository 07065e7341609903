/*
 * Attaches the three works rows of a Fragment_Two view to its onClick through debounced listeners,
 * and detaches them on unbind, which works once per binding.
 */
package com.yl.videocut.main.fragment.cut;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Two_ViewBinding implements Unbinder {
  private Fragment_Two target;

  private View rlVideoClickView;
  private View rlAudioClickView;
  private View rlGifClickView;

  @UiThread
  public Fragment_Two_ViewBinding(final Fragment_Two target, View source) {
    this.target = target;

    View view;
    // Throws if rl_video is not in the inflated layout; the description string feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
    rlVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio, "method 'onClick'");
    rlAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gif, "method 'onClick'");
    rlGifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Two target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view drops its listener, which holds the fragment, before the reference is cleared.
    rlVideoClickView.setOnClickListener(null);
    rlVideoClickView = null;
    rlAudioClickView.setOnClickListener(null);
    rlAudioClickView = null;
    rlGifClickView.setOnClickListener(null);
    rlGifClickView = null;
  }
}
