/*
 * Static helpers for an Android app. They cover package and version lookups, screen and density
 * conversions, network and foreground checks, an alert dialog, intents to install an APK or share
 * a file, and video duration, rotation and MIME reads through MediaMetadataRetriever. They also
 * cover decimal formatting with BigDecimal, a temperature converter, clipboard and input guards,
 * and per-channel customer details decrypted from a string resource. The class keeps no fields,
 * and several methods print a failed lookup and return a default string or zero. multiply, result
 * and result2 first check their input with isNumberOrDot. stringForTime builds on
 * getVideoDuration, share on getMIMEType, and exitActivity on getAllActivity and
 * getCurrentActivity.
 */
package com.yl.videocut.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.yl.videocut.R;
import com.yl.videocut.app.Constant;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.main.bean.YlPolicyCompany;
import com.yl.videocut.utils.aes.AESSecurityUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtil {
    //获取手机当前分辨率
    public static int[] getScreenDispaly(Context context) {
        // Index 0 holds the width and index 1 the height, in pixels, as the default display
        // reports them; both follow the current rotation, so a phone held upright gives the
        // smaller number first.
        int a[] = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//手机屏幕的宽度
        int height = wm.getDefaultDisplay().getHeight();//手机屏幕的高度
        a[0] = width;
        a[1] = height;
        return a;
    }

    //获取AndroidMenifest.xml文件中的Application标签中的Label属性值
    public static String getAppName(Context context) {
        String content = "";
        try {
            // labelRes is the resource id of the manifest label; if the lookup or getString
            // throws, the error is printed and the empty string is returned.
            int res = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            content = context.getResources().getString(res);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }

    
    //获取AndroidMenifest.xml文件中的Application的packageName
    public static String getPackageName(Context context) {
        String content = "";
        try {
            // Reads the package name from the application info of this same package, so on success
            // it equals context.getPackageName(); any failure yields the empty string.
            content = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.packageName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }

    //versionName與versionCode
    public static String getAppVersionNameCode(Context context) {
        String content = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String versionCode = packageInfo.versionCode + "";
            // The result has the form versionName=<name> versionCode=<code>; a failed lookup
            // leaves the empty string.
            content = "versionName=" + versionName + " versionCode=" + versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 弹出不可取消的提示框，点击确定后标记退出并关闭当前Activity
     */
    public static void securitySD(final Activity mContext, final String title, final String message, final String ok) {
        // A null activity makes the call do nothing; otherwise the dialog is built on the UI
        // thread, so a worker thread may call this.
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title falls back to the default prompt title; a null message
                    // or button text becomes the empty string.
                    String mTitle = !TextUtils.isEmpty(title) ? title : "温馨提示";
                    String mMessage = !TextUtils.isEmpty(message) ? message : "";
                    String mOk = !TextUtils.isEmpty(ok) ? ok : "";
                    new AlertDialog.Builder(mContext)
                            .setTitle(mTitle)
                            .setMessage(mMessage)
                            .setPositiveButton(mOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The flag is set before finish, so code reading
                                    // Constant.ISKILLAPP after this activity closes sees the exit
                                    // request; back key and outside taps can't dismiss the dialog,
                                    // which leaves this button.
                                    Constant.ISKILLAPP = true;
                                    mContext.finish();
                                }
                            })
                            //点击返回键不能关闭
                            .setCancelable(false)
                            .create()
                            .show();
                }
            });
        }
    }




    /**
     * 安装apk
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces all flags, leaving only NEW_TASK on this branch; before N the
            // plain file URI is accepted.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 检测应用是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        try {
            // The first process whose name equals the package name decides: true only for
            // IMPORTANCE_FOREGROUND. No matching process, or any exception such as a null process
            // list, ends as false.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.processName.equals(context.getPackageName())) {
                    if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * True only on Android M and later when the active network reports NET_CAPABILITY_VALIDATED,
     * meaning the system confirmed internet access; older versions and null capabilities give
     * false.
     */
    public static boolean connectStatus(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            if (nc != null) {
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }



    /**
     * Wi-Fi is checked before mobile, so with both connected the answer is WIFI; a device without
     * mobile networking counts its state as UNKNOWN. The result is WIFI, GPRS or the no-connection
     * text.
     */
    public static String connectStatuType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State gprs = mobile == null ? NetworkInfo.State.UNKNOWN : mobile.getState();
        NetworkInfo.State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        LogK.e("当前的WiFi状态是" + wifi.toString());
        LogK.e("当前的GPRS状态是" + gprs.toString());
        if ("CONNECTED".equals(wifi.toString())) {
            return "WIFI";
        } else if ("CONNECTED".equals(gprs.toString())) {
            return "GPRS";
        } else {
            return "网络无连接";
        }
    }


    //获取所有Activity的集合
    public static ActivityInfo[] getAllActivity(Context context) {
        // Holds the activities declared in the manifest for this package, or null when the lookup
        // fails or none are declared.
        ActivityInfo[] result = null;
        PackageManager pManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            result = packageInfo.activities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //关闭activity
    public static void exitActivity(Context context) {
        //获取所有的Activity，非空判断
        ActivityInfo[] allActivity = getAllActivity(context);
        // Nothing to do when the manifest lookup failed or lists no activities.
        if (null == allActivity || allActivity.length <= 0)
            return;
        for (int i = 0; i < allActivity.length; i++) {
            String name = allActivity[i].name;
            LogK.e("mContext.getPackageName()=" + context.getPackageName());
            if (name.startsWith(context.getPackageName())) {   //筛选当前app中的activity
                // getCurrentActivity picks the first unpaused activity of the process whatever
                // name it is given, so each matching entry finishes the activity in that state at
                // the moment, if any.
                Activity currentActivity = getCurrentActivity(name);
                if (currentActivity != null)
                    currentActivity.finish();
                LogK.e("name=" + name);
            }
        }
    }



    //获取当前Activity
    private static Activity getCurrentActivity(String name) {
        // Reflection on android.app.ActivityThread: the static currentActivityThread() yields the
        // process instance, its mActivities map holds one record per activity, and the first
        // record whose paused field is false supplies the result. If a hidden member can't be
        // reached, the exception is printed and null returned.
        Class activityThreadClass;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities;

            activities = (Map) activitiesField.get(activityThread);
            // The map's iteration order decides which record wins when more than one is unpaused.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //hStr=价格乘 direct=总额或者折扣     point=保留小数点尾位数   first=先乘后取整
    public static String multiply(String hStr, double number) {
        // Defaults to direct rounding to two decimals without truncation.
        return multiply(hStr, number, true);
    }
    public static String multiply(String hStr, double number, boolean direct) {
        return multiply(hStr, number, direct, 2, false);
    }
    public static String multiply(String hStr, double number, int point) {
        return multiply(hStr, number, false, point, false);
    }
    public static String multiply(String hStr, double number, int point, boolean first) {
        // first true selects the branch that rounds to two places and then drops the fraction.
        return multiply(hStr, number, false, point, first);
    }
    /**
     * Returns "0" unless hStr passes isNumberOrDot and is above zero, so zero, negative or
     * non-numeric text, and whole numbers beyond int range written without a dot, all give "0".
     * point is applied only on the direct branch.
     */
    public static String multiply(String hStr, double number, boolean direct, int point, boolean first){
        String money = "0";
        if(isNumberOrDot(hStr)&&(new BigDecimal(hStr).doubleValue()>0)) {
            // new BigDecimal(double) takes the exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055…, so each branch rounds with setScale before converting.
            BigDecimal bigDecimal = new BigDecimal(hStr).multiply(new BigDecimal(number));
            LogK.e("bigDecimal="+bigDecimal);
            if(!first) {
                if (direct) {
                    // Example: "12.5" × 3 = 37.5, setScale(2) gives 37.50, and doubleValue prints
                    // "37.5", so trailing zeros vanish through the double.
                    money = bigDecimal.setScale(point, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                } else {
                    // Example: "2" × 0.1 is 0.2000000000000000111…, rounded to 10 places and
                    // printed as "0.2"; for "20" × 2 the double prints "40.0", the loop leaves
                    // "40." and the dot check yields "40".
                    money = bigDecimal.setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                    if (money.contains(".")) {
                        while (money.endsWith("0")) {
                            money = money.substring(0, money.length() - 1);
                        }
                    }
                    if (money.endsWith(".")) {
                        money = money.substring(0, money.length() - 1);
                    }
                }
            }else{
                //先乘后取
                BigDecimal result1 = new BigDecimal(hStr).multiply(new BigDecimal(number));
                LogK.e("result1= "+result1);
                // Rounds to two places, then only the text before the dot is kept: "12.5" × 3 →
                // 37.5 → "37", and a product of 2.996 → 3.0 → "3".
                double result2 = new BigDecimal(String.valueOf(result1)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                LogK.e("result2= "+result2);
                money =result2 + "";
                // Doubles of 10^7 and more print in E notation such as "1.0E7"; cutting at the dot
                // would lose the exponent, so those strings are returned whole.
                if (money.contains(".")&&(!money.contains("E"))){
                    LogK.e("3 "+money.indexOf("."));
                    money= money.substring(0,money.indexOf("."));
                }
            }
        }
        return money;
    }

    /**
     * 温度单位换算
     *
     * @param types 换算方向，如 "s_h"
     * @param temperature 待换算的温度
     * @return 保留两位小数的结果
     */
    public static String convertTemperature(String types, String temperature) {
        double result = 0;
        // result starts at 0, so an unknown key returns "0.0 "; a null types throws from the
        // string switch, and text Double.parseDouble rejects throws NumberFormatException.
        switch (types) {

            case "l_k":
                // The float literal 1.8f widens to 1.7999999523162842, so cases using it differ
                // from an exact 1.8 in far digits that the final two-place rounding normally
                // hides.
                result = Double.parseDouble(temperature) / 1.8f;
                break;
            case "l_h":
                result = Double.parseDouble(temperature) - 459.67;
                break;
            case "l_s":
                result = (Double.parseDouble(temperature) - 32f - 459.67) / 1.8f;
                break;
            case "k_l":
                result = Double.parseDouble(temperature) * 1.8f;
                break;
            case "k_h":
                result = Double.parseDouble(temperature) * 1.8f - 459.67;
                break;
            case "k_s":
                result = Double.parseDouble(temperature) - 273.15;
                break;

            case "h_l":
                result = Double.parseDouble(temperature) + 459.67;
                break;
            case "h_k":
                result = (Double.parseDouble(temperature) + 459.67) / 1.8;
                break;
            case "h_s":
                // Example: "212" → (212 − 32) / 1.8 = 100.0.
                result = (Double.parseDouble(temperature) - 32f) / 1.8;
                break;

            case "s_l":
                result = Double.parseDouble(temperature) * 1.8f + 32f + 459.67;
                break;
            case "s_k":
                result = Double.parseDouble(temperature) + 273.15;
                break;
            case "s_h":
                // Example: "100" → 100 × 1.8f + 32 = 211.9999952… → rounded to 212.0 → "212.0 ".
                result = Double.parseDouble(temperature) * 1.8f + 32f;
                break;

            case "lie_k":
                result = Double.parseDouble(temperature)*1.25f + 273.15;
                break;
            case "lie_l":
                result = Double.parseDouble(temperature) * 2.25f + 32f + 459.67;
                break;
            case "lie_h":
                result = Double.parseDouble(temperature) * 2.25f+32f;
                break;

            case "lie_s":
                result = 1.25f*Double.parseDouble(temperature);
                break;
            case "h_lie":
                result = (Double.parseDouble(temperature) - 32f) / 2.25f;
                break;
            case "l_lie":
                result =  ((Double.parseDouble(temperature) - 32f) - 459.67 )/2.25f;
                break;
            case "k_lie":
                result =  (0.8f*(Double.parseDouble(temperature) - 273.15));
                break;
            case "s_lie":
                result =  0.8f*Double.parseDouble(temperature);
                break;

            default:
                break;
        }

        // Going through String.valueOf rounds the printed decimal of the double half-up rather
        // than its binary value; the string always ends with a space, e.g. "37.78 ".
        return new BigDecimal(String.valueOf(result)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " ";

    }


    /**
     * "3.14159" → 3.14 → "3.14"; "2" → 2.00 → "2.0", since doubleValue drops trailing zeros; input
     * failing isNumberOrDot returns "0".
     */
    public static String result(String orderNum) {

        String hcount = "0";
        if(AppUtil.isNumberOrDot(orderNum)) {
            BigDecimal bigDecimal = new BigDecimal(orderNum);
            hcount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        }
        return hcount;
    }

    public static String result2(String orderNum){
        String hcount = "0.00";
        if(AppUtil.isNumberOrDot(orderNum)) {
            BigDecimal bigDecimal = new BigDecimal(orderNum);
            // new BigDecimal(1.0) is exactly one, so value and scale are unchanged.
            BigDecimal bigDecimal2 = bigDecimal.multiply(new BigDecimal(1.0));
            hcount = bigDecimal2.setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
        }

        // Rounding to three places and cutting the last digit truncates the third place: "3.1459"
        // → "3.146" → "3.14", "2" → "2.000" → "2.00"; the non-numeric default "0.00" comes out
        // "0.0".
        hcount=hcount.substring(0, hcount.length()-1);
        if (hcount.endsWith(".")){
            hcount=hcount.substring(0, hcount.length()-1);
        }
        return hcount;
    }


    /**
     * '12' and '1.5' pass; '1e5', 'NaN' and the empty string fail, because a double-only parse
     * also needs a dot.
     */
    public static boolean isNumberOrDot(String str) {

        return isInteger(str) || isDouble(str);

    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            // Text such as '1e5' or 'Infinity' parses but has no dot, so it is rejected here.
            if (str.contains(".")) return true;
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void copy(Context context,String content){
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries plain text under the fixed label "Label"; a failure of the
            // clipboard service is printed, not thrown.
            ClipData clipData =ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(clipData);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void toAmount(EditText editText){
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Works on the trimmed field text, and the setText calls below write that
                    // trimmed text back.
                    String inputText = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(inputText)) {
                        //判断是否首位为"."
                        if (inputText.startsWith(".")) {
                            //补0
                            editText.setText("0.");
                            // setText re-enters this watcher at once, so each rewrite must yield
                            // text the next pass leaves alone; the checks after this block still
                            // use the old inputText.
                            editText.setSelection(editText.getText().toString().length());
                        }
                        //判断是否有小数点
                        if (inputText.contains(".")) {
                            //只保存两位小数的处理
                            int des = inputText.indexOf(".");
                            String calculateEveryNumber = inputText.substring(des);//截取小数点后输入的
                            // The tail includes the dot, so more than three characters means more
                            // than two decimals: "12.345" → tail ".345" → "12.34", and the
                            // re-entered pass sees ".34" and stops.
                            if (calculateEveryNumber.length() > 3) {
                                String strEveryInput = inputText.substring(0, inputText.indexOf("."));//小数点前输入的
                                //只保存两位小数
                                editText.setText(strEveryInput + calculateEveryNumber.substring(0,3));
                                // setText moves the cursor to the start, so it is put back at the
                                // end.
                                editText.setSelection(editText.getText().toString().length());
                            }
                        }
                    }
                }
            });

    }

    public static String getAppVersionName(Context context){
        // Falls back to "1" rather than the empty string when the lookup fails.
        String content = "1";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            content = packageInfo.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String getAppVersionCode(Context context){
        String content = "1";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is turned into text; failure keeps "1".
            content = packageInfo.versionCode + "";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }


    public static int px2dip(Context context, float number) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 45 px
        // at density 2.0 → 22.5 + 0.5 → 23 dp.
        return (int) (number / scale + 0.5f);
    }

    public static  int dip2px(Context context, float number) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 → 27.5 + 0.5 → 28 px.
        return (int) (number * scale + 0.5f);
    }

    public static int dip2px( float number) {
        // Same conversion through the application context, for callers without a Context;
        // MyApplication.getContext() must already return one.
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (number * scale + 0.5f);
    }


    /**
     * @return 返回视频时长，失败时返回0
     */
    public static int getVideoDuration(String mVideoPath) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(mVideoPath);
            // Duration is text in milliseconds; if it is missing, parseInt throws and the method
            // returns 0, as it does for an unreadable path.
            String temp = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长
            mediaMetadataRetriever.release();
            return Integer.parseInt(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * ffmpeg turns frames stored with a rotation upright, so a quarter turn (90 or 270) swaps the
     * sides it writes.
     */
    public static boolean isQuarterTurned(MediaMetadataRetriever retriever) {
        // A missing rotation entry is null and counts as not turned, as do 0 and 180.
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        return "90".equals(rotation) || "270".equals(rotation);
    }

    /**
     * 把视频时长格式化为 时:分:秒 或 分:秒，type为"hm"时先把毫秒换算成秒
     */
    public static String stringForTime(String mVideoPath, String type) {
        // With type "hm" milliseconds become whole seconds; any other type takes the raw value as
        // seconds. Example with "hm": 3725000 ms → 3725 s → 1 h, 62 % 60 = 2 min, 5 s → "1:02:05";
        // 65000 ms → "01:05"; a failed read gives "00:00".
        int timeMs = getVideoDuration(mVideoPath);
        if ("hm".equals(type)) {
            timeMs = timeMs/1000;
        }
        int totalSeconds = timeMs % 60;
        int minutes = (timeMs / 60) % 60;
        int hours = timeMs / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, totalSeconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, totalSeconds);
        }
    }

    /**
     * 分享文件
     *
     * @param context
     * @param pdfFile
     */
    public static void share(Context context, File pdfFile) {
        Uri shareUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a content URI from the same ".provider" authority as installApk is
            // required.
            shareUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", pdfFile);
        } else {
            shareUri = Uri.fromFile(pdfFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType(getMIMEType(new File(pdfFile.getAbsolutePath())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The check keeps startActivity from throwing ActivityNotFoundException when nothing
        // accepts ACTION_SEND for this type; NEW_TASK lets a non-Activity context start it.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            LogK.e("没有可以处理该pdf文件的应用");
        }
    }

    private static String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getPath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (null == fName)
            return type;
        try {
            retriever.setDataSource(fName);
            type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            retriever.release();
        }catch (RuntimeException e){

        }catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }


    //客户信息
    public static String getCompanyName(Context context) {
        String company = "";

        // Decrypts the R.string.companys resource with AESSecurityUtil, parses it as a JSON array
        // of YlPolicyCompany and takes the company of the first entry whose remark contains the
        // channel from MyApplication.getChannel(); no match or an empty list gives the empty
        // string. Each call repeats the decrypt and parse, as getAddress and getPhone do.
        String companys = context.getResources().getString(R.string.companys);
        String decryptYlPolicyCompanys = AESSecurityUtil.getInstance().decrypt(companys);
        List<YlPolicyCompany> list  = JSON.parseArray(decryptYlPolicyCompanys, YlPolicyCompany.class);
        if (null != list && list.size() > 0) {
            for (YlPolicyCompany p :list) {
                String channel = MyApplication.getChannel();
                // contains is a substring test, so a remark listing several channels matches any
                // of them, and list order settles which entry is used.
                if (p.getRemark().contains(channel)) {
                    company = p.getCompany();
                    break;
                }
            }
        }
        return company;
    }

    //客户信息
    public static String getAddress(Context context) {
        String address = "";
        // Same lookup as getCompanyName, returning the address of the first entry whose remark
        // contains the channel.
        String companys = context.getResources().getString(R.string.companys);
        String decryptYlPolicyCompanys =  AESSecurityUtil.getInstance().decrypt(companys);
        List<YlPolicyCompany> list  = JSON.parseArray(decryptYlPolicyCompanys, YlPolicyCompany.class);
        if (null != list && list.size() > 0) {
            for (YlPolicyCompany p :list) {
                String channel = MyApplication.getChannel();
                if (p.getRemark().contains(channel)) {
                    address = p.getAddress();
                    break;
                }
            }
        }

        return address;
    }

    //客户信息
    public static String getPhone(Context context) {
        String phone = "";

        // Same lookup again, returning the phone field.
        String companys = context.getResources().getString(R.string.companys);
        String decryptYlPolicyCompanys = AESSecurityUtil.getInstance().decrypt(companys);
        List<YlPolicyCompany> list  = JSON.parseArray(decryptYlPolicyCompanys, YlPolicyCompany.class);
        if (null != list && list.size() > 0) {
            for (YlPolicyCompany p :list) {
                String channel = MyApplication.getChannel();
                if (p.getRemark().contains(channel)) {
                    phone = p.getPhone();
                    break;
                }
            }
        }
        return phone;
    }







    public static boolean regexPhoneNum(String phone) {

        // Null or empty is rejected before matching. The pattern needs exactly 11 digits: a
        // leading 1, a second digit from 3 to 9, then nine more; a second digit of 0 to 2 or any
        // other length fails.
        if (TextUtils.isEmpty(phone)) return false;

       String regex = "^1[3-9]\\d{9}$";
        return phone.matches(regex);

    }

}
