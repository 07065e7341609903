/*
 * Wires Activity_Cut_Sizing's six view fields from its layout and forwards clicks on the back and
 * save views to the activity's onClick. unbind clears the fields, detaches those two listeners and
 * throws if it is called twice.
 */
package com.yl.videocut.cut.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;
import com.yl.videocut.cut.video.CutView;
import com.yl.videocut.cut.video.MyVideoView;

public class Activity_Cut_Sizing_ViewBinding implements Unbinder {
  private Activity_Cut_Sizing target;

  /**
   * Only these two views have listeners, so only they are kept for unbind.
   */
  private View ivBackView;
  private View ivSaveView;

  public Activity_Cut_Sizing_ViewBinding(Activity_Cut_Sizing target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Cut_Sizing_ViewBinding(final Activity_Cut_Sizing target, View source) {
    this.target = target;

    View view;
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
    // Both views are cast to custom types. A layout that puts a different view class at either id
    // fails here instead of later.
    target.vvPlay = Utils.findRequiredViewAsType(source, R.id.vv_play, "field 'vvPlay'", MyVideoView.class);
    target.mSizeCutView = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'mSizeCutView'", CutView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relVideoAndCutview = Utils.findRequiredViewAsType(source, R.id.rel_video_and_cutview, "field 'relVideoAndCutview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Cut_Sizing target = this.target;
    // The null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.vvPlay = null;
    target.mSizeCutView = null;
    target.ivSave = null;
    target.relVideoAndCutview = null;

    // Removing the listeners stops a click that arrives after unbind from reaching the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
