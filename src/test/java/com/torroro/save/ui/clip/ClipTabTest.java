/*
 * Drives the Clip tab of the main screen under Robolectric, one tile per test. tab() shows the tab
 * and grants storage permissions, and open() clicks a tile, feeds the files straight to the
 * picker's result listener, and builds whatever tool screen that starts. Each test then works the
 * tool's controls and saves through save(), or waits for a one-step task through taskDone(). It
 * then checks the newest gallery file of the expected extension, with ffprobe for duration, size
 * and streams, or with Frames for grey-level comparisons. All tests write into the same gallery
 * directory, so checks always read the newest file through saved(), and oneStepTasks resets the
 * toast between tasks.
 */
package com.torroro.save.ui.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.DoubleUtils;
import com.torroro.save.R;
import com.torroro.save.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import util.AppUtils2;

/**
 * The Clip tab from the main screen: each tile picks its media (handed to the picker's callback as PictureSelector
 * does), opens its tool or runs its task, and the saved output shows the effect (ffprobe, or a look at the frames).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipTabTest extends ClipTestBase {

    /**
     * Selecting the Clip item replaces the main container's fragment; idle() lets that transaction
     * run before the fragment is looked up below.
     */
    private ClipFragment tab() throws Exception {
        MainActivity main = (MainActivity) launch().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.tab_clip);
        idle();
        // Granted before any tile is clicked, so every tile's click finds both storage permissions
        // already held.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (ClipFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Clicks the tile, picks the files; answers the tool screen it opens (null for a one-step task). */
    private <T extends Activity> T pick(View tile, Class<T> tool, File... files) {
        // A null tool means the tile runs a one-step task, so open() answers null and so does
        // this.
        ActivityController<T> screen = open(tile, tool, files);
        return screen == null ? null : screen.get();
    }

    private <T extends Activity> ActivityController<T> open(View tile, Class<T> tool, File... files) {
        // the picker ignores an open within 600 ms of the last one (its clock restarts with each test)
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // Advancing the main looper one second also moves the system clock past the picker's 600
        // ms window, so the click below counts even right after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tile.performClick();
        idle();
        // The first started activity must be the picker; taking its Intent here leaves only what
        // the pick itself starts for the second getNextStartedActivity call.
        Intent picker = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's own screen is never driven: the selection goes to the result listener kept
        // in the selector config, as LocalMedia built by media().
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media(files));
        idle();
        Intent opened = shadowOf((Application) context()).getNextStartedActivity();
        // For a one-step task no screen may start at all.
        if (tool == null) {
            assertNull(opened);
            return null;
        }
        assertEquals(tool.getName(), opened.getComponent().getClassName());
        // Building from the started Intent keeps its extras, and setup() takes the tool through
        // create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(tool, opened).setup();
        idle();
        return screen;
    }

    /**
     * A tool finishes once its output is written, so finishing is the signal to check the latest
     * toast for the save-success message.
     */
    private static void save(Activity tool, View saveButton) {
        saveButton.performClick();
        waitFor(tool::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no screen to finish, the success toast itself marks completion; callers reset
     * ShadowToast between tasks, or an earlier toast would satisfy the wait at once.
     */
    private static void taskDone() {
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trimKeepsThePickedSpan() throws Exception {
        VideoCropDurationActivity trim = pick(tab().binding.trimTile, VideoCropDurationActivity.class, video("trim", true));
        // The sample lasts 4 s, so the end label starts at 00:00:04; a 1 to 3 s slider range moves
        // the start label to 00:00:01 and leaves a 2 s span, which the saved file must match
        // within 0.3 s.
        assertEquals("00:00:04", trim.binding.endTimeText.getText().toString());
        trim.binding.rangeSlider.setValues(1f, 3f);
        assertEquals("00:00:01", trim.binding.startTimeText.getText().toString());
        save(trim, trim.binding.saveButton);
        assertEquals(2.0, duration(saved("mp4")), 0.3);
    }

    @Test
    public void cropKeepsTheRectangle() throws Exception {
        VideoCropSizeActivity crop = pick(tab().binding.cropTile, VideoCropSizeActivity.class, video("crop", true));
        // A non-null crop view shows the frame was loaded, so frameWidth and frameHeight are set
        // for the line below.
        assertNotNull(crop.cropView);
        // the frame's left half: the code keeps one pixel off the edges, so 78x118 of 160x120
        crop.cropView.setCutArr(0, 0, crop.frameWidth / 2f, crop.frameHeight);
        save(crop, crop.binding.saveButton);
        // probe answers lines such as "width=78" and "height=118", so a plain substring check is
        // enough.
        String info = probe(saved("mp4"), "stream=width,height");
        assertTrue(info, info.contains("width=78") && info.contains("height=118"));
    }

    @Test
    public void removeDebrisBlursTheRectangleOnly() throws Exception {
        File source = video("debris", true);
        VideoRemovalDebrisActivity debris = pick(tab().binding.debrisTile, VideoRemovalDebrisActivity.class, source);
        save(debris, debris.binding.saveButton);
        File out = saved("mp4");
        String info = probe(out, "stream=width,height");
        assertTrue(info, info.contains("width=160") && info.contains("height=120"));
        // the centre (the rectangle) changed, the corner did not
        int[] a = Frames.first(source), b = Frames.first(out);
        // The 30x20 top-left corner must stay within a mean grey difference of 12, while the 40x30
        // block at (60,45), centred in the 160x120 frame, must differ by more.
        assertTrue(Frames.diff(a, b, 0, 0, 30, 20) < 12);
        assertTrue(Frames.diff(a, b, 60, 45, 40, 30) > 12);
    }

    @Test
    public void mirrorFlipsTheVideo() throws Exception {
        // No audio is needed here, so the silent sample is used.
        File source = video("mirror", false);
        VideoMirrorSymmetryActivity mirror = pick(tab().binding.mirrorTile, VideoMirrorSymmetryActivity.class, source);
        mirror.findViewById(R.id.video_mirror_symmetry_rb_vertical).performClick();
        save(mirror, mirror.binding.saveButton);
        // The expected picture is the source's first frame turned top to bottom; the output must
        // match it and also differ from the unflipped source, so an unchanged copy fails.
        int[] flipped = Frames.flipVertically(Frames.first(source));
        int[] out = Frames.first(saved("mp4"));
        assertTrue(Frames.diff(flipped, out, 0, 0, 160, 120) < 12);
        assertTrue(Frames.diff(Frames.first(source), out, 0, 0, 160, 120) > 12);
    }

    @Test
    public void speedPreviewsAndSavesAtTheCheckedSpeed() throws Exception {
        // open() rather than pick(), because the test needs the controller to pause and resume the
        // screen.
        ActivityController<VideoShiftActivity> screen = open(tab().binding.speedTile, VideoShiftActivity.class, video("speed", true));
        VideoShiftActivity shift = screen.get();
        // the preview plays while the screen shows, and pauses with it
        assertTrue(shift.player.getPlayWhenReady());
        screen.pause();
        assertFalse(shift.player.getPlayWhenReady());
        screen.resume();
        assertTrue(shift.player.getPlayWhenReady());
        shift.findViewById(R.id.video_shift_rb_x2).performClick();
        // The 2x choice must reach the preview player at once, before saving.
        assertEquals(2f, shift.player.getPlaybackParameters().speed, 0);
        save(shift, shift.binding.saveButton);
        File out = saved("mp4");
        // A 4 s sample at double speed lasts 2 s, within 0.3 s, and the audio stream must survive
        // the speed change.
        assertEquals(2.0, duration(out), 0.3);
        assertTrue(probe(out, "stream=codec_type").contains("codec_type=audio"));
    }

    @Test
    public void toGifMakesAnAnimatedGif() throws Exception {
        VideoToGifActivity gif = pick(tab().binding.gifTile, VideoToGifActivity.class, video("gif", false));
        save(gif, gif.binding.saveButton);
        String info = probe(saved("gif"), "stream=codec_name,nb_read_frames");
        assertTrue(info, info.contains("codec_name=gif"));
        // nb_read_frames is only reported because probe passes -count_frames; the 4 s, 10 fps
        // source has 40 frames, and the GIF must keep at least 30.
        assertTrue(info, Integer.parseInt(value(info.split("\n"), "nb_read_frames")) >= 30);
    }

    @Test
    public void oneStepTasks() throws Exception {
        ClipFragment tab = tab();
        // One 4 s video with audio serves all four tasks below.
        File withAudio = video("task", true);
        pick(tab.binding.audioTile, null, withAudio);
        taskDone();
        // Extracting audio gives an m4a whose only stream is audio.
        assertEquals("codec_type=audio", probe(saved("m4a"), "stream=codec_type").trim());
        // Cleared so the next taskDone() waits for this task's own success toast.
        ShadowToast.reset();
        pick(tab.binding.joinTile, null, withAudio, video("second", true));
        taskDone();
        // Joining two 4 s samples gives 8 s, within 0.4 s.
        assertEquals(8.0, duration(saved("mp4")), 0.4);
        ShadowToast.reset();
        pick(tab.binding.muteTile, null, withAudio);
        taskDone();
        assertFalse(probe(saved("mp4"), "stream=codec_type").contains("audio"));
        ShadowToast.reset();
        pick(tab.binding.reverseTile, null, withAudio);
        taskDone();
        File reversed = saved("mp4");
        // Reversed, the output's first frame must match the source's last frame, which Frames.last
        // takes 0.15 s before the end.
        assertTrue(Frames.diff(Frames.last(withAudio), Frames.first(reversed), 0, 0, 160, 120) < 12);
    }

    @Test
    public void extractingAudioNeedsAVideoWithAudio() throws Exception {
        pick(tab().binding.audioTile, null, video("silent", false));
        // A silent video gets the needs-audio warning toast instead of a task.
        assertEquals("请选择带音频的视频", ShadowToast.getTextOfLatestToast());
        // listFiles answers null when the gallery directory does not exist, which also counts as
        // nothing saved.
        File[] saved = AppUtils2.galleryDir().listFiles((dir, name) -> name.endsWith(".m4a"));
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void watermarkChecksItsInputsThenSavesThePreview() throws Exception {
        // the buttons take one click a second (throttleFirst): the test's clock for them
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request now gets the test clock, so throttleFirst windows
        // pass only when second runs.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Runnable second = () -> clock.advanceTimeBy(1, TimeUnit.SECONDS);
        PictureWatermarkActivity mark = pick(tab().binding.watermarkTile, PictureWatermarkActivity.class, Frames.picture("mark"));
        // The picture loads asynchronously; clicks before it shows would check nothing.
        waitFor(() -> mark.binding.imageView.getDrawable() != null);
        // Saving before any preview only gets the set-a-watermark toast.
        mark.binding.saveButton.performClick();
        assertEquals("请设置水印", ShadowToast.getTextOfLatestToast());
        mark.binding.watermarkAlpha.setText("128");
        second.run();
        // With an alpha but no text, preview asks for the text first.
        mark.binding.previewButton.performClick();
        assertEquals("请输入水印文本", ShadowToast.getTextOfLatestToast());
        mark.binding.watermarkText.setText("Save");
        // Above 255, below 0 and not a number all get the same range toast; the clock advances
        // before each click so throttling does not swallow it.
        for (String alpha : new String[]{"300", "-5", "abc"}) {
            mark.binding.watermarkAlpha.setText(alpha);
            second.run();
            mark.binding.previewButton.performClick();
            assertEquals("请输入0-255之间的数字", ShadowToast.getTextOfLatestToast());
        }
        // colour: the picker's choice comes back as the fragment result "watermark_result"
        mark.binding.colorPreview.performClick();
        idle();
        app.ui.handler.ChooseColorDialog dialog = (app.ui.handler.ChooseColorDialog) mark.getSupportFragmentManager().findFragmentByTag("ChooseColorDialog");
        // The colour is read back from the picker rather than assumed, so the assertion holds
        // however the picker stores the initial colour.
        dialog.binding.colorPicker.setInitialColor(0xFFFF0000);
        int picked = dialog.binding.colorPicker.getColor();
        dialog.binding.confirmButton.performClick();
        idle();
        assertEquals(picked, mark.textColor);
        mark.binding.watermarkAlpha.setText("255");
        mark.binding.tileSwitch.setChecked(true);
        second.run();
        mark.binding.previewButton.performClick();
        // With text, alpha 255 and tiling on, preview builds the watermark that save writes out.
        assertNotNull(mark.watermark);
        second.run();
        save(mark, mark.binding.saveButton);
        RxJavaPlugins.reset();
        // More than 100 of the 19200 grey pixels must differ from the source by more than 24
        // levels.
        assertTrue(Frames.changedPixels(Frames.picture("mark"), saved("png")) > 100);
    }
}
