/*
 * Reuses Activity_WebView's screen to show the bundled user agreement under a fixed title.
 */
package com.yl.videocut.main.mine;

/**
 * 用户协议
 */
public class Activity_Teamwork extends Activity_WebView {

    @Override
    protected void initData() {
        // Replaces the parent's initData, so the title and type extras are ignored.
        tvTitle.setText("用户协议");
        webView.loadUrl("file:///android_asset/user_agreement.html");
    }
}
