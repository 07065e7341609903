/*
 * Binds Activity_VideoSacn to its layout in the form ButterKnife expects. It assigns each required
 * view found under the source to the target's field and wires a debounced back-arrow click to
 * target.onClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.yl.videocut.works.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_VideoSacn_ViewBinding implements Unbinder {
  private Activity_VideoSacn target;

  private View ivBackView;

  public Activity_VideoSacn_ViewBinding(Activity_VideoSacn target) {
    // Defaults the lookup root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_VideoSacn_ViewBinding(final Activity_VideoSacn target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, with this description in the exception
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.feed_container, "field 'mFeedContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Activity_VideoSacn target = this.target;
    // Clearing target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.llNoData = null;
    target.mFeedContainer = null;

    // Detaching the listener releases the activity reference it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
