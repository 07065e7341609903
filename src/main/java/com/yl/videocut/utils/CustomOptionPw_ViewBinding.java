package com.yl.videocut.utils;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class CustomOptionPw_ViewBinding implements Unbinder {
  private CustomOptionPw target;

  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl4View;

  public CustomOptionPw_ViewBinding(final CustomOptionPw target, View source) {
    this.target = target;

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    rl1View = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(rl1View, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View.setOnClickListener(listener);
    rl2View = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(rl2View, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View.setOnClickListener(listener);
    rl3View = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(rl3View, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View.setOnClickListener(listener);
    rl4View = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(rl4View, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4View.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    CustomOptionPw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;

    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
  }
}
