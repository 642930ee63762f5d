/*
 * Shows a movable crop rectangle, in view pixels, over a dimmed surround; it starts as the middle
 * half of the view each time the view is sized. A touch that begins within reach of a corner
 * resizes from that corner, one that begins elsewhere inside the rectangle drags it, and one
 * outside is refused. Moves keep the rectangle inside the view, and corner drags keep each side at
 * least a minimum size. setCutArr lets callers place the rectangle, clamped to the view's edges.
 */
package com.torroro.save.ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangle over the shown video frame: dragging near a corner moves that corner, elsewhere inside moves the whole
 * rectangle. getCutArr() is {left, top, right, bottom} in this view's pixels.
 */
public class CropView extends View {
    private final RectF rect = new RectF();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    /**
     * -1 means the whole rectangle is dragged; 0 to 3 name a corner, where even is left, odd is
     * right, below 2 is top and 2 or more is bottom.
     */
    private int corner = -1;
    private float lastX, lastY;

    public CropView(Context context) {
        super(context);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.WHITE);
        line.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // Half-transparent black for the area outside the rectangle.
        shade.setColor(0x88000000);
    }

    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    public void setCutArr(float left, float top, float right, float bottom) {
        // Clamps only to the view's edges; left and right, and top and bottom, are not reordered.
        rect.set(Math.max(0, left), Math.max(0, top), Math.min(getWidth(), right), Math.min(getHeight(), bottom));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any resize resets the rectangle; for example, a 1080 x 1920 view starts at (270, 480) to
        // (810, 1440).
        rect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bands surround the rectangle: full width above and below it, and left and right of
        // it between its top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, shade);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shade);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shade);
        canvas.drawRect(rect, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] c = getCutArr();
            // Reach is 32 dp, for example 96 px at density 3.
            float reach = 32 * getResources().getDisplayMetrics().density;
            corner = -1;
            // Corners are checked as top-left, top-right, bottom-left, bottom-right; when several
            // are within reach, the last one found wins.
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(x - c[i % 2 == 0 ? 0 : 2], y - c[i < 2 ? 1 : 3]) < reach) corner = i;
            }
            // Returning false drops the gesture, so no move events follow.
            if (corner < 0 && !rect.contains(x, y)) return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = x - lastX, dy = y - lastY;
            float minSize = 16 * getResources().getDisplayMetrics().density;
            if (corner < 0) {
                // Clamps the step so the rectangle stops at the edges without changing size; for
                // example, with left at 10 and dx of -25, dx becomes -10.
                dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, dx));
                dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, dy));
                rect.offset(dx, dy);
            } else {
                // A dragged corner follows the finger's position rather than the delta, limited to
                // the view and kept at least minSize (16 dp) from the opposite side.
                if (corner % 2 == 0) rect.left = Math.max(0, Math.min(rect.right - minSize, x));
                else rect.right = Math.min(getWidth(), Math.max(rect.left + minSize, x));
                if (corner < 2) rect.top = Math.max(0, Math.min(rect.bottom - minSize, y));
                else rect.bottom = Math.min(getHeight(), Math.max(rect.top + minSize, y));
            }
            invalidate();
        }
        // Stored for every action, so the first move measures from the down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
