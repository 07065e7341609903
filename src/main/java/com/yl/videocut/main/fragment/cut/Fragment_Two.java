/*
 * Works-library screen with three rows that open the video, audio and image works lists; only the
 * image row adds an extra.
 */
package com.yl.videocut.main.fragment.cut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.yl.videocut.R;
import com.yl.videocut.app.BaseFragment_New;
import com.yl.videocut.works.activity.Activity_AudioScan;
import com.yl.videocut.works.activity.Activity_Photo_Works;
import com.yl.videocut.works.activity.Activity_VideoSacn;

/**
 * 我的作品库
 */
public class Fragment_Two extends BaseFragment_New {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_two;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Dispatched by view id; only these three ids are bound to this handler.
     */
    @OnClick({R.id.rl_video, R.id.rl_audio, R.id.rl_gif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_video:
                startActivity(new Intent(getActivity(), Activity_VideoSacn.class));
                break;
            case R.id.rl_audio:
                startActivity(new Intent(getActivity(), Activity_AudioScan.class));
                break;
            case R.id.rl_gif:
                Intent intent = new Intent(getActivity(), Activity_Photo_Works.class);
                // Activity_Photo_Works receives type "cut_photo"; the other two activities start
                // with no extras.
                intent.putExtra("type", "cut_photo");
                startActivity(intent);
                break;
        }
    }
}
