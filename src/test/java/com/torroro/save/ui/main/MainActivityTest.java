package com.torroro.save.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.gson.JsonParser;
import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.ThisApplication;

import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import util.AppUtils2;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnTheMainScreenWithItsFourTabs() throws Exception {
        assertTrue(context() instanceof ThisApplication);
        MainActivity activity = (MainActivity) launch().get();
        Menu menu = activity.binding.bottomNavigation.getMenu();
        assertEquals(4, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            activity.binding.bottomNavigation.setSelectedItemId(menu.getItem(i).getItemId());
            idle();
            assertEquals(String.valueOf(menu.getItem(i).getItemId()),
                    activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getTag());
        }
    }

    @Test
    public void startUpRequestsFillTheBulletinsAndShowThePopupWhichCloses() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        waitFor(() -> activity.viewModel.bulletin.getValue() != null
                && activity.getSupportFragmentManager().findFragmentByTag("PopupDialog") != null);
        PopupDialog popup = (PopupDialog) activity.getSupportFragmentManager().findFragmentByTag("PopupDialog");
        assertNotNull(popup.popup.getPictureAddress());
        popup.binding.closeButton.performClick();
        idle();
        assertTrue(popup.isRemoving() || activity.getSupportFragmentManager().findFragmentByTag("PopupDialog") == null);
    }

    @Test
    public void aLoggedInStartLoadsTheUsersInfoAndAccount() throws Exception {
        String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("server.url") + "us/password/login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"areaCode\":\"86\",\"mobilePhone\":\"13900000000\",\"password\":\"abc12345\"}"))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
        var data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        AppUtils2.saveLogin(data.get("id").getAsLong(), data.get("token").getAsString());
        MainActivity activity = (MainActivity) launch().get();
        waitFor(() -> activity.viewModel.accountInfo.getValue() != null);
        assertEquals("13900000000", activity.viewModel.userInfo.getValue().getMobilePhone());
    }
}
