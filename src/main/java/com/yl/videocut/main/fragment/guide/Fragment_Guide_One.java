/*
 * First guide page: shows its layout and does nothing on init.
 */
package com.yl.videocut.main.fragment.guide;

import android.os.Bundle;

import com.yl.videocut.R;
import com.yl.videocut.app.BaseFragment_New;

/**
 * 引导页
 */
public class Fragment_Guide_One extends BaseFragment_New {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guide_one;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
