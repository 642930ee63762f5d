/*
 * Lets the user draw with a finger. Each move or lift draws a line segment into an off-screen
 * bitmap, and the whole bitmap is then copied to the surface. The bitmap is made in onSizeChanged,
 * so touches before a size is known are refused, and the surface callbacks repaint it when the
 * surface is created or changed. A resize replaces the bitmap, which drops earlier strokes.
 */
package com.torroro.save.model.util.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A surface drawn on with the finger in the pen colour (setColor). The strokes are kept in a transparent bitmap of the
 * view's size (getBitmap), which the surface shows.
 */
public class DoodleView extends SurfaceView implements SurfaceHolder.Callback {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    private float lastX, lastY;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 6 dp wide, scaled by density; for example, a density of 3 gives 18 px.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        getHolder().addCallback(this);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            // ARGB_8888 keeps an alpha channel, so pixels that were never drawn on stay
            // transparent.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches before the first size change return false, so the gesture is not tracked.
        if (canvas == null) return false;
        float x = event.getX(), y = event.getY();
        // A down event only records the start point; each move or up draws from the previous
        // point, so a stroke is a chain of joined segments.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            canvas.drawLine(lastX, lastY, x, y, paint);
            render();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void render() {
        Canvas surface = getHolder().lockCanvas();
        // lockCanvas returns null when the surface is not ready; that frame is skipped, and a
        // later render or surface callback repaints.
        if (surface != null) {
            // The surface is cleared before drawing because the bitmap already holds every stroke.
            surface.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            surface.drawBitmap(bitmap, 0, 0, null);
            getHolder().unlockCanvasAndPost(surface);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repaints the kept strokes when the surface comes back.
        if (bitmap != null) render();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (bitmap != null) render();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
