/*
 * Shows a title and a web view, filled from intent extras; the back icon closes the screen.
 */
package com.yl.videocut.main.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.app.BaseActivity;

/**
 * 网页：type 为 "assets" 时打开 assets 中的隐私政策，title 为标题
 */
public class Activity_WebView extends BaseActivity {

    /**
     * Assigned by Activity_WebView_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int intiLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A missing title extra gives null from getStringExtra.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // "assets".equals tolerates a missing type; any other type leaves the web view unloaded.
        if ("assets".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }
}
