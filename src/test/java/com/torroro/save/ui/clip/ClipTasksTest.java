/*
 * Calls the ffmpeg task entry points of AppUtils2 directly, on bare FragmentActivity hosts, to
 * cover branches the tab tests do not reach. One test gives a tool a crop rectangle larger than
 * the video so the command fails; it checks the failure toast, that the host finishes and the
 * waiting dialog goes away, and that nothing reaches the gallery. The other joins two videos that
 * differ in size, rate and audio, and checks that the loading flag of ClipViewModel is cleared and
 * what streams the joined file keeps.
 */
package com.torroro.save.ui.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dialog.WaitingDialog;
import notification.SaveTaskFactory;
import util.AppUtils2;
import viewmodel.ClipViewModel;

/**
 * The ffmpeg tasks' own branches: a tool whose command fails, and joining videos of other rates and sizes, one without audio.
 */
public class ClipTasksTest extends ClipTestBase {

    @Test
    public void aFailedCommandSaysSoAndClosesTheTool() throws Exception {
        FragmentActivity tool = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The waiting dialog is shown first so the test can see the failure path remove it.
        new WaitingDialog().show(tool.getSupportFragmentManager(), "WaitingDialog");
        idle();
        // a crop larger than the 160x120 video
        HashMap<String, String> args = new HashMap<>(Map.of("x", "0", "y", "0", "w", "400", "h", "400"));
        AppUtils2.startClipTask(tool, 5, video("big", false).getPath(), args, new SaveTaskFactory(tool, 6));
        waitFor(tool::isFinishing);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(tool.getSupportFragmentManager().findFragmentByTag("WaitingDialog") == null);
        // Any file at all in the gallery would mean a failed run left output behind.
        File[] saved = AppUtils2.galleryDir().listFiles();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void joiningVideosOfOtherRatesAndSizesOneWithoutAudioKeepsBothPictures() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        // The view model comes from the fragment passed as the task's owner; showLoading starts
        // true so the test can see the task clear it.
        ClipViewModel viewModel = new ViewModelProvider(tab).get(ClipViewModel.class);
        viewModel.showLoading.setValue(true);
        // The first input is 320x240 at 15 fps with audio, the second 160x120 at 10 fps without.
        AppUtils2.startTask(host, 10, media(video("voiced", true, "size=320x240:rate=15"), video("silent", false)), null, tab);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(viewModel.showLoading.getValue());
        File joined = saved("mp4");
        assertEquals(8.0, duration(joined), 0.4);
        // The joined file has exactly one stream, video, 320 wide at 30 fps: neither input's own
        // rate, and no audio although the first input had it.
        assertEquals("codec_type=video\nwidth=320\nr_frame_rate=30/1", probe(joined, "stream=codec_type,width,r_frame_rate").trim());
    }
}
