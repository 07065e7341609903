/*
 * Generated ButterKnife binding that looks up the three header tiles, the feed container and the
 * grid in the fragment's view. Each tile also gets a click handler that forwards to the fragment's
 * onClick. unbind nulls every field and detaches those handlers.
 */
package com.yl.videocut.main.fragment.cut;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Home_ViewBinding implements Unbinder {
  private Fragment_Home target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View rlV1ClickView;
  private View rlV2ClickView;
  private View rlV3ClickView;

  @UiThread
  public Fragment_Home_ViewBinding(Fragment_Home target, View source) {
    this.target = target;

    View view;
    // A required lookup that throws if the view is missing; the description text appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_v1, "field 'rlV1' and method 'onClick'");
    target.rlV1 = Utils.castView(view, R.id.rl_v1, "field 'rlV1'", RelativeLayout.class);
    rlV1ClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_v2, "field 'rlV2' and method 'onClick'");
    target.rlV2 = Utils.castView(view, R.id.rl_v2, "field 'rlV2'", RelativeLayout.class);
    rlV2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_v3, "field 'rlV3' and method 'onClick'");
    target.rlV3 = Utils.castView(view, R.id.rl_v3, "field 'rlV3'", RelativeLayout.class);
    rlV3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No click handler here; these two views are only assigned to fields.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.feed_container, "field 'mFeedContainer'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Home target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlV1 = null;
    target.rlV2 = null;
    target.rlV3 = null;
    target.mFeedContainer = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from calling the fragment after unbinding.
    rlV1ClickView.setOnClickListener(null);
    rlV1ClickView = null;
    rlV2ClickView.setOnClickListener(null);
    rlV2ClickView = null;
    rlV3ClickView.setOnClickListener(null);
    rlV3ClickView = null;
  }
}
