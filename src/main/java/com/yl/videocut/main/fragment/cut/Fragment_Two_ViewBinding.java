package com.yl.videocut.main.fragment.cut;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Two_ViewBinding implements Unbinder {
  private Fragment_Two target;

  private View rlVideoView;
  private View rlAudioView;
  private View rlGifView;

  public Fragment_Two_ViewBinding(final Fragment_Two target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    rlVideoView = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
    rlVideoView.setOnClickListener(listener);
    rlAudioView = Utils.findRequiredView(source, R.id.rl_audio, "method 'onClick'");
    rlAudioView.setOnClickListener(listener);
    rlGifView = Utils.findRequiredView(source, R.id.rl_gif, "method 'onClick'");
    rlGifView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlAudioView.setOnClickListener(null);
    rlAudioView = null;
    rlGifView.setOnClickListener(null);
    rlGifView = null;
  }
}
