/*
 * Shows a themed dialog with a title, a message and confirm and cancel images, and changes what
 * they look like and do based on a type string. The constructor chosen sets the type, the text and
 * which of the two callbacks exists. onCreate builds the view, and setViews applies per-type
 * visibility, text and confirm image, then wires both clicks. For the three known types, confirm
 * opens the app-details settings page, does nothing extra, or opens location settings and reports
 * true. Any other type calls the plain Listener if one was given. Cancel reports false only for
 * the location type, and every click ends by dismissing.
 */
package com.yl.videocut.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.videocut.R;
import com.yl.videocut.app.MyApplication;

public class PermissionDialog extends Dialog {

    private View contentView;
    private Context mContext;
    private Listener listener;
    /**
     * Only the five-argument constructor sets this. The "isLocServiceEnable" type calls it on both
     * buttons, so that type must be built with that constructor.
     */
    private Listener_Location listener_location;
    private LayoutInflater inflater;
    /**
     * Recognised values are "cancel_authorization", "reject_authorization" and
     * "isLocServiceEnable". Any other value, including null, keeps the layout's own text and
     * images, and confirm then falls through to Listener.
     */
    private String type;
    private String title;
    private String content;

    /**
     * Leaves type null, so no per-type branch matches and confirm always ends in
     * listener.success().
     */
    public PermissionDialog(Context context, Listener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public PermissionDialog(Context context, String type, String title, String content, Listener_Location listener_location) {
        super(context, R.style.CustomDialog);
        this.listener_location = listener_location;
        mContext = context;
        this.type = type;
        this.title = title;
        this.content = content;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Sets no listener, so for an unrecognised type confirm only dismisses.
     */
    public PermissionDialog(Context context, String type) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.type = type;
        this.title = title;
        this.content = content;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets no listener; intended for the two types whose confirm path needs no callback.
     */
    public PermissionDialog(Context context, String type, String title, String content) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.type = type;
        this.title = title;
        this.content = content;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built here rather than in a constructor, so setViews runs when the dialog is
        // first created for showing.
        setViews();
    }

    private void setViews() {
        // Inflated with no parent, then installed as the whole dialog content.
        contentView = inflater.inflate(R.layout.layout_dialog_permission, null);
        setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        ImageView ivConfirm = contentView.findViewById(R.id.iv_confirm);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        if ("cancel_authorization".equals(type)) {
            // Hides cancel so the user can only confirm; the centred message suits a plain notice.
            ivCancel.setVisibility(View.GONE);
            tvContent.setText(content);
            tvTitle.setText(title);
            tvContent.setGravity(Gravity.CENTER);
        } else if ("reject_authorization".equals(type)) {
            tvContent.setText(content);
            tvTitle.setText(title);
            // Loads the drawable through the application context, not the dialog's context.
            ivConfirm.setImageDrawable(MyApplication.getContext().getDrawable(R.mipmap.image_reject_authorization));
        }else if ("isLocServiceEnable".equals(type)) {
            tvContent.setText(content);
            tvTitle.setText(title);
            ivConfirm.setImageDrawable(MyApplication.getContext().getDrawable(R.mipmap.image_prmission_cancel));
        }
        //取消
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the location type reports the cancel; the other types just close.
                if ("isLocServiceEnable".equals(type)) {
                    listener_location.success(false);
                }
                dismiss();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("reject_authorization".equals(type)) {
                    Intent intent = new Intent();
                    // This action string is the app-details settings screen, and the package URI
                    // opens this app's page. No NEW_TASK flag is set, so mContext needs to be an
                    // Activity.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } else if ("cancel_authorization".equals(type)) {

                } else if ("isLocServiceEnable".equals(type)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK lets the start succeed from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Location settings activity not found, fall back to the general settings
                        intent.setAction(Settings.ACTION_SETTINGS);
                        // The same intent is retried with the general settings action; a second
                        // failure is only printed.
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after either catch as well, so true means the user chose to go to
                    // settings, not that a screen opened.
                    listener_location.success(true);
                } else {
                    if (listener != null) {
                        listener.success();
                    }
                }
                // Runs for every type, including the empty "cancel_authorization" branch, which
                // needs nothing but closing.
                dismiss();
            }
        });
    }

    public interface Listener {
        void success();
    }

    /**
     * The argument is true from confirm and false from cancel.
     */
    public interface Listener_Location {
        void success(boolean isShezhi);
    }
}
