/*
 * Starts TTAdSdk once per process with a mediation config built from constants and a
 * channel-specific JSON asset, and records the outcome in initStatus. A single static InitCallBack
 * learns the result. If it is registered before the SDK answers, the init callback invokes it; if
 * it is registered afterwards, setInitCallBack replays the stored outcome at once. get returns the
 * SDK's ad manager.
 */
package com.yl.videocut.ad.manager;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.yl.videocut.app.Constant;
import com.yl.videocut.utils.LogK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTAdManagerHolder {

    /**
     * Set right after TTAdSdk.init is called, before its result arrives, so a second init is
     * skipped even if the first one later fails.
     */
    private static boolean sInit;
    private static int initStatus; //0未开启，1开启成功，2开启失败

    /**
     * Only one listener is kept, and registering another replaces it. The SDK callback notifies
     * whichever listener is set when it fires.
     */
    static InitCallBack initCallBack;

    public static void setInitCallBack(InitCallBack initCallBack) {
        TTAdManagerHolder.initCallBack = initCallBack;
        // Status 0 means there is no result yet, so nothing fires now and the SDK callback will
        // call this listener later. Status 1 or 2 replays success or error at once.
        if (initStatus != 0) {
            if (initStatus == 1) {
                initCallBack.success();
            } else {
                initCallBack.error();
            }
        }
    }

    public interface InitCallBack {
        void success();

        void error();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context){
        doInit(context);

    }

    private static void doInit(Context context) {
        if (!sInit) {
            // initStatus is stored before any listener is notified, so a listener registered later
            // still gets the outcome through setInitCallBack.
            TTAdSdk.init(context, buildConfig(context),new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogK.i("success: " + TTAdSdk.isInitSuccess());
                    initStatus = 1;
                    if (initCallBack != null) {
                        initCallBack.success();
                    }
                }
                @Override
                public void fail(int code, String msg) {
                    LogK.i("fail:  code = " + code + " msg = " + msg);
                    initStatus = 2;
                    if (initCallBack != null) {
                        initCallBack.error();
                    }
                }
            });
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        // The appId and the asset name both come from Constant.CSJ_APPID, so changing that id also
        // requires a matching site_config_ asset.
        TTAdConfig build = new TTAdConfig.Builder()
                .appId(Constant.CSJ_APPID)
                .appName(Constant.APP_NAME)
                .debug(false)
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(getUserInfoForSegment())
                        //自定义渠道jason并转化为对象
                        .setCustomLocalConfig(loadConfig(context))
                        .build())
                .build();
        return build;
    }


    //load Mediation local jason
    private static JSONObject loadConfig(Context context) {
        // The asset text comes from getJson. If the asset cannot be read or is not valid JSON, the
        // JSONException is caught and null goes into the mediation config.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(getJson("site_config_" + Constant.CSJ_APPID, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        // 配置用户信息
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();
        // Every segment field is a fixed literal except channel, which follows Constant.CHANNEL,
        // so every install on one channel reports the same profile.
        userInfoForSegment.setUserId("msdk-demo");
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel(Constant.CHANNEL);
        userInfoForSegment.setSubChannel("msdk-sub-channel");
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(customInfos);

        return userInfoForSegment;
    }

    private static TTCustomController getTTCustomController() {
        // Every override defers to the superclass, so this controller grants exactly what
        // TTCustomController allows by default.
        TTCustomController ttCustomController = new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                //是否允许SDK主动使用录音
                return super.isCanUsePermissionRecordAudio();
            }
        };
        return ttCustomController;
    }

    /**
     * Joins the asset's lines with no separator, which drops line breaks; JSON parsing tolerates
     * this. On an IOException, such as a missing file, it returns whatever was read so far.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
