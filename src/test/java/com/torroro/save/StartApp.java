/*
 * Launches the app past the first-use welcome and idles the main looper for start.seconds (3 by
 * default) so start-up replies can arrive. It then renders the activity's window and every dialog
 * still showing onto one 1080x1920 white bitmap. While drawing, it writes an indented tree of the
 * visible views, with their resource names and texts, to target/views.txt, and saves the bitmap as
 * target/screenshot.png.
 */
package com.torroro.save;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the backend stand-in and the app,
 * lets its start-up requests land, then writes target/screenshot.png and target/views.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    private static final int WIDTH = 1080, HEIGHT = 1920;

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        // Long.getLong reads a system property, so -Dstart.seconds=10 lengthens the wait; the loop
        // waits for time, not for a condition.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 3) * 1000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        try (PrintWriter dump = new PrintWriter("target/views.txt", "UTF-8")) {
            draw(activity.getWindow().getDecorView(), canvas, WIDTH, HEIGHT, View.MeasureSpec.EXACTLY, dump);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dump.println("dialog " + dialog.getClass().getName());
                    // A translucent black wash dims the screen under each dialog. The dialog then
                    // gets an exact width of 960 and at most 1520 in height, so it can wrap its
                    // content.
                    canvas.drawColor(0x66000000);
                    draw(dialog.getWindow().getDecorView(), canvas, WIDTH - 120, HEIGHT - 400, View.MeasureSpec.AT_MOST, dump);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screenshot.png and target/views.txt");
    }

    /** Lays the view out within w x h, draws it centred, and dumps its visible views. */
    private static void draw(View root, Canvas canvas, int w, int h, int heightMode, PrintWriter dump) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, heightMode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        int save = canvas.save();
        // Centres the laid-out view: a dialog measured 960x600 is shifted by ((1080-960)/2,
        // (1920-600)/2) = (60, 660).
        canvas.translate((WIDTH - root.getWidth()) / 2f, (HEIGHT - root.getHeight()) / 2f);
        root.draw(canvas);
        canvas.restoreToCount(save);
        dump(root, "", dump);
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Android puts package id 0x7f in the top byte of the app's own resource ids, so only
        // those ids are looked up by name. View.NO_ID fails the > 0 test and framework ids fail
        // the byte test.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level of the tree adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }
}
