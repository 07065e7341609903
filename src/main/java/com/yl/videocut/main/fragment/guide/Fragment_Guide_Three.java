/*
 * Last guide page: its start button stores a flag, opens the main screen and closes the activity
 * hosting the guide.
 */
package com.yl.videocut.main.fragment.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.app.BaseFragment_New;
import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.utils.SpManager;

/**
 * 引导页最后一页：记录已看过引导并进入主页
 */
public class Fragment_Guide_Three extends BaseFragment_New {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guide_three;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_start})
    public void onClick(View view) {
        SharedPreferences.Editor editor = SpManager.startWrite(activity, Constant.SP_NAME);
        // Set to true and committed synchronously before leaving, so the flag is saved before
        // Activity_Main starts.
        editor.putBoolean("no_open_guide", true);
        editor.commit();
        startActivity(new Intent(activity, Activity_Main.class));
        // Finishing removes the guide from the back stack, so going back from the main screen does
        // not return here.
        activity.finish();
    }
}
