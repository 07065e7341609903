/*
 * Main screen with three fragments in a ViewPager2 that the user cannot swipe, so pages change
 * only through three bottom icons or changeViewPager. A shared mOnPage flag throttles icon taps:
 * each accepted tap, and the first data load, sets it and posts a reset after Constant.jump_to
 * milliseconds. The page-change callback, not the click handler, swaps each icon between its plain
 * and checked image, so programmatic page changes update the icons too. Back is intercepted to ask
 * for confirmation before finishing.
 */
package com.yl.videocut.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.app.Constant;
import com.yl.videocut.main.adapter.MyFragmentStateAdapter;
import com.yl.videocut.main.fragment.cut.Fragment_Home;
import com.yl.videocut.main.fragment.cut.Fragment_Setting;
import com.yl.videocut.main.fragment.cut.Fragment_Two;

import java.util.ArrayList;
import java.util.List;

public class Activity_Main extends BaseActivity {

    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @Override
    protected int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitleBar(false);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // List order fixes the page index: 0 is Fragment_Home, 1 Fragment_Two and 2
        // Fragment_Setting, matching the indices used in onClick and the positions in the page
        // callback.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment_Home());
        fragmentList.add(new Fragment_Two());
        fragmentList.add(new Fragment_Setting());

        viewPager.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        // Icon images are switched here on every page selection, including the first page shown on
        // startup.
        viewPager.registerOnPageChangeCallback(PagerChangeListener());
        /**
         * 禁用viewPager滑动
         */
        viewPager.setUserInputEnabled(false);
    }

    @Override
    protected void initData() {

        // Starts a throttle window at launch, so icon taps are ignored for Constant.jump_to
        // milliseconds after the data step.
        to1500();

    }

    @OnClick({R.id.iv_local, R.id.iv_private, R.id.iv_setting})
    public void onClick(View v) {
        // All three cases follow the same pattern: a tap is accepted only while mOnPage is false,
        // and each accepted tap opens a new throttle window.
        switch (v.getId()) {
            case R.id.iv_local: {
                if (!mOnPage) {
                    viewPager.setCurrentItem(0);
                    to1500();
                }
                break;
            }
            case R.id.iv_private: {
                if (!mOnPage) {
                    viewPager.setCurrentItem(1);
                    to1500();
                }
                break;
            }
            case R.id.iv_setting: {
                if (!mOnPage) {
                    viewPager.setCurrentItem(2);
                    to1500();
                }
                break;
            }
        }
    }

    /**
     * 在 Constant.jump_to 时间内只响应一次页面切换
     */
    private boolean mOnPage = false;

    /**
     * Sets the throttle flag and clears it later on the thread that calls this, which is the main
     * thread for both callers here. During the window, onClick drops all icon taps.
     */
    private void to1500() {
        mOnPage = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mOnPage = false;
            }
        }, Constant.jump_to);
    }

    /**
     * Changes the page directly without checking or setting mOnPage, so callers are not throttled;
     * the page callback still updates the icons.
     */
    public void changeViewPager(int i) {
        viewPager.setCurrentItem(i);
    }

    /**
     * 页面切换监听--页面切换时将底部按钮状态进行切换
     */
    private ViewPager2.OnPageChangeCallback PagerChangeListener() {
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each case sets exactly one icon to its checked image and the other two to plain;
                // any position outside 0 to 2 leaves the icons unchanged.
                switch (position) {
                    case 0: {

                        ivLocal.setImageDrawable(getDrawable(R.mipmap.image_video_play_checked));
                        ivPrivate.setImageDrawable(getDrawable(R.mipmap.image_video_clip));
                        ivSetting.setImageDrawable(getDrawable(R.mipmap.image_setting));

                        break;
                    }
                    case 1: {

                        ivLocal.setImageDrawable(getDrawable(R.mipmap.image_video_play));
                        ivPrivate.setImageDrawable(getDrawable(R.mipmap.image_video_clip_checked));
                        ivSetting.setImageDrawable(getDrawable(R.mipmap.image_setting));

                        break;
                    }
                    case 2: {

                        ivLocal.setImageDrawable(getDrawable(R.mipmap.image_video_play));
                        ivPrivate.setImageDrawable(getDrawable(R.mipmap.image_video_clip));
                        ivSetting.setImageDrawable(getDrawable(R.mipmap.image_setting_checked));

                        break;
                    }
                }
            }
        };
        return onPageChangeCallback;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Returning true consumes the back key, so the activity closes only through the dialog
        // callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            CustomCancelDialog dialog = new CustomCancelDialog(
                    this, "确认退出？", new CustomCancelDialog.Listener() {
                @Override
                public void callBack() {
                    finish();
                }
            });

            // With both cancel options off, the dialog closes only through its own buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
