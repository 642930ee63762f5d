/*
 * Runs DownloadService directly with a service type and a JSON list of files served by the local
 * backend. Every broadcast it sends on the local action is recorded, decoded from its JSON extra.
 * run returns the last broadcast once it has type 0, 2 or 4. Here a finished run ends with type 4
 * and its success and fail counts, and a failure ends with type 2 and an exception text. The
 * checks then read the gallery folder and probe the saved files' streams and durations through
 * SaveTestSupport.
 */
package com.torroro.save.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.torroro.save.AppTestBase;
import com.torroro.save.model.bean.BeanBroadcast;
import com.torroro.save.ui.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.AppUtils2;

/** DownloadService downloads every file, VideoMerger muxes with ffmpeg and saves to the gallery. */
public class DownloadServiceTest extends AppTestBase {
    /**
     * Filled by the receiver from setUp; run clears it so that the last entry always belongs to
     * the current run.
     */
    final List<BeanBroadcast> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        SaveTestSupport.baseUrl();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(new Gson().fromJson(intent.getStringExtra("broadcast_data"), BeanBroadcast.class));
            }
        }, new IntentFilter("com.torroro.shadow.broadcastAction"));
    }

    private BeanBroadcast run(int type, String json) throws Exception {
        broadcasts.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("service_type", type).putExtra("service_data", json);
        // startCommand passes no flags and start id 1. The work goes on in the background, so the
        // test sees it only through broadcasts.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // Type 1 broadcasts carry progress, one of them reaching 100 in the merge test, and do not
        // end the wait.
        SaveTestSupport.idleUntil(() -> !broadcasts.isEmpty() && Arrays.asList(0, 2, 4).contains(last().getType()));
        return last();
    }

    private BeanBroadcast last() {
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void mergesVideoWithAudioAndWithSubtitleIntoTheGallery() throws Exception {
        String media = SaveTestSupport.baseUrl() + "/media/";
        String json = "[{\"url\":\"" + media + "video.mp4\",\"ext\":\"mp4\",\"audio\":\"" + media + "audio.m4a\"},"
                + "{\"url\":\"" + media + "sample.mp4\",\"ext\":\"mp4\",\"subtitleUrl\":\"" + media + "subtitle.srt\"}]";
        // Type 2 takes entries with url and ext, plus an optional audio or subtitleUrl. Both
        // entries here must come out as one file each, holding a video and an audio stream.
        BeanBroadcast done = run(2, json);
        assertEquals(done.getException(), 4, done.getType());
        assertEquals(2, done.getSaveSuccessCount());
        assertEquals(0, done.getSaveFailCount());
        assertTrue(broadcasts.stream().anyMatch(b -> b.getType() == 1 && b.getProgressI() == 100));
        File[] saved = AppUtils2.galleryDir().listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) assertEquals("video,audio", SaveTestSupport.streams(file));
    }

    @Test
    public void ossListWithoutAudioIsSavedAsIs() throws Exception {
        // Type 1 takes downloadAddress and downloadExt entries; without audio, the file keeps its
        // single video stream.
        String json = "[{\"downloadAddress\":\"" + SaveTestSupport.baseUrl() + "/media/video.mp4\",\"downloadExt\":\"mp4\"}]";
        BeanBroadcast done = run(1, json);
        assertEquals(done.getException(), 1, done.getSaveSuccessCount());
        assertEquals("video", SaveTestSupport.streams(AppUtils2.galleryDir().listFiles()[0]));
    }

    @Test
    public void concatenatesFragmentsAndKeepsASessionAlive() throws Exception {
        // Logs in first; each post's list is the JSON SaveTestSupport.parse gets for its link, and
        // both run as type 2.
        SaveTestSupport.login("13900000000", "abc12345");
        for (String post : new String[]{"fragments", "session"}) {
            BeanBroadcast done = run(2, SaveTestSupport.parse(SaveTestSupport.baseUrl() + "/media/post/" + post));
            assertEquals(done.getException(), 1, done.getSaveSuccessCount());
        }
        // The session post counts as kept alive once the backend has seen at least one heartbeat.
        waitFor(() -> backend.heartbeats() > 0);
        File[] saved = AppUtils2.galleryDir().listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertEquals("video,audio", SaveTestSupport.streams(file));
            // The joined fragments must last 2 s, within 0.2 s.
            assertEquals(2.0, SaveTestSupport.duration(file), 0.2);
        }
    }

    @Test
    public void aMissingFileFailsTheDownload() throws Exception {
        // The backend answers 404 for this file, and that code shows up in the failure's exception
        // text.
        BeanBroadcast failed = run(2, "[{\"url\":\"" + SaveTestSupport.baseUrl() + "/media/none.mp4\",\"ext\":\"mp4\"}]");
        assertEquals(2, failed.getType());
        assertTrue(failed.getException(), failed.getException().contains("404"));
    }
}
