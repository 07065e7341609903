/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife
 * and calls subclass hooks in lifecycle order: initArgs on attach, initWidget while the view is
 * created, then initData once it exists. It also runs a runtime-permission flow. requestPermission
 * stores the permissions and the request code, may first route through the all-files-access
 * settings screen, and then asks for the permissions. onPermissionsResult gets the stored code
 * only when every requested permission is granted.
 */
package com.yl.videocut.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yl.videocut.utils.LogK;
import com.yl.videocut.utils.PermissionDialog;
import com.yl.videocut.utils.PermissionHelp;

import java.util.Map;

/**
 * des:Fragment 封装
 */
public abstract class BaseFragment_New extends Fragment {

    /**
     * Set in onCreateView and cleared in onDetach, so it is null before the first view is created
     * and after detaching. The settings-intent callback in requestPermission reads it.
     */
    protected Activity activity;//Activity 提升为全局变量

    protected Unbinder unbinder;//ButterKnife解绑


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, before onCreate, so subclasses receive the arguments Bundle, which
        // may be null, before any view exists.
        initArgs(getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化的时候去加载Layout
        View root = inflater.inflate(getLayoutResId(), container, false);
        activity = getActivity();
        //初始化控件
        initWidget(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 执行数据加载
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initWidget(View root) {
        unbinder = ButterKnife.bind(this, root);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 进行解绑定操作
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * 初始化相关参数
     */
    protected void initArgs(Bundle bundle) {

    }

    /**
     * 得到当前界面的资源文件Id
     */
    public abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /*********************************动态权限申请*******************************************/
    String[] per = new String[]{};
    /**
     * Each requestPermission call replaces this value, and the grant callback passes back whatever
     * is stored.
     */
    int requestCode = 1000;
    protected void onPermissionsResult(int requestCode) {
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<String[]> launPermisssion = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            try {
                boolean allGranted =true;
                for (int i = 0; i < per.length;i ++) {
                    // A permission missing from the result map yields null and counts as denied,
                    // the same as false. If per is empty the loop never runs and allGranted stays
                    // true.
                    Boolean granted= result.get(per[i]);
                    if (!Boolean.TRUE.equals(granted)){
                        LogK.e("granted="+false);
                        allGranted = false;
                    }
                }
                LogK.e("allGranted="+allGranted);
                if (allGranted) {
                    onPermissionsResult(requestCode);
                } else {
                    new PermissionDialog(getActivity(), "reject_authorization", "权限申请结果", "您拒绝了权限申请，无法使用此功能，您可以点击'前往设置'打开权限").show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    });

    ActivityResultLauncher<Intent> intentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Below Android 11 this callback does nothing, so no permission request or dialog
            // follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    launPermisssion.launch(per);
                } else {
                    new PermissionDialog(getActivity(), "cancel_authorization", "权限申请结果", "您取消了授权所有文件的管理权限").show();
                }
            }
        }
    });

    protected void requestPermission(String[] permission, int requestCode) {
        this.requestCode = requestCode;
        this.per = permission;
        // Null or empty arrays are still stored but start nothing, so no callback fires.
        if (permission != null && permission.length > 0) {
            if (PermissionHelp.checkPermissionEleven(permission)) {
                // The dialog's success callback opens this app's all-files-access settings page,
                // and the outcome returns to intentResult.
                new PermissionDialog(getActivity(), new PermissionDialog.Listener() {
                    @Override
                    public void success() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intentResult.launch(intent);
                    }
                }).show();
            } else {
                launPermisssion.launch(per);
            }
        }
    }
}
