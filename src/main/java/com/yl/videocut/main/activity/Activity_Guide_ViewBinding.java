/*
 * Generated ButterKnife binding that finds the pager inside the activity's decor view and stores
 * it in the activity's field. unbind clears the field again.
 */
package com.yl.videocut.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_Guide_ViewBinding implements Unbinder {
  private Activity_Guide target;

  @UiThread
  public Activity_Guide_ViewBinding(Activity_Guide target) {
    // With no view given, the lookup uses the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Guide_ViewBinding(Activity_Guide target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Guide target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
