/*
 * Opens MainActivity on the Save tab, logged out, and checks what the tab does with server data.
 * It covers the banner carousel and its links, the bulletin switcher fed by the start-up request,
 * the login prompt when saving logged out, and link parsing once logged in. The parsing tests
 * include a refused link and a wallpaper link posted over EventBus. Each test starts from a fresh
 * launch in openSaveTab.
 */
package com.torroro.save.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.save.SaveFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Save tab: banners from the server, the login gate, a pasted link parsed by the server. */
public class SaveTabTest extends AppTestBase {
    MainActivity activity;
    SaveFragment save;

    @Before
    public void openSaveTab() throws Exception {
        SaveTestSupport.baseUrl();
        activity = (MainActivity) launch().get();
        // Setup fails early if the menu hides the Save tab.
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.tab_save).isVisible());
        activity.binding.bottomNavigation.setSelectedItemId(R.id.tab_save);
        idle();
        save = (SaveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void paste(String link) {
        save.binding.linkInput.setText(link);
        save.binding.saveButton.performClick();
        idle();
    }

    @Test
    public void showsTheServersBannersAndOpensTheirLink() {
        // Two children appear once the banner reply has arrived and been bound. Clicking one opens
        // its link in a viewer through ACTION_VIEW.
        waitFor(() -> save.binding.banner.getChildCount() == 2);
        save.binding.banner.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/banner/1", opened.getDataString());
    }

    @Test
    public void theBulletinTickerOpensTheBulletin() throws Exception {
        waitFor(() -> save.binding.banner.getChildCount() == 2);
        // The image beside the banner opens the same link as the first banner.
        save.binding.bannerImage.performClick();
        assertEquals("https://www.example.com/banner/1", shadowOf(activity).getNextStartedActivity().getDataString());
        // the start-up request's bulletins, one every 3 s
        waitFor(() -> activity.viewModel.bulletin.getValue() != null && ((android.widget.TextView) save.binding.bulletinSwitcher
                .getCurrentView()).getText().toString().equals(activity.viewModel.bulletin.getValue().getTitle()));
        save.binding.bulletinSwitcher.performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.torroro.save.ui.welcome.WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.viewModel.bulletin.getValue().getContent(), opened.getStringExtra("body"));
    }

    @Test
    public void aWallpapersLinkIsSavedFromTheSaveTab() throws Exception {
        SaveTestSupport.login("13800000000", "123456");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String link = SaveTestSupport.baseUrl() + "/media/oss-cn-zhangjiakou/wallpaper/101.png";
        // The event fills the link field and parses it at once. The wallpaper reply has
        // downloadCode "0" and keeps the link as downloadUrl.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torroro.save.model.bean.BeanEventLink(link));
        idle();
        assertEquals(link, save.binding.linkInput.getText().toString());
        waitFor(() -> activity.viewModel.ossResult.getValue() != null);
        assertEquals("0", activity.viewModel.ossResult.getValue().getDownloadCode());
        assertEquals(link, activity.viewModel.downloadUrl);
    }

    @Test
    public void savingAsksForLoginFirst() {
        // While logged out, the click only raises showLogin and sends no parse request, so
        // linkResult stays null.
        paste("http://127.0.0.1/media/sample.mp4");
        assertEquals(Boolean.TRUE, activity.viewModel.showLogin.getValue());
        assertEquals(null, activity.viewModel.linkResult.getValue());
    }

    @Test
    public void aPastedLinkIsParsedByTheServer() throws Exception {
        SaveTestSupport.login("13800000000", "123456");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A space and a newline surround the link, and the server still parses it, so the click
        // strips them before sending.
        paste(" " + SaveTestSupport.baseUrl() + "/media/sample.mp4\n");
        waitFor(() -> activity.viewModel.linkResult.getValue() != null);
        assertEquals("0", activity.viewModel.linkResult.getValue().getDownloadCode());
        assertTrue(save.binding.saveButton.isEnabled());
        // A second click within a second of the first would be ignored.
        Thread.sleep(1100); // the button takes one click a second
        paste("https://elsewhere.example/v/1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        waitFor(() -> save.binding.saveButton.isEnabled());
        // The toast says this link cannot be parsed yet.
        assertEquals("暂不支持解析该链接", ShadowToast.getTextOfLatestToast());
        // The refused link leaves linkResult unchanged; only the toast reports it.
        assertEquals("0", activity.viewModel.linkResult.getValue().getDownloadCode());
        // the first link ("0": a direct download) was handed to DownloadService
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(com.torroro.save.ui.download.DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(1, download.getIntExtra("service_type", 0));
    }
}
