/*
 * Draws a crop box over a video and lets the user reshape it by touch. The video's position inside
 * the view comes from setMargin, and the box is kept in video coordinates, so touches are shifted
 * by the left and top margins before cornerAt picks a handle on press and drag applies each move.
 * getCutArr reports the current box.
 */
package com.yl.videocut.cut.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 视频上方的裁剪框。setMargin 给出视频在本控件中的边距，框只能在视频范围内：
 * 拖四角改大小，拖框内移动。getCutArr 返回框相对视频左上角的 {left, top, right, bottom}。
 */
public class CutView extends View {
    /**
     * Distance in pixels within which a touch counts as grabbing an edge.
     */
    private static final float TOUCH_SLOP = 40;
    private static final float MIN_SIZE = 40;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private int marginLeft, marginTop, marginRight, marginBottom;
    private final RectF rect = new RectF();//相对视频区域
    /**
     * A value of -1 means no handle is held, and drag then changes nothing.
     */
    private int corner = -1;//0 左上 1 右上 2 左下 3 右下 4 移动
    private float lastX, lastY;

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        shadePaint.setColor(0x99000000);
    }

    /**
     * Resets the box to cover the whole video area; e.g. a 1080x800 view with top and bottom
     * margins of 100 gives a 1080x600 box.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        rect.set(0, 0, getRectWidth(), getRectHeight());
        invalidate();
    }

    public int getRectWidth() {
        // Clamped at 0, so margins larger than the view never give a negative size.
        return Math.max(0, getWidth() - marginLeft - marginRight);
    }

    public int getRectHeight() {
        return Math.max(0, getHeight() - marginTop - marginBottom);
    }

    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size resets the box to the full video area, dropping any earlier crop.
        rect.set(0, 0, getRectWidth(), getRectHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(marginLeft, marginTop);
        float w = getRectWidth(), h = getRectHeight();
        // Four shade bands cover everything outside the box: full-width bands above and below,
        // then left and right strips between them, so no area is shaded twice.
        canvas.drawRect(0, 0, w, rect.top, shadePaint);
        canvas.drawRect(0, rect.bottom, w, h, shadePaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, shadePaint);
        canvas.drawRect(rect, borderPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - marginLeft, y = event.getY() - marginTop;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                invalidate();
                break;
            // Up, cancel and any other action end the gesture.
            default:
                corner = -1;
                break;
        }
        // Updated on every event, including the press, so the first move is measured from the
        // press point.
        lastX = x;
        lastY = y;
        return true;
    }

    private int cornerAt(float x, float y) {
        boolean left = Math.abs(x - rect.left) < TOUCH_SLOP, right = Math.abs(x - rect.right) < TOUCH_SLOP;
        boolean top = Math.abs(y - rect.top) < TOUCH_SLOP, bottom = Math.abs(y - rect.bottom) < TOUCH_SLOP;
        // Corners win over the interior; e.g. with box 0,0,200,100 a touch at 30,90 is near both
        // the left and bottom edges, giving 2.
        if (top && left) return 0;
        if (top && right) return 1;
        if (bottom && left) return 2;
        if (bottom && right) return 3;
        return rect.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        float w = getRectWidth(), h = getRectHeight();
        if (corner == 4) {
            // A move clamps the offset so the box stays inside the video; e.g. left 10 and dx -30
            // gives dx -10.
            dx = Math.max(-rect.left, Math.min(dx, w - rect.right));
            dy = Math.max(-rect.top, Math.min(dy, h - rect.bottom));
            rect.offset(dx, dy);
            return;
        }
        if (corner == 0 || corner == 2) rect.left = Math.max(0, Math.min(rect.left + dx, rect.right - MIN_SIZE));
        // Each edge stays inside the video and at least MIN_SIZE from the opposite edge; e.g. left
        // 100, right 200 and dx -90 give right 140.
        if (corner == 1 || corner == 3) rect.right = Math.min(w, Math.max(rect.right + dx, rect.left + MIN_SIZE));
        if (corner == 0 || corner == 1) rect.top = Math.max(0, Math.min(rect.top + dy, rect.bottom - MIN_SIZE));
        if (corner == 2 || corner == 3) rect.bottom = Math.min(h, Math.max(rect.bottom + dy, rect.top + MIN_SIZE));
    }
}
