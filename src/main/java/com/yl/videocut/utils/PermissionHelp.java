/*
 * Gives static checks and prompts for storage and location access. On Android 11 (R) and later,
 * the read and write storage permissions count only when all-files access is also held, so the
 * storage checks combine runtime grants with isExternalStorageManager. checkPermission shows
 * AlertDialogs that lead either to the system permission request or to the all-files settings
 * screen. The result then reaches the activity through onRequestPermissionsResult or
 * onActivityResult under the given request code. The location helpers read LocationManager
 * provider states and can offer a dialog that opens location settings.
 */
package com.yl.videocut.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class PermissionHelp {

    /**
     * The request code used by checkPermission(Activity); the activity's result handler should
     * match on 5.
     */
    public static final int REQUEST_CODE = 5;
    /**
     * The storage pair checked by isPermissionGranted and requested together by
     * checkPermission(Activity).
     */
    private final static String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean isPermissionGranted(Activity activity) {
        // Below M, permissions are granted at install time, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            // Both runtime grants pass and the result now depends on the version. Below R this is
            // true; on R and later it also needs all-files access. For example, on R with both
            // granted but no manager access, it returns false.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
        }
        return true;
    }

    public static boolean checkPermissionEleven(String[] perameter) {
        // Matches the joined string form of the array, so it only reacts to WRITE. For example,
        // {READ_EXTERNAL_STORAGE} gives false even without manager access, and a null array
        // becomes "null" and gives false.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && Arrays.toString(perameter).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        return false;
    }

    public static boolean checkPermissionEleven(String s) {
        // Unlike the array form, this also matches READ_EXTERNAL_STORAGE.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(s))) {
            return true;
        }
        return false;
    }

    /**
     * Returns false as soon as a request starts; the answer arrives later in the activity's result
     * callback.
     */
    public static boolean checkPermission(Activity activity) {
        if (isPermissionGranted(activity)) {
            return true;
        }
        // Asks for both permissions even if one is already granted; the system only prompts for
        // the missing one.
        ActivityCompat.requestPermissions(activity, permission, REQUEST_CODE);
        return false;
    }

    public static boolean checkPermission(Activity activity, String per, int requese_code) {
        // The explanatory dialog is shown by default.
        return checkPermission(activity, per, requese_code, true);
    }

    /**
     * Returns true only when the permission is already usable. Every path that shows a dialog or
     * starts a request returns false, so callers must check again from their result callback.
     */
    public static boolean checkPermission(Activity activity, String per, int requese_code, boolean isShowRequestPermissionRationale) {
        // 文件读取需要区分 11之后
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(per)) && !Environment.isExternalStorageManager()) {
            //如果是11之后 并且是需要读写的权限，请求所有文件访问权限

            new AlertDialog.Builder(activity).setTitle("温馨提示")
                    .setMessage("当前手机版本需要‘授予所有文件的管理权限’ 否则将导致应用无法正常使用，请授予所需权限后使用。").
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's all-files access page. The outcome comes
                                    // back through onActivityResult with requese_code, not through
                                    // onRequestPermissionsResult.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivityForResult(intent, requese_code);
                                }
                            }).show();
            // Returns false even if the user goes on to grant access. Cancel only closes the
            // dialog.
            return false;
        }
        // Storage permissions reach this line only below R or when manager access is already held;
        // other permissions always use the normal runtime check.
        int checkPermission = ContextCompat.checkSelfPermission(activity, per);
        LogK.e("checkPermission=" + checkPermission + " 显示拒绝=" + isShowRequestPermissionRationale);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // This flag comes from the caller, not from shouldShowRequestPermissionRationale; it
            // only decides whether the explanatory dialog comes first.
            if (isShowRequestPermissionRationale) {
                new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("当前应用缺少必要权限，将导致应用无法正常使用。请授予所需权限。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system request starts only after the user taps the positive button.
                        ActivityCompat.requestPermissions(activity, new String[]{per}, requese_code);
                    }
                }).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{per}, requese_code);
            }
        }
        return false;
    }

    public static boolean justCheckPermission(Activity activity, String per) {
        // Read-only check that never prompts. WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE on R
        // and later also need isExternalStorageManager().
        if (ContextCompat.checkSelfPermission(activity, per) == PackageManager.PERMISSION_GRANTED && ((!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per) && !Manifest.permission.READ_EXTERNAL_STORAGE.equals(per)) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager())) {
            // For example, CAMERA granted gives true on any version, while READ_EXTERNAL_STORAGE
            // granted on R without manager access gives false.
            return true;
        }
        return false;
    }


    //检测定位服务是否开启
    public static boolean isLocServiceEnable(Context context) {
        boolean gps;
        boolean network;
        // The LocationManager comes from the given context and is used without a null check.
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // 获取GPS信息
        gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // False only when both the GPS and the network provider are off.
        return gps || network;
    }


    //弹出Dialog告知用户需要开启GPS
    public static void showLocServiceDialog(final Context context) {
        // Cancel casts the context to Activity and finishes it, so a non-Activity context throws
        // ClassCastException there.
        new AlertDialog.Builder(context).setTitle("手机未开启位置定位").setMessage("请在设置中将'位置定位'服务功能打开").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tries the location settings screen first, then the general settings screen; a
                // second failure is only printed.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Location settings activity not found, fall back to the general settings
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).show();
    }

    public interface success {
        void success();
    }


    //检查GPS是否开启
    public static boolean gpsIsOpen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    //检查网络定位是否开启
    public static boolean netWorkIsOpen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Looks at the network provider only, the counterpart of gpsIsOpen.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        return false;
    }
}
