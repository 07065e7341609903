/*
 * Connects Activity_Main to its layout: it looks up the three icon ImageViews and the ViewPager2
 * by id, stores them in the activity's fields, and routes clicks on each icon to the activity's
 * single onClick. It keeps its own references to the three clickable views so unbind can detach
 * their listeners after the activity's fields have been nulled. Unbind works only once, because it
 * clears the target first and throws on a second call.
 */
package com.yl.videocut.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_Main_ViewBinding implements Unbinder {
    private Activity_Main target;

    private View ivLocalView;
    private View ivPrivateView;
    private View ivSettingView;

    public Activity_Main_ViewBinding(Activity_Main target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Main_ViewBinding(final Activity_Main target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the id is missing, rather than leaving a null
        // field; the message names both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.iv_local, "field 'ivLocal' and method 'onClick'");
        target.ivLocal = Utils.castView(view, R.id.iv_local, "field 'ivLocal'", ImageView.class);
        ivLocalView = view;
        // The debouncing listener filters out rapid repeat clicks before passing them to
        // target.onClick. This is separate from the activity's own mOnPage time window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_private, "field 'ivPrivate' and method 'onClick'");
        target.ivPrivate = Utils.castView(view, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
        ivPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        Activity_Main target = this.target;
        // The target is cleared before the fields, so a repeated unbind hits this guard instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLocal = null;
        target.ivPrivate = null;
        target.ivSetting = null;
        target.viewPager = null;

        // Listeners are removed through the saved view references because the activity's own
        // fields were just set to null.
        ivLocalView.setOnClickListener(null);
        ivLocalView = null;
        ivPrivateView.setOnClickListener(null);
        ivPrivateView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
