/*
 * Stand-in for the DoubleHeadedDragonBar range bar (not served by any registry): a bar with two
 * thumbs over the values 0-100. Dragging a thumb asks the callback for its label; the unit texts
 * show under the two ends, and the two toast views are given the thumbs' labels.
 */
package cn.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DoubleHeadedDragonBar extends View {

    public interface DhdBarCallBack {
        String getMinString(int value);

        String getMaxString(int value);

        String getMinMaxString(int lowValue, int highValue);

        void onEndTouch(float minValue, float maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DhdBarCallBack callBack;
    private TextView toastView, toastView1;
    private String minUnit = "", maxUnit = "";
    private int minValue = 0, maxValue = 100;
    private boolean draggingMin;

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setUnit(String minUnit, String maxUnit) {
        this.minUnit = minUnit;
        this.maxUnit = maxUnit;
        invalidate();
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setToastView(TextView toastView) {
        this.toastView = toastView;
    }

    public void setToastView1(TextView toastView1) {
        this.toastView1 = toastView1;
    }

    private float radius() {
        return getHeight() / 6f;
    }

    private float xOf(int value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * value / 100f;
    }

    private int valueAt(float x) {
        float r = radius();
        int value = Math.round((x - r) * 100f / Math.max(1f, getWidth() - 2 * r));
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius() / 2);
        canvas.drawLine(xOf(0), y, xOf(100), y, paint);
        paint.setColor(Color.rgb(0x60, 0xBA, 0xFF));
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        canvas.drawCircle(xOf(minValue), y, radius(), paint);
        canvas.drawCircle(xOf(maxValue), y, radius(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(minUnit, xOf(0), getHeight() - 2, paint);
        canvas.drawText(maxUnit, xOf(100) - paint.measureText(maxUnit), getHeight() - 2, paint);
        if (callBack != null) {
            String both = callBack.getMinMaxString(minValue, maxValue);
            canvas.drawText(both, (getWidth() - paint.measureText(both)) / 2, paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - minValue) <= Math.abs(value - maxValue) && value <= maxValue;
                moveTo(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(value);
                if (callBack != null) callBack.onEndTouch(minValue, maxValue);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(int value) {
        if (draggingMin) {
            minValue = Math.min(value, maxValue);
            if (callBack != null) show(toastView, callBack.getMinString(minValue));
        } else {
            maxValue = Math.max(value, minValue);
            if (callBack != null) show(toastView1, callBack.getMaxString(maxValue));
        }
        invalidate();
    }

    private void show(TextView view, String text) {
        if (view != null) view.setText(text);
    }
}
