/*
 * Opens the doodle screen directly with a generated test picture's path, waits for the photo to
 * show, sets blue on the colour picker, and drags a horizontal stroke across the doodle view
 * through synthetic touch events. After saving, the newest PNG in the gallery must be as wide as
 * the doodle view, blue on the stroke's line, and not blue 40 pixels above it.
 */
package com.torroro.save.ui.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The doodle tool on a picked picture: a stroke of the finger in the picked colour is in the saved picture, over the
 * photo.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDoodleTest extends ClipTestBase {

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same moment, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void drawsInThePickedColourAndSavesThePicture() throws Exception {
        Intent intent = new Intent(context(), PictureDoodleActivity.class).putExtra("path", Frames.picture("doodle").getPath());
        PictureDoodleActivity doodle = Robolectric.buildActivity(PictureDoodleActivity.class, intent).setup().get();
        idle();
        waitFor(() -> doodle.binding.photoImage.getDrawable() != null);
        doodle.binding.colorPicker.setInitialColor(Color.BLUE);
        idle();
        View pad = doodle.binding.doodleView;
        // The view must be laid out to a usable size, or the stroke's coordinates would fall
        // outside it.
        assertTrue(pad.getWidth() > 100 && pad.getHeight() > 100);
        float y = pad.getHeight() / 2f;
        // The stroke runs at mid-height from x=10 through the middle to width-10.
        touch(pad, MotionEvent.ACTION_DOWN, 10, y);
        touch(pad, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, y);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() - 10, y);
        doodle.binding.saveButton.performClick();
        waitFor(doodle::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        byte[] png = java.nio.file.Files.readAllBytes(saved("png").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(pad.getWidth(), saved.getWidth());
        // A third of the width lies between 10 and the midpoint, on the stroke.
        int stroke = saved.getPixel(pad.getWidth() / 3, (int) y);
        // Setting the alpha bits compares only the colour, whatever alpha the saved pixel has.
        assertEquals(Color.BLUE, stroke | 0xFF000000);
        // away from the stroke the photo shows (the test picture is not white there)
        assertTrue(saved.getPixel(pad.getWidth() / 3, (int) y - 40) != Color.BLUE);
    }
}
