/*
 * Shows a three-page intro pager and makes the back key require two presses to leave. The view
 * pager field is filled by the generated binding class. initData builds the page fragments and
 * hands them to the pager's adapter. A boolean flag, cleared by a delayed task, tracks whether a
 * first back press is still recent.
 */
package com.yl.videocut.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yl.videocut.R;
import com.yl.videocut.app.BaseActivity;
import com.yl.videocut.main.adapter.MyFragmentStateAdapter;
import com.yl.videocut.main.fragment.guide.Fragment_Guide_One;
import com.yl.videocut.main.fragment.guide.Fragment_Guide_Three;
import com.yl.videocut.main.fragment.guide.Fragment_Guide_Two;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class Activity_Guide extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @Override
    protected int intiLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(false);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        List<Fragment> list = new ArrayList<>();
        list.add(new Fragment_Guide_One());
        list.add(new Fragment_Guide_Two());
        list.add(new Fragment_Guide_Three());
        // Pages appear in list order; the adapter receives the fragment manager and lifecycle it
        // needs to create and keep those pages.
        viewPager.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), list));
        // A limit of 3 pages on each side keeps all three guide pages alive while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * True only during the 1500 ms after a first back press, when a second press finishes the
     * activity.
     */
    private boolean mIsExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 0 ms shows the toast, and a press at 1000 ms finishes; a press at
        // 2000 ms would show the toast again. Returning true stops the default back handling in
        // both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // A no-argument Handler posts to the current thread's looper, so the flag is reset
                // on the same thread that reads it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mIsExit = false;
                    }
                }, 1500);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
