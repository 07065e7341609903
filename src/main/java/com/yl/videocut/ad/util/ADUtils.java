/*
 * Decides whether an ad placement of a given type may be shown, using switch flags held as static
 * fields on Constant. The constructor runs regex() at once. If the remote switches are not loaded
 * yet, regex() returns false and starts a two-step request chain. getPlatform() finds the platform
 * id whose name matches ADVERTISING_CSJ_NAME and passes it through the handler to getAD_CSJ().
 * getAD_CSJ() writes each placement flag and then sets REQUEST_AD_SWITCH, so later regex() calls
 * answer from those flags. The state is static, so every instance reads and writes the same
 * values.
 */
package com.yl.videocut.ad.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yl.videocut.R;
import com.yl.videocut.ad.inter.UserInfo;
import com.yl.videocut.ad.inter.bean.BeanAd;
import com.yl.videocut.ad.inter.bean.BeanAdPlatform;
import com.yl.videocut.app.Constant;
import com.yl.videocut.utils.AppUtil;

import java.util.List;

public class ADUtils {
    /**
     * Cast from the constructor argument, so the caller must pass an Activity; any other Context
     * throws ClassCastException.
     */
    private Activity mContext;
    /**
     * Placement key matched in regex(), such as "GMNativeAd"; a key outside the switch counts as
     * enabled.
     */
    private String type;

    public ADUtils(String type, Context mContext) {
        this.mContext = (Activity) mContext;
        this.type = type;
        // Called for its side effect: if the switches are not loaded, this starts the fetch.
        regex();
    }

    /**
     * Returns true only when the switches are loaded, ADVERTISING_CSJ is on, FORCE_AD is off and
     * this type's flag is on. Example: with type "GMBannerAd", REQUEST_AD_SWITCH, ADVERTISING_CSJ
     * and GMBannerAd true and FORCE_AD false, the result is true; if GMBannerAd is false, it is
     * false. Each call also clears Constant.b_isShow.
     */
    public boolean regex() {
        Constant.b_isShow = false;
        if (Constant.REQUEST_AD_SWITCH) {
            boolean isSwitch = true;
            switch (type) {
                case "GMSplashAd":
                    isSwitch = Constant.GMSplashAd;
                    break;
                case "GMNativeAd":
                    isSwitch = Constant.GMNativeAd;
                    break;
                case "GMDrawAd":
                    isSwitch = Constant.GMDrawAd;
                    break;
                case "GMBannerAd":
                    isSwitch = Constant.GMBannerAd;
                    break;
                case "GMFullVideoAd":
                    isSwitch = Constant.GMFullVideoAd;
                    break;
                case "GMRewardAd":
                    isSwitch = Constant.GMRewardAd;
                    break;
                case "GMInterstitialFullAd":
                    isSwitch = Constant.GMInterstitialFullAd;
                    break;
                default:
                    isSwitch = true;
            }
            return Constant.ADVERTISING_CSJ && !Constant.FORCE_AD && isSwitch;
        } else {
            // REQUEST_AD_SWITCH turns true only inside getAD_CSJ, so every call made before a
            // reply arrives starts another fetch.
            getPlatform();
        }

        return false;
    }

    /**
     * Posts the id of every entry that has a non-empty id and a name equal to
     * ADVERTISING_CSJ_NAME, so several matches lead to several getAD_CSJ calls. A failed request
     * or a parse error leaves the switches unloaded.
     */
    private void getPlatform() {
        new UserInfo().getAdPlatform("", new UserInfo.Success() {
            @Override
            public void Success(String json, String result) {
                try {
                    BeanAdPlatform bean = new Gson().fromJson(json, BeanAdPlatform.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (!TextUtils.isEmpty(bean.getData().get(i).getName()) && !TextUtils.isEmpty(bean.getData().get(i).getId()) &&
                                    bean.getData().get(i).getName().equals(Constant.ADVERTISING_CSJ_NAME)) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = bean.getData().get(i).getId();
                                handler.sendMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int fail_code, String result) {

            }
        });
    }

    private void getAD_CSJ(String plateNum) {
        new UserInfo().getAdvertising(plateNum, new UserInfo.Success() {
            @Override
            public void Success(String json, String result) {
                try {
                    BeanAd bean = new Gson().fromJson(json, BeanAd.class);
                    // Flags are updated only for a code-0 reply with a non-empty position list;
                    // any other reply turns the whole platform off through ADVERTISING_CSJ.
                    if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getPosStatus() != null && bean.getData().getPosStatus().size() > 0) {
                        List<BeanAd.Data.PosStatus> list = bean.getData().getPosStatus();
                        for (int i = 0; i < list.size(); i++) {
                            // Status 0 enables a placement and any other status disables it; keys
                            // not listed leave every flag untouched.
                            switch (list.get(i).getPositionKey()) {
                                case "GMSplashAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMSplashAd = true;
                                    } else {
                                        Constant.GMSplashAd = false;
                                    }
                                    break;
                                case "GMNativeAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMNativeAd = true;
                                    } else {
                                        Constant.GMNativeAd = false;
                                    }
                                    break;
                                case "GMDrawAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMDrawAd = true;
                                    } else {
                                        Constant.GMDrawAd = false;
                                    }
                                    break;
                                case "GMBannerAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMBannerAd = true;
                                    } else {
                                        Constant.GMBannerAd = false;
                                    }
                                    break;
                                case "GMFullVideoAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMFullVideoAd = true;
                                    } else {
                                        Constant.GMFullVideoAd = false;
                                    }
                                    break;
                                case "GMRewardAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMRewardAd = true;
                                    } else {
                                        Constant.GMRewardAd = false;
                                    }
                                    break;
                                case "GMInterstitialFullAd":
                                    if (list.get(i).getStatus() == 0) {
                                        Constant.GMInterstitialFullAd = true;
                                    } else {
                                        Constant.GMInterstitialFullAd = false;
                                    }
                                    break;
                            }
                        }
                        // A non-zero overall status shows the stop prompt from
                        // R.string.app_stop_info, after the placement flags have already been
                        // applied.
                        if (bean.getData().getStatus() != 0) {
                            String msg = mContext.getResources().getString(R.string.app_stop_info);
                            AppUtil.securitySD(mContext, "温馨提示", msg, "确定并退出");
                        }
                    } else {
                        Constant.ADVERTISING_CSJ = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so even a reply that failed to parse marks the
                // switches as loaded; only the fail callback leaves them unloaded.
                Constant.REQUEST_AD_SWITCH = true;
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds this
     * ADUtils; what 1 carries the platform id as a String.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getAD_CSJ((String) msg.obj);
            }
        }
    };
}
