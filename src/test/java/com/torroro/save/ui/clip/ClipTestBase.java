/*
 * Makes sample videos with ffmpeg's lavfi sources in the cache directory and registers their
 * duration, size and audio flag with ShadowMediaMetadataRetriever, so app code reading metadata
 * sees what ffprobe measured. media() wraps files as LocalMedia the way the picker hands them
 * over; probe(), value() and duration() read ffprobe's key=value output; saved() finds the newest
 * output in the app's gallery directory. Every external command goes through run(), which fails
 * the test on a non-zero exit and shows the tool's combined output as the message.
 */
package com.torroro.save.ui.clip;

import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.torroro.save.AppTestBase;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import util.AppUtils2;

/**
 * Sample media made with Debian's ffmpeg, what the device's media framework would tell of it (MediaMetadataRetriever,
 * from ffprobe) and ffprobe's look at the outputs.
 */
public abstract class ClipTestBase extends AppTestBase {

    /** A 4 s, 160x120, 10 fps test video, with a sine tone as its audio or none. */
    protected static File video(String name, boolean audio) throws Exception {
        return video(name, audio, "size=160x120:rate=10");
    }

    /** A 4 s test video of the given testsrc size and rate. */
    protected static File video(String name, boolean audio, String sizeAndRate) throws Exception {
        File file = new File(context().getCacheDir(), name + ".mp4");
        // With audio, a sine source is a second input; without, the empty array adds nothing to
        // the command.
        String[] sine = audio ? new String[]{"-f", "lavfi", "-i", "sine=duration=4"} : new String[0];
        // -y overwrites, since names repeat across tests in the same cache directory.
        run(concat(new String[]{"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=" + sizeAndRate + ":duration=4"}, sine,
                new String[]{"-pix_fmt", "yuv420p", file.getPath()}));
        String[] info = probe(file, "format=duration:stream=width,height,codec_type").split("\n");
        // ffprobe gives seconds, the retriever key milliseconds: "4.000000" becomes "4000".
        String duration = String.valueOf((long) (Double.parseDouble(value(info, "duration")) * 1000));
        // Registered under both the path and a Uri of it, so a retriever set either way finds the
        // same metadata.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(file.getPath()), DataSource.toDataSource(context(), Uri.parse(file.getPath()))}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, value(info, "width"));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, value(info, "height"));
            // A silent video gets no audio entry at all.
            if (audio) ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        return file;
    }

    protected static ArrayList<LocalMedia> media(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            // Only a .png name counts as an image; every other file is given as video/mp4.
            LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), file.getName().endsWith(".png") ? "image/png" : "video/mp4");
            media.setRealPath(file.getPath());
            list.add(media);
        }
        return list;
    }

    /** ffprobe's key=value lines for the entries (e.g. "stream=width:format=duration"). */
    protected static String probe(File file, String entries) throws Exception {
        // -count_frames makes nb_read_frames available, and default=nw=1 prints bare key=value
        // lines without section wrappers.
        return run("ffprobe", "-v", "error", "-count_frames", "-show_entries", entries, "-of", "default=nw=1", file.getPath());
    }

    protected static String value(String[] lines, String key) {
        // Takes the first line starting with key and "="; a missing key throws instead of
        // answering empty.
        return Arrays.stream(lines).filter(l -> l.startsWith(key + "=")).findFirst().orElseThrow().substring(key.length() + 1);
    }

    protected static double duration(File file) throws Exception {
        return Double.parseDouble(value(probe(file, "format=duration").split("\n"), "duration"));
    }

    /** The newest file the app saved to the gallery with this extension. */
    protected static File saved(String extension) {
        File[] files = AppUtils2.galleryDir().listFiles((dir, name) -> name.endsWith("." + extension));
        assertTrue("nothing saved", files != null && files.length > 0);
        // Newest by modification time, with the name breaking ties when two files share the same
        // time.
        return Arrays.stream(files).max(Comparator.comparingLong(File::lastModified).thenComparing(File::getName)).orElseThrow();
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The command's own output becomes the assertion message when it exits non-zero.
        assertTrue(out, process.waitFor() == 0);
        return out;
    }

    private static String[] concat(String[]... parts) {
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }
}
