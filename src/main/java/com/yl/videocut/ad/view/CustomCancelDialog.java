/*
 * Shows a full-width confirmation dialog that can also act as a text input, a rename prompt or a
 * loading state, chosen by s_type, and can carry a native feed ad. When the dialog is created,
 * setViews() builds the layout and asks ADUtils whether the "GMNativeAd" placement is enabled. If
 * it is, the dialog becomes non-cancelable and loads an ad into the feed container. The two image
 * buttons get their click handlers only after delayMillis, so with an ad shown the user cannot
 * leave until the delay has passed. Which callback a click reaches depends on which constructor
 * set its listener.
 */
package com.yl.videocut.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yl.videocut.R;
import com.yl.videocut.ad.Ad_Feed_Utils;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.app.Constant;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.utils.GlideLoadUtils;

public class CustomCancelDialog extends Dialog {

    /**
     * The caller's opt-out for the feed ad; when false, the buttons respond at once.
     */
    private boolean showAD = true;

    private Context mContext;
    private View contentView;
    private LayoutInflater inflater;
    private Listener listener;

    private ListenerCut listenerCut;
    /**
     * Kept when a constructor gets an empty message; constructors without that check store msg as
     * it is, null included.
     */
    private String s_content = "请确定";
    private String s_title = "";
    /**
     * Selects the layout mode in setViews(): empty, "input", "clip" or "rename"; only the
     * input-listener constructor sets it.
     */
    private String s_type = "";
    private String s_content_hint = "";
    private boolean showCancelButton = true;
    private TextView tvContent;
    private Listener_Input listener_input;
    private Listener_Clip listener_clip;

    private FrameLayout mFeedContainer;

    public CustomCancelDialog(Context context, String msg, boolean showCancelButton) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.showCancelButton = showCancelButton;
        this.s_content = msg;
        inflater = LayoutInflater.from(context);
    }

    public CustomCancelDialog(Context context, String msg, Listener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = context;
        if (!TextUtils.isEmpty(msg)) {
            this.s_content = msg;
        }
        inflater = LayoutInflater.from(context);
    }

    public CustomCancelDialog(Context context, String msg, Listener listener, boolean showAD) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = context;
        this.showAD = showAD;
        this.s_content = msg;
        inflater = LayoutInflater.from(context);
    }

    public CustomCancelDialog(Context context, String type, String msg, String hint, Listener_Input listener) {
        super(context, R.style.CustomDialog);
        this.listener_input = listener;
        this.mContext = context;
        if (!TextUtils.isEmpty(msg)) {
            this.s_content = msg;
        }
        if (!TextUtils.isEmpty(type)) {
            this.s_type = type;
        }
        if (!TextUtils.isEmpty(hint)) {
            this.s_content_hint = hint;
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Left-button clicks go to this listener instead of dismissing the dialog, and the message
     * stays at its default.
     */
    public CustomCancelDialog(Context context, ListenerCut listener) {
        super(context, R.style.CustomDialog);
        this.listenerCut = listener;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViews();
        MobclickAgent.onEvent(mContext, "twice_dialog");
    }

    /**
     * Copied from Constant when the object is built; setViews() and isHuaWeiAndBack() may set it
     * to zero before it is used as the click-handler delay.
     */
    int delayMillis = Constant.delayMillis;

    private void setViews() {
        contentView = inflater.inflate(R.layout.layout_dialog_custom, null);
        this.setContentView(contentView);

        tvContent = contentView.findViewById(R.id.tv_content);
        ImageView ivLeft = contentView.findViewById(R.id.iv_left);
        ImageView ivRight = contentView.findViewById(R.id.iv_right);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView et_input = contentView.findViewById(R.id.et_input);
        ImageView iv_load = contentView.findViewById(R.id.iv_load);
        mFeedContainer = contentView.findViewById(R.id.feed_container);
        tvContent.setText(s_content);
        if (!showCancelButton) {
            ivLeft.setVisibility(View.GONE);
        }

        // With no title, a non-null message moves into the title view and the content view is
        // hidden, so the message shows as the title.
        if (TextUtils.isEmpty(s_title)) {
            tvTitle.setVisibility(View.GONE);
            if (s_content != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(s_content);
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(s_title);
        }

        if (TextUtils.isEmpty(s_type)) {
            et_input.setVisibility(View.GONE);
        } else {
            if ("input".equals(s_type)) {
                et_input.setVisibility(View.VISIBLE);
            } else if ("clip".equals(s_type)) {
                // Loading mode hides both buttons, lets listener_clip adjust the views with false
                // marking setup, then shows the loading image.
                tvContent.setGravity(Gravity.CENTER);
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                if (listener_clip != null) {
                    listener_clip.callBack(tvContent, ivRight, ivLeft, iv_load, false);
                }

                iv_load.setVisibility(View.VISIBLE);
                GlideLoadUtils.loadResource(mContext, mContext.getDrawable(R.mipmap.image_loading), iv_load);
            } else if ("rename".equals(s_type)) {
                // 隐藏原文字
                tvContent.setVisibility(View.GONE);

                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(s_content);
                tvTitle.setTextSize(14);

                et_input.setVisibility(View.VISIBLE);
                et_input.setHint(s_content_hint);
            }
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        double scale = 1;
        // A scale of 1 makes the dialog as wide as the display, for example 1080 pixels on a
        // screen 1080 pixels wide.
        lp.width = (int) (d.widthPixels * scale);
        dialogWindow.setAttributes(lp);

        // With an ad allowed, back presses and outside taps are disabled, so the delayed buttons
        // are the only way out; otherwise the buttons are wired at once.
        if (new ADUtils("GMNativeAd", mContext).regex() && showAD) {
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } else {
            delayMillis = 0;
        }
        // The && chain calls isHuaWeiAndBack() only when an ad is allowed, and that call may set
        // delayMillis to zero while the dialog stays non-cancelable.
        if (new ADUtils("GMNativeAd", mContext).regex() && showAD && isHuaWeiAndBack()) {
            new Ad_Feed_Utils().show_ad(mContext, mFeedContainer, Constant.CSJ_AD_Feed_02, "custom");
        }

        // Until this runs, taps on the buttons do nothing; it uses the current thread's looper and
        // delayMillis as it stands at this point.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A ListenerCut owner receives false and decides what happens; the dialog
                        // does not dismiss itself in that case.
                        if (listenerCut != null) {
                            listenerCut.callBack(false);
                        } else {
                            dismiss();
                        }
                        // Uses the same "custom" tag that was passed when the feed ad was loaded.
                        Ad_Feed_Utils.cancelTag("custom");
                    }
                });

                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rename mode never dismisses here. A non-empty trimmed name goes to
                        // listener_input and the ad tag is cancelled; an empty one shakes the
                        // field and still passes the empty string.
                        if ("rename".equals(s_type)) {
                            if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                                listener_input.callBack(et_input.getText().toString().trim());
                                Ad_Feed_Utils.cancelTag("custom");
                            } else {
                                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                                et_input.startAnimation(shake);
                                listener_input.callBack(et_input.getText().toString().trim());
                            }
                        } else {
                            // Other modes dismiss first, then call the first listener that is set,
                            // in this order: listener, listener_input with the trimmed text,
                            // listener_clip with true.
                            dismiss();
                            Ad_Feed_Utils.cancelTag("custom");
                            if (listener != null) {
                                listener.callBack();
                            } else {
                                if (listener_input != null) {
                                    listener_input.callBack(et_input.getText().toString().trim());
                                } else if (listener_clip != null) {
                                    listener_clip.callBack(tvContent, ivRight, ivLeft, iv_load, true);
                                }
                            }
                        }
                    }
                });
            }
        }, delayMillis);
    }

    /**
     * Returns false, and sets delayMillis to zero, only for the "huawei" channel when the message
     * contains "退出"; in every other case it returns true and leaves the delay unchanged.
     */
    private boolean isHuaWeiAndBack() {
        //获取渠道号
        String channel = MyApplication.getChannel();
        if (channel != null && "huawei".equals(channel)) {
            if (s_content != null && s_content.contains("退出")) {
                delayMillis = 0;
                return false;
            }
        }
        return true;
    }

    public interface Listener {
        void callBack();
    }

    public interface Listener_Input {
        void callBack(String content);
    }

    public interface ListenerCut {
        /**
         * Gets false from the left button; nothing in this class passes true.
         */
        void callBack(boolean statues);
    }

    public interface Listener_Clip {
        /**
         * The last argument is false during setup in setViews() and true on a right-button click.
         */
        void callBack(TextView tvContent, ImageView ivRight, ImageView ivLeft, ImageView iv_load, boolean type);
    }

}
