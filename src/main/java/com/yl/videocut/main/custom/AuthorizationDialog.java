/*
 * Dialog with two image buttons whose title, text and button roles depend on a type string. The
 * type is given at construction and read when setViews runs from onCreate. Each branch that
 * registers clicks dismisses the dialog, and the confirming button also calls the caller's
 * Listener before dismissing.
 */
package com.yl.videocut.main.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yl.videocut.R;

public class AuthorizationDialog extends Dialog {
    private Context mContext;
    private LayoutInflater inflater;

    private View contentView;

    private Listener listener;
    /**
     * Null when the two-argument constructor is used, which falls into the default button roles.
     */
    private String type;

    public AuthorizationDialog(@NonNull Context context, @NonNull Listener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public AuthorizationDialog(@NonNull Context context, String type, @NonNull Listener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        mContext = context;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViews();
    }


    private void setViews() {
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        contentView = inflater.inflate(R.layout.layout_dialog_auth, null);
        setContentView(contentView);
        ImageView ivLeft = contentView.findViewById(R.id.iv_left);
        ImageView ivRight = contentView.findViewById(R.id.iv_right);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // Only replaces the texts and button images; the click roles come from the else branch
        // below, since "privacy" is not "authorizatio".
        if ("privacy".equals(type)) {
            tvTitle.setText("隐私权限管理");
            tvContent.setText("请在应用详情页面权限列表找到'权限'并打开，进行设置。");
            ivLeft.setImageDrawable(mContext.getDrawable(R.mipmap.image_privacy_cancel));
            ivRight.setImageDrawable(mContext.getDrawable(R.mipmap.image_privacy_confirm));
        }
        // In this mode the roles are swapped: the left button confirms and the right one only
        // closes.
        if("authorizatio".equals(type)){
            tvTitle.setText("撤回隐私政策授权");
            tvContent.setText("如您撤回本软件隐私政策的授权，我们将无法再为您提供相应的服务，请谨慎考虑之后在进行操作。");
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.callBack();
                    dismiss();
                }
            });
        }else {
            // Default roles for every other type, including null and "privacy": right confirms,
            // left closes.
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.callBack();
                    dismiss();
                }
            });
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    /**
     * Called once on confirm, just before the dialog dismisses.
     */
    public interface Listener {
        void callBack();
    }
}
