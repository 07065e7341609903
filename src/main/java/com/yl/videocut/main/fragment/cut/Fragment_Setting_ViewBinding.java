/*
 * Connects the five setting rows of a Fragment_Setting view to its onClick and later detaches
 * them. It must be built after the layout is inflated, and unbind may run only once.
 */
package com.yl.videocut.main.fragment.cut;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Fragment_Setting_ViewBinding implements Unbinder {
  private Fragment_Setting target;

  private View rlPrivacyClickView;
  private View rlAgreementClickView;
  private View rlPermissionClickView;
  private View rlRevokeClickView;
  private View rlFeedbackClickView;

  @UiThread
  public Fragment_Setting_ViewBinding(final Fragment_Setting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    rlPrivacyClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    rlAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permission, "method 'onClick'");
    rlPermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_revoke, "method 'onClick'");
    rlRevokeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Setting target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing listeners drops the references the anonymous listeners hold to the fragment.
    rlPrivacyClickView.setOnClickListener(null);
    rlPrivacyClickView = null;
    rlAgreementClickView.setOnClickListener(null);
    rlAgreementClickView = null;
    rlPermissionClickView.setOnClickListener(null);
    rlPermissionClickView = null;
    rlRevokeClickView.setOnClickListener(null);
    rlRevokeClickView = null;
    rlFeedbackClickView.setOnClickListener(null);
    rlFeedbackClickView = null;
  }
}
