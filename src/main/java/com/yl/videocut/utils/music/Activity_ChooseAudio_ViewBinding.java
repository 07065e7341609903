/*
 * Wires Activity_ChooseAudio's view fields to views found by id under a root view. Clicks on the
 * back and save icons go to its onClick through debouncing listeners. unbind undoes all of this
 * and may be called only once per binding.
 */
package com.yl.videocut.utils.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_ChooseAudio_ViewBinding implements Unbinder {
  private Activity_ChooseAudio target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;
  private View ivSaveView;

  @UiThread
  public Activity_ChooseAudio_ViewBinding(Activity_ChooseAudio target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ChooseAudio_ViewBinding(final Activity_ChooseAudio target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout has no view
    // with this id, so a missing id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling has
    // been released, so a double tap cannot run onClick twice back to back.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_ChooseAudio target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.recyclerView = null;
    target.llNoData = null;

    // Clearing the listeners drops their references to the target, so a view that outlives the
    // activity does not keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
