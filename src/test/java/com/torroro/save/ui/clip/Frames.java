/*
 * Decodes one frame of a picture or video with ffmpeg into 8-bit grey levels, row by row in an int
 * array, and compares such arrays: the mean difference in a rectangle, the count of pixels changed
 * by more than 24, or a top-to-bottom flip. Every input is scaled to 160x120, so outputs of other
 * sizes still line up pixel for pixel.
 */
package com.torroro.save.ui.clip;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A look at pictures and video frames: ffmpeg decodes them to 160x120 grey levels.
 */
final class Frames {
    static final int W = 160, H = 120;

    static int[] first(File file) throws Exception {
        return grey("-i", file.getPath());
    }

    static int[] last(File file) throws Exception {
        // -sseof -0.15 starts decoding 0.15 s before the end, so the one frame taken is among the
        // last.
        return grey("-sseof", "-0.15", "-i", file.getPath());
    }

    /** A 160x120 test picture (PNG). */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A picture already in the cache is reused as it is.
        if (!file.exists()) {
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1", file.getPath())
                    .redirectErrorStream(true).start();
            assertEquals(0, p.waitFor());
        }
        return file;
    }

    static int[] flipVertically(int[] a) {
        int[] b = new int[a.length];
        // Row y of the input becomes row H-1-y of the output.
        for (int y = 0; y < H; y++) System.arraycopy(a, y * W, b, (H - 1 - y) * W, W);
        return b;
    }

    /** The mean difference of grey levels in the rectangle. */
    static double diff(int[] a, int[] b, int x0, int y0, int w, int h) {
        long sum = 0;
        for (int y = y0; y < y0 + h; y++) for (int x = x0; x < x0 + w; x++) sum += Math.abs(a[y * W + x] - b[y * W + x]);
        // For a 30x20 rectangle the summed differences are divided by 600.
        return sum / (double) (w * h);
    }

    static int changedPixels(File a, File b) throws Exception {
        int[] x = first(a), y = first(b);
        int n = 0;
        for (int i = 0; i < x.length; i++) if (Math.abs(x[i] - y[i]) > 24) n++;
        return n;
    }

    private static int[] grey(String... input) throws Exception {
        // Three leading words, the input arguments, then nine trailing ones: input.length + 12 in
        // all.
        String[] command = new String[input.length + 12];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        System.arraycopy(input, 0, command, 3, input.length);
        System.arraycopy(new String[]{"-frames:v", "1", "-vf", "scale=160:120,format=gray", "-f", "rawvideo", "-pix_fmt", "gray", "-"}, 0, command, 3 + input.length, 9);
        Process p = new ProcessBuilder(command).start();
        byte[] bytes = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        // Exactly one frame of 160x120 bytes must come back, or the scale or frame limit failed.
        assertEquals(W * H, bytes.length);
        int[] grey = new int[bytes.length];
        // Masking with 0xff turns Java's signed bytes into grey levels 0 to 255.
        for (int i = 0; i < bytes.length; i++) grey[i] = bytes[i] & 0xff;
        return grey;
    }
}
