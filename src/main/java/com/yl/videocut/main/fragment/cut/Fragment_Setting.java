/*
 * Settings screen whose five rows lead to two document pages, the system app-details screen, a
 * reset that closes the app, and a feedback form. The dialog rows act only when their dialog calls
 * back. Feedback is sent through UserInfo, and the result is shown as a toast posted to the UI
 * thread from whichever thread reports it.
 */
package com.yl.videocut.main.fragment.cut;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.ad.inter.UserInfo;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.app.BaseFragment_New;
import com.yl.videocut.app.Constant;
import com.yl.videocut.main.custom.AuthorizationDialog;
import com.yl.videocut.main.mine.Activity_Teamwork;
import com.yl.videocut.main.mine.Activity_WebView;
import com.yl.videocut.utils.SpManager;

/**
 * 设置
 */
public class Fragment_Setting extends BaseFragment_New {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * One handler for all five rows, dispatched by view id; ids not listed here never reach it.
     */
    @OnClick({R.id.rl_privacy, R.id.rl_agreement, R.id.rl_permission, R.id.rl_revoke, R.id.rl_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_privacy: {
                Intent intent = new Intent(getActivity(), Activity_WebView.class);
                // Activity_WebView loads its bundled privacy page only when type equals "assets".
                intent.putExtra("type", "assets");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.rl_agreement:
                startActivity(new Intent(getActivity(), Activity_Teamwork.class));
                break;
            case R.id.rl_permission:
                // The settings screen opens only after the dialog calls back; the package URI
                // targets this app's own details page.
                new AuthorizationDialog(getActivity(), "privacy", new AuthorizationDialog.Listener() {
                    @Override
                    public void callBack() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        startActivity(intent);
                    }
                }).show();
                break;
            case R.id.rl_revoke:
                // "authorizatio" is passed to the dialog as it stands.
                new AuthorizationDialog(getActivity(), "authorizatio", new AuthorizationDialog.Listener() {
                    @Override
                    public void callBack() {
                        SharedPreferences.Editor editor = SpManager.startWrite(activity, Constant.SP_NAME);
                        // commit writes synchronously, so the flag is stored before finishAffinity
                        // closes every activity in this task.
                        editor.putBoolean("open_no_first", false);
                        editor.commit();
                        activity.finishAffinity();
                    }
                }).show();
                break;
            case R.id.rl_feedback:
                new CustomCancelDialog(getActivity(), "input", "意见反馈", "请输入您的问题或建议", new CustomCancelDialog.Listener_Input() {
                    @Override
                    public void callBack(String content) {
                        toProblem(content);
                    }
                }).show();
                break;
        }
    }

    private void toProblem(String content) {
        // An empty string is passed as the second argument alongside the content.
        new UserInfo().toProblem(content, "", new UserInfo.Success() {
            @Override
            public void Success(String json, String msg) {
                // The server message wins; the fixed text shows only when msg is null or empty.
                toast(TextUtils.isEmpty(msg) ? "提交成功" : msg);
            }

            @Override
            public void fail(int errCode, String msg) {
                toast(TextUtils.isEmpty(msg) ? "提交失败，请检查网络" : msg);
            }
        });
    }

    private void toast(String msg) {
        // The fragment may be detached when the reply arrives, leaving activity null; then nothing
        // is shown.
        if (activity == null) return;
        // Posted to the UI thread so the toast works whatever thread the callback runs on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
