/*
 * Shows a full-screen splash screen: the layout's container is handed to Ad_Splash_Utils, a
 * channel-specific drawable fills the image view behind it, and the activity finishes itself once
 * the listener reports success. The Back key is swallowed, so the screen can close only through
 * that listener or by the system.
 */
package com.yl.videocut.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yl.videocut.R;
import com.yl.videocut.ad.Ad_Splash_Utils;
import com.yl.videocut.app.Constant;

public class AdSplashActivity extends Activity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private Ad_Splash_Utils mAdSplashManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because a
        // title feature can no longer be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        String picName = "a_" + Constant.CHANNEL + "_kaipin";

        // getIdentifier returns 0 when this package has no drawable of that name, and then the
        // image view is left with no background.
        ivSplash.setBackgroundResource(getResources().getIdentifier(picName,
                "drawable", getPackageName()));
        initData();
    }

    protected void initData() {
        // The flag is raised before the manager starts and is cleared only in success, just before
        // finish, so other code reading it sees the splash as showing for that span.
        Constant.b_isShow = true;
        mAdSplashManager = new Ad_Splash_Utils(this, mSplashContainer, new Ad_Splash_Utils.Listener() {
            @Override
            public void success(long sdkSpareTime) {
                Constant.b_isShow = false;
                AdSplashActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash manager with the activity, and skips this if the manager was never
        // created.
        if (mAdSplashManager != null) {
            mAdSplashManager.onDestroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;  //拦截事件
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
