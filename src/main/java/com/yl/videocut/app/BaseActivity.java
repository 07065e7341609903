/*
 * Base for the app's screens: onCreate sets the layout from intiLayout, binds annotated views,
 * optionally adjusts the status bar according to two flags, then calls initView and initData in
 * that order.
 */
package com.yl.videocut.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.yl.videocut.utils.TitleBarUtils;

/**
 * des:Activity 封装，子类在 super.onCreate 之前调用 setShowTitleBar / setImmersionBar
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean isShowTitleBar = true;//是否显示白色状态栏
    private boolean isImmersionBar = true;//是否由本类设置状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        // The flags are read here, so a subclass that changes them after super.onCreate has no
        // effect.
        if (isImmersionBar) {
            TitleBarUtils.hideTitle(!isShowTitleBar, this);
        }
        initView();
        initData();
    }

    public void setShowTitleBar(boolean showTitleBar) {
        isShowTitleBar = showTitleBar;
    }

    public void setImmersionBar(boolean immersionBar) {
        isImmersionBar = immersionBar;
    }

    /**
     * 布局文件id
     */
    protected abstract int intiLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
