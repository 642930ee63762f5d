/*
 * Robolectric tests that drive the Home tab and the theme grid and details screens it opens,
 * against a local backend reached through the base class's `backend` field. `login` has to run
 * before `launch` because it seeds the key-value store and version constants the app reads on
 * start-up. `homePage` waits for the first child page and then for its rows. `row` forces a layout
 * pass before every view holder lookup. `notices` records adapter changes as strings: "+" for
 * inserts and "-" for removals, each with a start position and a count. Tests that stop the
 * backend start it again on the same port in `finally`, so the tests after them still reach it.
 */
package com.torroro.save.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.model.bean.BeanEventLink;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.torroro.save.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.BodyViewHolder;
import backend.BackendServer;
import config.AppConstants;
import app.adapter.HomeVerticalAdapter;
import app.adapter.TopViewHolder;
import util.AppUtils2;

public class HomeTest extends AppTestBase {

    /** Logs in (a saved token) or out before the app starts (what ThisApplication sets up, while it waits out of the manifest). */
    private static void login(boolean in) {
        // The key-value store is initialized first so the login helpers below have somewhere to
        // write; the version constants are set by hand because nothing else sets them before
        // launch here.
        MMKV.initialize(context());
        AppConstants.versionName = "1.0.0";
        AppConstants.versionCode = "1";
        // True stores user id 1 with a token; false clears the stored login.
        if (in) AppUtils2.saveLogin(1, "token"); else AppUtils2.logout();
    }

    /** The Home tab's first page, once its rows arrived from the server. */
    private static HomeFragmentChild homePage(MainActivity activity) {
        // The Home page is registered under its menu item id turned into a string, so it is looked
        // up the same way.
        HomePage home = (HomePage) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_home));
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 0, and
        // it only appears once the pager has attached that page.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("f0") != null);
        HomeFragmentChild page = (HomeFragmentChild) home.getChildFragmentManager().findFragmentByTag("f0");
        // Both conditions are needed: without the refresh check a caller could see rows from a
        // list that is about to be replaced.
        waitFor(() -> page.binding.content.getAdapter().getItemCount() > 0 && !page.binding.root.isRefreshing());
        return page;
    }

    private static RecyclerView.ViewHolder row(HomeFragmentChild page, int position) {
        // Robolectric gives the list no size of its own, so an exact 1080x1920 measure and layout
        // makes it bind the visible holders; positions outside that area still return null.
        page.binding.content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.binding.content.layout(0, 0, 1080, 1920);
        return page.binding.content.findViewHolderForAdapterPosition(position);
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is read through reflection because `setRefreshing(true)` alone never calls
        // `onRefresh`; setting refreshing first matches what a real swipe leaves behind.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void homeTabShowsTheServersRowsAndPullToRefreshReloadsThem() throws Exception {
        login(false);
        MainActivity activity = (MainActivity) launch().get();
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.tab_home).isVisible());
        HomeFragmentChild page = homePage(activity);
        // oneId 1 has three themes in the stand-in's data: the top block and two rows.
        HomeVerticalAdapter adapter = (HomeVerticalAdapter) page.binding.content.getAdapter();
        // The first theme becomes the top block and the other two become body rows, which gives 3
        // items.
        assertEquals(3, adapter.getItemCount());
        assertEquals("风景", ((TopViewHolder) row(page, 0)).binding.title.getText().toString());
        BodyViewHolder body = (BodyViewHolder) row(page, 1);
        assertEquals("动漫", body.binding.title.getText().toString());
        // The first body row's inner list shows all six of that theme's wallpapers.
        assertEquals(6, body.binding.recyclerView.getAdapter().getItemCount());

        // Recording starts before the list is emptied, so the sequence below also shows the
        // clearing step.
        List<String> seen = notices(adapter);
        // Emptying the LiveData removes all 3 rows ("-0,3") and then inserts nothing ("+0,0"); the
        // refresh then removes nothing ("-0,0") and inserts the 3 fresh rows ("+0,3").
        page.viewModel.listTypeOne.setValue(new ArrayList());
        assertEquals(0, adapter.getItemCount());
        pullToRefresh(page.binding.root);
        waitFor(() -> adapter.getItemCount() == 3 && !page.binding.root.isRefreshing());
        assertEquals(Arrays.asList("-0,3", "+0,0", "-0,0", "+0,3"), seen); // rows come in as inserted
    }

    @Test
    public void loggedOutThumbnailsAndTitlesAskForLogin() throws Exception {
        login(false);
        MainActivity activity = (MainActivity) launch().get();
        HomeFragmentChild page = homePage(activity);
        ((TopViewHolder) row(page, 0)).binding.image0.performClick();
        // While logged out, tapping a thumbnail asks the main screen to show login instead of
        // opening anything.
        assertEquals(Boolean.TRUE, activity.viewModel.showLogin.getValue());
        // The flag is reset so the next assertion proves the row title sets it again on its own.
        activity.viewModel.showLogin.setValue(false);
        ((BodyViewHolder) row(page, 1)).binding.title.performClick();
        assertEquals(Boolean.TRUE, activity.viewModel.showLogin.getValue());
        // Neither tap started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowTitleOpensTheThemeGridWhichPagesToItsEnd() throws Exception {
        login(true);
        MainActivity activity = (MainActivity) launch().get();
        HomeFragmentChild page = homePage(activity);
        ((TopViewHolder) row(page, 0)).binding.title.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperThemeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("风景", intent.getStringExtra("title"));

        // Theme 1/11 holds 18 wallpapers: page 1 has 15, page 2 the last 3 and ends the list.
        WallpaperThemeActivity theme = Robolectric.buildActivity(WallpaperThemeActivity.class, intent).setup().get();
        RecyclerView grid = theme.binding.recyclerView;
        // A load state of 0 means the first page (15 wallpapers) has arrived and no load is
        // running.
        waitFor(() -> grid.getAdapter().getItemCount() == 15 && theme.viewModel.loadState.getValue() == 0);
        assertEquals("风景", theme.binding.title.getText().toString());
        List<String> seen = notices(grid.getAdapter());
        // A scroll far past the end triggers load-more; the second page adds the last 3 items and
        // sets load state 2, the end of the list.
        grid.scrollBy(0, 100_000);
        waitFor(() -> grid.getAdapter().getItemCount() == 18 && theme.viewModel.loadState.getValue() == 2);
        assertEquals(theme.getString(R.string.wallpaper_end), theme.binding.loadMore.getText().toString());
        // Scrolling up and back down fires another end-of-list scroll; the page stays at 2, so no
        // third page is requested once the end is reached.
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 100_000);
        idle();
        assertEquals(2, (int) theme.viewModel.currentPage.getValue());

        // Refresh restarts at page 1.
        pullToRefresh(theme.binding.refreshLayout);
        waitFor(() -> grid.getAdapter().getItemCount() == 15 && theme.viewModel.currentPage.getValue() == 1);
        // "+15,3" is page 2 appended after the first 15; the refresh then removes all 18 and
        // inserts a fresh first page of 15.
        assertEquals(Arrays.asList("+15,3", "-0,18", "+0,15"), seen); // a page appended, then the list replaced
        theme.binding.backButton.performClick();
        assertTrue(theme.isFinishing());
    }

    @Test
    public void aRefreshThatFailsAfterTheTabIsLeftStillSaysWhy() throws Exception {
        login(false);
        MainActivity activity = (MainActivity) launch().get();
        HomeFragmentChild page = homePage(activity);
        // The port is kept so the backend can be restarted where the app already points.
        int port = backend.port();
        backend.stop();
        try {
            pullToRefresh(page.binding.root);
            // Leaving the tab destroys the page's views while its refresh request is still
            // failing.
            activity.binding.bottomNavigation.setSelectedItemId(R.id.tab_clip);
            idle();
            assertNull(page.binding); // the page's views are gone
            // The error toast still appears, so the failure path does not depend on the page's
            // views.
            waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The field is reassigned so later tests use the restarted server.
            backend = BackendServer.start(port);
        }
    }

    @Test
    public void failedLoadMoreKeepsTheGridShowsWhyAndTheNextScrollRetries() throws Exception {
        login(true);
        // The intent is built by hand with the same extras the Home row sends, so the grid opens
        // without going through Home.
        Intent intent = new Intent(context(), WallpaperThemeActivity.class).putExtra("title", "风景").putExtra("oneId", 1).putExtra("twoId", 11);
        WallpaperThemeActivity theme = Robolectric.buildActivity(WallpaperThemeActivity.class, intent).setup().get();
        RecyclerView grid = theme.binding.recyclerView;
        waitFor(() -> grid.getAdapter().getItemCount() == 15 && theme.viewModel.loadState.getValue() == 0);
        int port = backend.port();
        backend.stop();
        try {
            grid.scrollBy(0, 100_000);
            // A failed load-more brings the load state back to 0 and shows a toast, and the 15
            // items already shown stay.
            waitFor(() -> theme.viewModel.loadState.getValue() == 0 && ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            assertEquals(15, grid.getAdapter().getItemCount());
        } finally {
            backend = BackendServer.start(port);
        }
        // With the server back, a new scroll to the end retries page 2 and reaches all 18.
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 100_000);
        waitFor(() -> grid.getAdapter().getItemCount() == 18);
    }

    /** Receives what the details post for the Save tab. */
    public static class LinkSubscriber {
        /**
         * Links are kept in the order they are posted.
         */
        final List<String> links = new ArrayList<>();

        @Subscribe
        public void onLink(BeanEventLink event) {
            links.add(event.getLink());
        }
    }

    @Test
    public void thumbnailOpensDetailsWithBothPreviewsAndUseHandsTheLinkOn() throws Exception {
        login(true);
        MainActivity activity = (MainActivity) launch().get();
        HomeFragmentChild page = homePage(activity);
        // Item 1 is the first body row; its first horizontal wallpaper is the one tapped below.
        HttpBeanVerticalWallpaper.HorizontalWallpaper first = ((HttpBeanVerticalWallpaper) ((HomeVerticalAdapter) page.binding.content.getAdapter()).items.get(1)).getHorizontalWallpaperList().get(0);
        RecyclerView thumbnails = ((BodyViewHolder) row(page, 1)).binding.recyclerView;
        // The inner thumbnail list needs its own measure and layout, at 600 pixels high, before
        // its holders exist.
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 600);
        thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemHomeHorizontal_img_wallpaper).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getUrl(), intent.getStringExtra("wallpaperUrl"));
        // The URL points at the local backend's media path on the port in use.
        assertTrue(first.getUrl().startsWith("http://127.0.0.1:" + backend.port() + "/media/"));

        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        details.binding.deskButton.performClick();
        // The desk and lock buttons each swap the preview to their own drawable resource.
        assertEquals(R.drawable.wallpaper_desk_preview, shadowOf(details.binding.preview.getDrawable()).getCreatedFromResId());
        details.binding.lockButton.performClick();
        assertEquals(R.drawable.wallpaper_lock_screen_preview, shadowOf(details.binding.preview.getDrawable()).getCreatedFromResId());
        details.binding.preview.performClick();
        // A tap on the preview replaces it with a drawable not made from a resource, which
        // Robolectric reports as -1.
        assertEquals(-1, shadowOf(details.binding.preview.getDrawable()).getCreatedFromResId());

        LinkSubscriber subscriber = new LinkSubscriber();
        // The subscriber is registered only around the click and removed in `finally`, so the
        // default bus is never left holding it.
        EventBus.getDefault().register(subscriber);
        try {
            details.binding.useButton.performClick();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // Exactly one link was posted, the tapped thumbnail's URL, and the details screen closes
        // after posting it.
        assertEquals(List.of(first.getUrl()), subscriber.links);
        assertTrue(details.isFinishing());
    }
}
