/*
 * Launches MainActivity and checks its start-up. Each of the four bottom tabs swaps in a fragment
 * tagged with the tab's item id. Start-up requests fill the bulletin LiveData and open the popup
 * dialog, and the bulletin ticker stops once the activity is destroyed. A saved login makes the
 * activity load user and account info. Tests that need timers route the computation scheduler to a
 * TestScheduler and advance it by hand.
 */
package com.torroro.save.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.google.gson.JsonParser;
import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.ThisApplication;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import util.AppUtils2;
import viewmodel.AuthViewModel;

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
            // The fragment in main_container carries the selected item's id as its tag, e.g. an
            // item id 42 gives the tag "42".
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
        // isRemoving covers a dismissal still in progress; a null lookup covers one already
        // finished.
        assertTrue(popup.isRemoving() || activity.getSupportFragmentManager().findFragmentByTag("PopupDialog") == null);
    }

    @Test
    public void thePopupComesBackAfterRecreationAndOpensItsLink() throws Exception {
        ActivityController<MainActivity> controller = launch();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("PopupDialog") != null);
        // recreate destroys and rebuilds the activity; the dialog is looked up again in the new
        // activity's fragment manager and must still hold its popup data.
        MainActivity activity = controller.recreate().get();
        idle();
        PopupDialog popup = (PopupDialog) activity.getSupportFragmentManager().findFragmentByTag("PopupDialog");
        assertEquals("https://www.example.com/activity", popup.popup.getOutsideChain());
        popup.binding.pictureView.performClick();
        idle();
        // Clicking the picture starts an activity whose data is the popup's link, and it also
        // dismisses the dialog.
        assertEquals(popup.popup.getOutsideChain(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PopupDialog"));
    }

    @Test
    public void theBulletinTickerStopsWhenTheMainScreenIsGone() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Set before launch so the ticker is scheduled on the virtual clock and only advances when
        // the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<MainActivity> controller = launch();
        AuthViewModel viewModel = controller.get().viewModel;
        waitFor(() -> {
            // Runs the actions due at the current virtual time on each poll, since work on a
            // TestScheduler does not run on its own.
            clock.triggerActions();
            return viewModel.bulletin.getValue() != null;
        });
        int[] ticks = {0};
        // observeForever delivers the value already held as soon as it registers, so ticks is 1
        // before the clock moves.
        viewModel.bulletin.observeForever(b -> ticks[0]++);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals(2, ticks[0]); // the current bulletin, then the next one
        // Taking the activity down to destroyed must cancel the ticker: 30 more virtual seconds
        // leave ticks at 2.
        controller.pause().stop().destroy();
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idle();
        assertEquals(2, ticks[0]);
    }

    @Test
    public void aLoggedInStartLoadsTheUsersInfoAndAccount() throws Exception {
        // Logs in directly over HTTP; server.url must end with a slash because the path is
        // appended without one.
        String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("server.url") + "us/password/login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"areaCode\":\"86\",\"mobilePhone\":\"13900000000\",\"password\":\"abc12345\"}"))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
        var data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        // Saving the returned id and token before launch makes the activity start in the logged-in
        // state.
        AppUtils2.saveLogin(data.get("id").getAsLong(), data.get("token").getAsString());
        MainActivity activity = (MainActivity) launch().get();
        waitFor(() -> activity.viewModel.accountInfo.getValue() != null);
        assertEquals("13900000000", activity.viewModel.userInfo.getValue().getMobilePhone());
    }
}
