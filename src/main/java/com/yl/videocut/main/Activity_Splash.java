/*
 * Launch screen that handles privacy consent, then loads remote ad configuration before opening
 * the guide or the main screen. On first run a consent dialog is shown, and agreeing saves a
 * preference flag so later launches skip straight to toMain. toMain starts a one-second timer
 * through the message handler and requests the ad config. The parsed response sets static Constant
 * switches for each ad position. Depending on the overall status and the ad_open resource, the
 * screen then shows a splash ad, waits a fixed delay, or shows a stop notice. Every path that
 * moves on ends in to_main, which finishes this activity.
 */
package com.yl.videocut.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.ad.Ad_Splash_Utils;
import com.yl.videocut.ad.activity.AdSplashActivity;
import com.yl.videocut.ad.inter.UserInfo;
import com.yl.videocut.ad.inter.bean.BeanAd;
import com.yl.videocut.ad.manager.TTAdManagerHolder;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.app.Constant;
import com.yl.videocut.app.GDOpenHelper;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.db.DaoMaster;
import com.yl.videocut.db.DaoSession;
import com.yl.videocut.main.activity.Activity_Guide;
import com.yl.videocut.main.mine.Activity_Teamwork;
import com.yl.videocut.main.mine.Activity_WebView;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.LogK;
import com.yl.videocut.utils.SpManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Splash extends Activity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    private Ad_Splash_Utils mAdSplashManager;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    long delayMillis = 2500;

    /**
     * Runs on the main thread. what 1 requests the ad config using msg.obj as the type string,
     * what 2 starts the timer, and other codes are only logged. The log line casts obj to String,
     * so obj must be a String or null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogK.e("msg.what=" + msg.what + " (String) msg.obj=" + ((String) msg.obj));

            switch (msg.what) {

                case 1: {
                    getAD_CSJ((String) msg.obj);
                    break;
                }

                case 2: {
                    startTimerTask();
                    break;
                }

            }

        }
    };

    /**
     * Stays null until startTimerTask schedules the timer, and then serves as the guard that stops
     * a second timer being created.
     */
    TimerTask task = null;

    /**
     * Timer period in seconds, multiplied by 1000 when scheduling.
     */
    long time = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Builds a drawable name of the form a_<CHANNEL>_kaipin. getIdentifier returns 0 if no
        // such drawable exists, and a background resource of 0 leaves the image with no
        // background.
        String channelId = "a_" + Constant.CHANNEL + "_" + "kaipin";

        int kaipin = getResources().getIdentifier(channelId, "drawable", getPackageName());

        ivSplash.setBackgroundResource(kaipin);

        run_start();
    }

    private void run_start() {

        SharedPreferences sharedPreferences = SpManager.startRead(this, Constant.SP_NAME);
        // The flag is written only by the agree button in startSecurity, so the dialog appears on
        // every launch until the user agrees.
        boolean open_no_first = sharedPreferences.getBoolean("open_no_first", false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (open_no_first) {
                    toMain();
                } else {
                    startSecurity();
                }
            }
        }, 100);

    }

    /**
     * 隐私协议授权
     */
    private void startSecurity() {
        // Because it is not cancelable, the dialog closes only through the agree or disagree
        // image.
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_activity_sercurity, null);
        TextView tv_sercurity = view.findViewById(R.id.tv_sercurity);
        ImageView iv_agree = view.findViewById(R.id.iv_agree);
        ImageView iv_disagree = view.findViewById(R.id.iv_disagree);

        SpannableStringBuilder ssb = new SpannableStringBuilder(tv_sercurity.getText());
        // Span offsets are fixed character ranges with exclusive ends (65 to 71 and 72 to 78), so
        // they depend on the exact text in the layout string. They must be moved if that text
        // changes, and setSpan throws if the text is shorter than 78 characters.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF60BAFF")), 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF60BAFF")), 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        tv_sercurity.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new TextClick(), 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextClick2(), 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_sercurity.setText(ssb);
        //设置点击背景透明或者颜色
        tv_sercurity.setHighlightColor(Color.parseColor("#00ffffff"));


        iv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without agreeing writes no flag, so the dialog shows again on the next
                // launch.
                dialog.dismiss();
                finish();
            }
        });

        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved with commit, which writes synchronously, before toMain, so the
                // consent is stored before the ad request starts.
                MyApplication.getInstances().agreeSercurity();
                dialog.dismiss();
                SharedPreferences.Editor sharedPreferences = SpManager.startWrite(Activity_Splash.this, Constant.SP_NAME);
                sharedPreferences.putBoolean("open_no_first", true);
                sharedPreferences.commit();
                MobclickAgent.onEvent(Activity_Splash.this, "agree_security");
                toMain();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 可点击
     */
    private class TextClick extends ClickableSpan {
        /**
         * Opens Activity_Teamwork. updateDrawState sets only the color and skips the base class,
         * so the link text is drawn without the default underline.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Activity_Splash.this, Activity_Teamwork.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint p) {
            p.setColor(Color.parseColor("#0C7CD8"));//设置文字颜色

        }
    }

    /**
     * 可点击
     */
    private class TextClick2 extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // Opens Activity_WebView with a type of assets and a title extra, which that screen
            // reads.
            Intent intent = new Intent(Activity_Splash.this, Activity_WebView.class);
            intent.putExtra("type", "assets");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint p) {
            p.setColor(Color.parseColor("#0C7CD8"));//设置文字颜色

        }
    }

    private void initDb() {

        // Any failure opening yl.db or creating the session is printed and swallowed.
        try {
            GDOpenHelper gdOpenHelper = new GDOpenHelper(this, "yl.db");
            SQLiteDatabase db = gdOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();

            MyApplication g = new MyApplication();
            g.setDaoSession(daoSession);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toMain() {
        // The timer start is queued on the handler, while the ad request below runs immediately,
        // so the request is issued before the timer starts.
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);

        getAD_CSJ("1");
    }

    private void to25Main(long delayMillis) {

        // Hopping to the UI thread first matters because callers include network callbacks. A
        // no-argument Handler must be created on a thread with a Looper, and here it is bound to
        // the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        to_main();
                    }
                }, delayMillis);
            }
        });

    }


    /**
     * 每秒检查一次前后台状态，前台时倒计时，切到后台时按计时决定是否展示开屏广告
     */
    public void startTimerTask() {
        // The null check on task keeps repeated calls from creating more than one timer. Nothing
        // in this class cancels the timer, so it keeps ticking after the splash has finished.
        if (task == null) {
            Timer timer = new Timer();
            // First tick runs immediately, then once every time * 1000 = 1000 ms on the Timer's
            // own thread; each tick's work moves to the UI thread below.
            timer.schedule(task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // In the foreground, Constant.time_Foreground counts down by one per
                            // tick while it is between 1 and 180, and stops at 0.
                            if (AppUtil.isRunningForeground(Activity_Splash.this)) {
                                if (Constant.time_Foreground <= 180 && Constant.time_Foreground > 0) {
                                    Constant.time_Foreground--;
                                }
                            } else {
                                // In the background, a splash ad is considered only if the counter
                                // has dropped to 152 or lower, meaning at least 28 foreground
                                // ticks since the last reset. For example, 30 s in the foreground
                                // gives 180 - 30 = 150, which qualifies. 10 s gives 170, which
                                // does not.
                                if (Constant.time_Foreground >= 0 && Constant.time_Foreground <= 180 - 28) {
                                    // b_isShow is set before the launch, so while it stays true
                                    // later ticks start no further ad screen.
                                    if (!Constant.b_isShow) {
                                        Constant.b_isShow = true;
                                        if (new ADUtils("GMSplashAd", Activity_Splash.this).regex()) {
                                            Intent intent = new Intent(Activity_Splash.this, AdSplashActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (Constant.time_Foreground <= 180) {

                                    }
                                }
                                // Every background tick resets the counter to 180, whether or not
                                // an ad was shown, so the next foreground period counts from the
                                // start again.
                                Constant.time_Foreground = 180;
                            }
                        }
                    });
                }
            }, 0, time * 1000);
        }
    }


    private void getAD_CSJ(String adType) {
        UserInfo userInfo = new UserInfo();
        userInfo.getAdvertising(adType, new UserInfo.Success() {
            @Override
            public void Success(String info, String msg) {
                BeanAd entity;

                try {
                    Gson gson = new Gson();
                    // A parse exception is caught below and falls back to to25Main(1000). The
                    // result is then used on the UI thread.
                    entity = gson.fromJson(info, BeanAd.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constant.REQUEST_AD_SWITCH = true;
                            // The config is accepted only if code is 0 and data carries a
                            // non-empty position list. Otherwise ADVERTISING_CSJ is turned off and
                            // navigation continues after 1000 ms.
                            if (entity.getCode() == 0 && entity.getData() != null && entity.getData().getPosStatus() != null && entity.getData().getPosStatus().size() > 0) {

                                List<BeanAd.Data.PosStatus> posStatusList = entity.getData().getPosStatus();
                                for (int i = 0; i < posStatusList.size(); i++) {

                                    // For each known position key, status 0 switches the matching
                                    // Constant flag on and any other status switches it off.
                                    // Unknown keys are skipped, and if a key repeats, the last
                                    // entry wins.
                                    switch (posStatusList.get(i).getPositionKey()) {

                                        case "GMRewardAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMRewardAd = true;
                                            } else {
                                                Constant.GMRewardAd = false;
                                            }
                                            break;
                                        }

                                        case "GMDrawAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMDrawAd = true;
                                            } else {
                                                Constant.GMDrawAd = false;
                                            }
                                            break;
                                        }

                                        case "GMBannerAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMBannerAd = true;
                                            } else {
                                                Constant.GMBannerAd = false;
                                            }
                                            break;
                                        }

                                        case "GMSplashAd": {

                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMSplashAd = true;
                                            } else {
                                                Constant.GMSplashAd = false;
                                            }
                                            break;
                                        }

                                        case "GMNativeAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMNativeAd = true;
                                            } else {
                                                Constant.GMNativeAd = false;
                                            }
                                            break;
                                        }

                                        case "GMFullVideoAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMFullVideoAd = true;
                                            } else {
                                                Constant.GMFullVideoAd = false;
                                            }

                                            break;
                                        }

                                        case "GMInterstitialFullAd": {
                                            if (posStatusList.get(i).getStatus() == 0) {
                                                Constant.GMInterstitialFullAd = true;
                                            } else {
                                                Constant.GMInterstitialFullAd = false;
                                            }
                                            break;
                                        }

                                    }

                                }

                                // Any data status other than 0 shows the app_stop_info notice
                                // through AppUtil.securitySD, and no navigation to the next screen
                                // starts from this method.
                                if (entity.getData().getStatus() == 0) {

                                    // When ad_open is true, nothing proceeds until the ad SDK init
                                    // callback fires. Success shows the splash ad on the UI
                                    // thread, and error moves on after 500 ms. When ad_open is
                                    // false, the screen moves on after 1500 ms.
                                    if (getResources().getBoolean(R.bool.ad_open)) {

                                        TTAdManagerHolder.setInitCallBack(new TTAdManagerHolder.InitCallBack() {
                                            @Override
                                            public void success() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        toAD();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void error() {
                                                toDmMain(500);
                                            }
                                        });

                                    } else {
                                        toDmMain(1500);
                                    }
                                } else {
                                    String mFeedbackMsg = getResources().getString(R.string.app_stop_info);
                                    AppUtil.securitySD(Activity_Splash.this, "温馨提示", mFeedbackMsg, "确定并退出");
                                }

                            } else {
                                Constant.ADVERTISING_CSJ = false;
                                to25Main(1000);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    to25Main(1000);
                }


            }

            @Override
            public void fail(int cod, String msg) {
                // A request failure falls back to the same 1000 ms path as an invalid response.
                to25Main(1000);
            }
        });
    }


    /**
     * 延迟指定时间后进入主页
     */
    private void toDmMain(long delayMillis) {

        // Same UI-thread hop and delayed to_main as to25Main, because it is also called from the
        // SDK init error callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        to_main();
                    }
                }, delayMillis);
            }
        });

    }


    private void toAD() {
        // The manager is kept in a field so onDestroy can release it. When the ad finishes, its
        // listener logs an event and moves on after the delay the manager reports.
        mAdSplashManager = new Ad_Splash_Utils(this, mSplashContainer, new Ad_Splash_Utils.Listener() {
            @Override
            public void success(long delayMillis) {
                MobclickAgent.onEvent(Activity_Splash.this, "splash_ad_finish");
                toDmMain(delayMillis);
            }
        });
    }

    private void to_main() {

        SharedPreferences sp = SpManager.startRead(MyApplication.getContext(), Constant.SP_NAME);
        // The guide appears only when Constant.GUIDE_SHOW is on and the no_open_guide preference
        // has not been set.
        boolean no_open_guide = sp.getBoolean("no_open_guide", false);
        if (Constant.GUIDE_SHOW && !no_open_guide) {
            MobclickAgent.onEvent(this, "into_guide");
            startActivity(new Intent(Activity_Splash.this, Activity_Guide.class));
            // Both branches finish the splash, so back from the next screen does not return here.
            finish();
        } else {
            MobclickAgent.onEvent(this, "into_main");
            startActivity(new Intent(Activity_Splash.this, Activity_Main.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ad views from the container before releasing the ad manager. Both steps are
        // null-checked because the activity can be destroyed before toAD has run.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }



        if (mAdSplashManager != null) {
            mAdSplashManager.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is swallowed on this screen, so the user cannot leave during the consent dialog or
        // while the config is loading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
