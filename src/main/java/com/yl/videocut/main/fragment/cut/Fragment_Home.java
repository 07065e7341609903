/*
 * Home screen of tool entries: three header tiles and a four-column grid of twelve tools. Each tap
 * asks for the storage-write permission with a request code, and onPermissionsResult maps that
 * code to a screen to open, passing a "type" extra. The grid is filled by initRv, and the name of
 * the tapped entry picks its code. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.yl.videocut.main.fragment.cut;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.app.BaseFragment_New;
import com.yl.videocut.main.adapter.CutTypeAdapter;
import com.yl.videocut.main.bean.CutTypeEntity;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.utils.music.Activity_ChooseAudio;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Home extends BaseFragment_New {

    @BindView(R.id.rl_v1)
    RelativeLayout rlV1;
    @BindView(R.id.rl_v2)
    RelativeLayout rlV2;
    @BindView(R.id.rl_v3)
    RelativeLayout rlV3;
    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views and click
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRv();
    }


    /**
     * Created in initRv; the item listener reads the tapped entry from its data.
     */
    private CutTypeAdapter mAdapter;

    /**
     * iconIds, names and shows are parallel arrays read by the same index, so all three must hold
     * at least 12 items to match the loop.
     */
    private void initRv() {
        int[] iconIds={R.mipmap.image_bg_rectangle_01, R.mipmap.image_bg_rectangle_02, R.mipmap.image_bg_rectangle_03, R.mipmap.image_bg_rectangle_04, R.mipmap.image_bg_rectangle_05, R.mipmap.image_bg_rectangle_06,
                R.mipmap.image_bg_rectangle_07, R.mipmap.image_bg_rectangle_08, R.mipmap.image_bg_rectangle_09, R.mipmap.image_bg_rectangle_10, R.mipmap.image_bg_rectangle_11, R.mipmap.image_bg_rectangle_12};
        String[] names={"音频提取", "视频变速", "视频压缩", "图转视频", "音频拼接", "视频旋转", "背景音频", "视频倒放", "视频镜像", "视频水印", "提取视频", "转GIF"};
        // With every flag true, the filter below keeps all twelve entries in their original order.
        boolean[] shows={true,true,true,true,true,true,true,true,true,true,true,true};
        List<CutTypeEntity> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            CutTypeEntity entity = new CutTypeEntity();
            entity.setType("cut");
            entity.setMipmapID(iconIds[i]);
            entity.setName(names[i]);
            entity.setShow(shows[i]);
            // Names are not drawn in the grid, but they are still used to pick the action when an
            // item is tapped.
            entity.setShowName(false);
            list.add(entity);
        }
        // Only entries flagged shown reach the adapter, so grid positions are indexes into this
        // filtered list.
        List<CutTypeEntity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isShow()) {
                list1.add(list.get(i));
            }
        }

        // Twelve entries in four columns give three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter=new CutTypeAdapter(R.layout.item_type);
        mAdapter.setNewData(list1);
        recyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is assigned, because it registers the listener on that adapter.
        initOnClick();
    }

    /**
     * The codes here match those passed to requestPermission: 101–103 come from the header tiles
     * and 1001–1012 from the grid. An unmatched code does nothing.
     */
    @Override
    public void onPermissionsResult(int requestCode) {
        switch (requestCode) {
            case 101: {
                Intent intent = new Intent(getActivity(), Activity_PhotoScan.class);
                intent.putExtra("type", "addvideo");
                startActivity(intent);
                break;
            }
            case 102:
                Intent intent2 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent2.putExtra("type", "sizing");
                startActivity(intent2);
                break;
            case 103:
                Intent intent3 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent3.putExtra("type", "cut_time");
                startActivity(intent3);
                break;
            case 1001:
                Intent intent4 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent4.putExtra("type", "gain_audio");
                startActivity(intent4);
                break;
            case 1002:
                Intent intent5 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent5.putExtra("type", "video_pts");
                startActivity(intent5);
                break;
            case 1003:
                Intent intent6 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent6.putExtra("type", "cut_zip");
                startActivity(intent6);
                break;
            case 1004:
                Intent intent7 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent7.putExtra("type", "photo2video");
                startActivity(intent7);
                break;
            case 1005:
                // The only branch that opens the audio chooser instead of the media picker,
                // passing a "num" extra of 9.
                Intent intent8 = new Intent(getActivity(), Activity_ChooseAudio.class);
                intent8.putExtra("type", "add_audio");
                intent8.putExtra("num", 9);
                startActivity(intent8);
                break;
            case 1006:
                Intent intent9 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent9.putExtra("type", "video_rotation");
                startActivity(intent9);
                break;
            case 1007:
                Intent intent10 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent10.putExtra("type", "bg_audio");
                startActivity(intent10);
                break;
            case 1008:
                Intent intent11 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent11.putExtra("type", "upend_audio");
                startActivity(intent11);
                break;
            case 1009:
                Intent intent12 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent12.putExtra("type", "video_mirror");
                startActivity(intent12);
                break;
            case 1010:
                Intent intent13 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent13.putExtra("type", "addWatermark");
                startActivity(intent13);
                break;
            case 1011:
                Intent intent14 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent14.putExtra("type", "gain_video");
                startActivity(intent14);
                break;
            case 1012:
                Intent intent15 = new Intent(getActivity(), Activity_PhotoScan.class);
                intent15.putExtra("type", "2GIF");
                startActivity(intent15);
                break;
        }
    }

    private void initOnClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picks the action by display name, so a renamed entry that matches no case does
                // nothing. Example: position 3 holds "图转视频", giving code 1004, which opens the
                // picker with type "photo2video".
                switch (mAdapter.getData().get(position).getName()) {
                    case "图转视频":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1004);
                        break;
                    case "音频提取":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        break;
                    case "视频变速":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                        break;
                    case "视频压缩":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                        break;
                    case "音频拼接":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1005);
                        break;
                    case "视频旋转":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1006);
                        break;
                    case "背景音频":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1007);
                        break;
                    case "视频倒放":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1008);
                        break;
                    case "视频镜像":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1009);
                        break;
                    case "视频水印":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1010);
                        break;
                    case "提取视频":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1011);
                        break;
                    case "转GIF":
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1012);
                        break;
                }
            }
        });

    }


    /**
     * Header tiles map to codes 101, 102 and 103, which open the picker with "addvideo", "sizing"
     * and "cut_time".
     */
    @OnClick({R.id.rl_v1, R.id.rl_v2, R.id.rl_v3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_v1:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                break;
            case R.id.rl_v2:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                break;
            case R.id.rl_v3:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an analytics event each time the fragment resumes.
        MobclickAgent.onEvent(getActivity(), "feed_home");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs once the view exists; it fills the annotated fields and attaches the tile
        // click handlers.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the view fields and click listeners after the view is torn down.
        unbinder.unbind();
    }
}
