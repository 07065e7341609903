/*
 * Looks up the splash activity's ad container and splash image by id and stores them in the
 * activity's fields, failing at bind time if either id is missing or has the wrong type. unbind
 * nulls both fields and throws on a second call because it clears the target first.
 */
package com.yl.videocut.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yl.videocut.R;

public class Activity_Splash_ViewBinding implements Unbinder {
    private Activity_Splash target;

    public Activity_Splash_ViewBinding(Activity_Splash target) {
        // Binds against the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Splash_ViewBinding(Activity_Splash target, View source) {
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    }

    @Override
    public void unbind() {
        Activity_Splash target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
        target.ivSplash = null;
    }
}
