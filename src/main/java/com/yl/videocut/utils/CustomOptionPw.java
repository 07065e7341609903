/*
 * A popup menu of four option rows, rl1 to rl4, that reports the tapped row to a Success callback
 * as 1 to 4 and then dismisses itself. The constructor inflates custom_option_pw and binds the
 * rows with ButterKnife. It shows rl4 for type "audio" and hides it for "video", and sets a 135 dp
 * width with content height. The caller supplies the listener and shows the window.
 */
package com.yl.videocut.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yl.videocut.R;

public class CustomOptionPw extends PopupWindow {

    /**
     * Kept for Dp2Px, which needs the display density.
     */
    Context mContext;
    Success listener;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;

    public CustomOptionPw(Context context, String type,Success listener) {
        super(context);
        mContext = context;
        this.listener = listener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_option_pw, null);
        setContentView(rootView);
        // Binding must follow inflation and come before rl4 is touched, since the rl fields stay
        // null until bind runs; any other type leaves rl4 as the layout sets it.
        ButterKnife.bind(this, rootView);
        if ("audio".equals(type)){
            rl4.setVisibility(View.VISIBLE);
        }else if ("video".equals(type)) {
            rl4.setVisibility(View.GONE);
        }
        setWidth(Dp2Px(135));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events, so the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);    // 设置后当点击外面的时候关闭popupWindow ， 此处被覆盖
        setTouchable(true);           // 可触摸
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // 设置背景透明
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 拦截窗口外部的触摸事件
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    // Consuming ACTION_OUTSIDE keeps the popup open when the user taps outside it;
                    // all other events pass on to normal handling.
                    return true;
                }
                return false;
            }
        });

    }

    public int Dp2Px(float dp) {
        // Example: 135 dp at density 2.0 → 270.5 → 270 px after the int cast.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public interface Success{
        /**
         * type is 1 to 4, matching rows rl1 to rl4.
         */
        void Success(int type);
    }


    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3,R.id.rl4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                listener.Success(1);
                break;
            case R.id.rl2:
                listener.Success(2);
                break;
            case R.id.rl3:
                listener.Success(3);
                break;
            case R.id.rl4:
                listener.Success(4);
                break;
        }
        // Runs after the listener for every handled row, so the popup closes once a choice is
        // reported.
        dismiss();
    }
}
