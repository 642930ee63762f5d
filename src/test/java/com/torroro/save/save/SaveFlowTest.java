/*
 * Drives the whole save path in MainActivity: log in, launch, grant storage access, open the Save
 * tab, paste a media link from the backend and click save. Each test then follows whichever dialog
 * or service the reply leads to. Dialogs are found by fragment tag once the fragment manager has
 * them, and several tests recreate the activity to check that a shown dialog comes back.
 * runService takes the DownloadService intent the app started and runs it by hand, since
 * Robolectric only records started services, until the result toast or the exception dialog
 * appears.
 */
package com.torroro.save.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.download.DownloadService;
import com.torroro.save.ui.main.DialogBindingFragment;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.main.RechargeCallback;
import com.torroro.save.ui.main.RechargeDialog;
import com.torroro.save.ui.main.ResolutionDialog;
import com.torroro.save.ui.save.SaveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import util.AppUtils2;

/** Saving a pasted link (the member account has quota for all; 13800000000 has no flow, so formats need traffic): a pasted link by its downloadCode, through the dialogs, to the gallery and the result toast. */
public class SaveFlowTest extends AppTestBase {
    MainActivity activity;
    SaveFragment save;
    ActivityController<MainActivity> controller;

    private void open(String phone, String password) throws Exception {
        SaveTestSupport.baseUrl();
        // Logging in before launch lets the activity start with that account.
        SaveTestSupport.login(phone, password);
        controller = launch();
        activity = controller.get();
        // Granted on the application shadow so the save path finds storage access already given.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.tab_save);
        idle();
        // Once the tab switch has run on the idled looper, the Save tab's fragment is the one in
        // main_container.
        save = (SaveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void paste(String path) {
        save.binding.linkInput.setText(SaveTestSupport.baseUrl() + "/media/" + path);
        save.binding.saveButton.performClick();
        idle();
    }

    /** The screen re-created as on rotation: the shown dialogs come back with their state. */
    private void recreate() {
        // The activity is rebuilt, so the field is reassigned; any dialog held from before belongs
        // to the old activity and is looked up again after each call.
        activity = controller.recreate().get();
        idle();
    }

    private Fragment dialog(String tag) {
        // Dialog fragments are added by transactions run on the main looper, so the lookup waits
        // instead of reading at once.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs the DownloadService the app started, until the result toast. */
    private Intent runService() throws Exception {
        // getNextStartedService takes the intent off the recorded queue; the tests wait with
        // peekNextStartedService so the intent is still there at this point.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(intent);
        // Cleared so that an earlier toast cannot end the wait at once.
        ShadowToast.reset();
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        SaveTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                || activity.getSupportFragmentManager().findFragmentByTag("DownloadExceptionDialog") != null);
        return intent;
    }

    @Test
    public void aDirectLinkIsSavedIntoTheGalleryWithProgress() throws Exception {
        open("13900000000", "abc12345");
        paste("sample.mp4");
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertEquals(View.VISIBLE, save.binding.loadingIndicator.getVisibility());
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Records the status text on each progress change, so the test can prove "100%" was shown
        // at some point, not just at the end.
        activity.viewModel.progressText.observeForever(text -> shown.add(save.binding.statusText.getText().toString()));
        // The direct file goes out as service type 1, while the wallpaper and video-only links
        // below go out as type 2.
        assertEquals(1, runService().getIntExtra("service_type", 0));
        // The toast reads one saved and none failed.
        assertEquals("1个保存成功.0个保存失败.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown.toString(), shown.contains("100%"));
        File[] saved = AppUtils2.galleryDir().listFiles();
        assertEquals("video,audio", SaveTestSupport.streams(saved[0]));
    }

    @Test
    public void aWallpaperIsSavedIntoTheGallery() throws Exception {
        open("13900000000", "abc12345");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torroro.save.model.bean.BeanEventLink(
                SaveTestSupport.baseUrl() + "/media/oss-cn-zhangjiakou/wallpaper/101.png"));
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertEquals(2, runService().getIntExtra("service_type", 0));
        assertEquals("1个保存成功.0个保存失败.", ShadowToast.getTextOfLatestToast());
        assertEquals("video", SaveTestSupport.streams(AppUtils2.galleryDir().listFiles()[0]));
        // Once the wallpaper is handed off, the link field is empty again.
        assertEquals("", save.binding.linkInput.getText().toString());
    }

    @Test
    public void aVideoOnlyLinkIsMergedWithItsAudio() throws Exception {
        open("13900000000", "abc12345");
        paste("video.mp4");
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertEquals(2, runService().getIntExtra("service_type", 0));
        assertEquals("video,audio", SaveTestSupport.streams(AppUtils2.galleryDir().listFiles()[0]));
    }

    @Test
    public void aMultiFormatLinkOpensTheFormatDialog() throws Exception {
        // This account has no flow, so the format dialog offers to buy traffic; the member account
        // in the server-format test sees that button GONE.
        open("13800000000", "123456");
        paste("post/all");
        ResolutionDialog formats = (ResolutionDialog) dialog("ResolutionDialog");
        idle();
        assertEquals(View.VISIBLE, formats.binding.btnBuyTraffic.getVisibility());
        assertEquals(View.VISIBLE, formats.binding.btnSubtitle.getVisibility());
        RecyclerView list = formats.binding.recyclerResolution;
        // Laid out by hand so RecyclerView binds its rows as child views; without this the list
        // has no children to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // the subtitle chooser: pick the only subtitle
        formats.binding.btnSubtitle.performClick();
        dialog("SubtitleDialog");
        // Recreated with both dialogs open; both are then found again by tag and their lists laid
        // out anew.
        recreate();
        formats = (ResolutionDialog) dialog("ResolutionDialog");
        DialogBindingFragment subtitles = (DialogBindingFragment) dialog("SubtitleDialog");
        list = formats.binding.recyclerResolution;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView subtitleList = (RecyclerView) subtitles.binding.actionView;
        subtitleList.measure(0, 0);
        subtitleList.layout(0, 0, 1000, 2000);
        // Picking the only subtitle writes its name and format, "中文字幕 srt", onto the format
        // dialog's subtitle button.
        subtitleList.getChildAt(0).performClick();
        idle();
        assertEquals("中文字幕 srt", formats.binding.btnSubtitle.getText().toString());
        // the video-only format gets the audio and the subtitle
        list.getChildAt(1).performClick();
        idle();
        runService();
        assertEquals("1个保存成功.0个保存失败.", ShadowToast.getTextOfLatestToast());
        assertEquals("video,audio", SaveTestSupport.streams(AppUtils2.galleryDir().listFiles()[0]));
    }

    @Test
    public void aServerFormatIsRequestedThenSaved() throws Exception {
        open("13900000000", "abc12345");
        paste("post/server");
        ResolutionDialog formats = (ResolutionDialog) dialog("ResolutionDialog");
        idle();
        assertEquals(View.GONE, formats.binding.btnBuyTraffic.getVisibility());
        formats.binding.recyclerResolution.measure(0, 0);
        formats.binding.recyclerResolution.layout(0, 0, 1000, 2000);
        // Picking this format sends a request to the server first; the dialog is gone by the time
        // the service has been started.
        formats.binding.recyclerResolution.getChildAt(1).performClick();
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ResolutionDialog"));
        runService();
        assertEquals("1个保存成功.0个保存失败.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExhaustedQuotaOpensTheRechargeDialogWhoseAdNeverFills() throws Exception {
        // This account's quota is used up, so saving opens the recharge dialog, whose title says
        // the count is exhausted.
        open("13700000000", "123456");
        paste("sample.mp4");
        dialog("RechargeDialog");
        recreate();
        RechargeDialog recharge = (RechargeDialog) dialog("RechargeDialog");
        assertTrue(recharge.binding.titleText.getText().toString().contains("次数已用完"));
        recharge.binding.watchAdButton.performClick();
        // No rewarded ad fills, so the ad error toast appears and the dialog closes.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("激励广告错误"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RechargeDialog"));
        // a reply that fails after the dialog has closed is still told
        new RechargeCallback(recharge, 1).onFailure(new Gson().fromJson("{\"code\":\"1\",\"message\":\"网络错误\"}", HttpBean.class));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadReachesTheExceptionDialog() throws Exception {
        open("13900000000", "abc12345");
        // Starts a type 2 download of a file the backend answers with 404, without pasting
        // anything.
        activity.startDownload(2, "[{\"url\":\"" + SaveTestSupport.baseUrl() + "/media/none.mp4\",\"ext\":\"mp4\"}]");
        runService();
        dialog("DownloadExceptionDialog");
        recreate();
        DialogBindingFragment failed = (DialogBindingFragment) dialog("DownloadExceptionDialog");
        assertTrue(failed.binding.messageText.getText().toString().contains("404"));
        // The dialog's action starts the download service again and closes the dialog.
        failed.binding.actionView.performClick();
        idle();
        assertNotNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadExceptionDialog"));
    }
}
