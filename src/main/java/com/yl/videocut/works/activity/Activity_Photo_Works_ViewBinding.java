/*
 * Binds Activity_Photo_Works to its layout in the form ButterKnife expects. The constructor looks
 * up each required view by id under a source view, casts it to the field's type and stores it on
 * the target. It also attaches a debounced click listener on the back arrow that forwards to
 * target.onClick. unbind reverses this by clearing every field and the listener, and it can run
 * only once.
 */
package com.yl.videocut.works.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_Photo_Works_ViewBinding implements Unbinder {
  private Activity_Photo_Works target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View ivBackView;

  public Activity_Photo_Works_ViewBinding(Activity_Photo_Works target) {
    // The window's decor view is used as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Photo_Works_ViewBinding(final Activity_Photo_Works target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish-on-back is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle, "field 'relativeTitle'", RelativeLayout.class);
    target.mainGrid = Utils.findRequiredViewAsType(source, R.id.main_grid, "field 'mainGrid'", GridView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rvAddlist = Utils.findRequiredViewAsType(source, R.id.rv_addlist, "field 'rvAddlist'", RecyclerView.class);
    target.llBottomRv = Utils.findRequiredViewAsType(source, R.id.ll_bottom_rv, "field 'llBottomRv'", LinearLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.feed_container, "field 'mFeedContainer'", FrameLayout.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Photo_Works target = this.target;
    // Nulling target makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relativeTitle = null;
    target.mainGrid = null;
    target.llNoData = null;
    target.rvAddlist = null;
    target.llBottomRv = null;
    target.ivStart = null;
    target.mFeedContainer = null;
    target.tvChooseNum = null;

    // Removing the listener breaks the view-to-activity reference held by the anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
