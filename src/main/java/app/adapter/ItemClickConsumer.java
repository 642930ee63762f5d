/*
 * Reacts to a click in the top block of HomeVerticalAdapter by passing the matching wallpaper data
 * to the adapter's listener. The index given at construction picks the target: the title opens the
 * whole first group as a theme, and each image opens one wallpaper's details. Data is read from
 * adapter.items when the click arrives, not when the consumer was made.
 */
package app.adapter;

import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;

import io.reactivex.rxjava3.functions.Consumer;

public final class ItemClickConsumer implements Consumer {
    public final int index;

    public final HomeVerticalAdapter adapter;

    public ItemClickConsumer(HomeVerticalAdapter homeVerticalAdapter, int index) {
        this.index = index;
        this.adapter = homeVerticalAdapter;
    }

    // index 0 is the title of the top block, 1 to 3 are its three preview images
    @Override
    public final void accept(Object obj) {
        HomeVerticalAdapter homeVerticalAdapter = this.adapter;
        switch (index) {
            case 0: {
                HttpBeanVerticalWallpaper wallpaper = (HttpBeanVerticalWallpaper) homeVerticalAdapter.items.get(0);
                homeVerticalAdapter.listener.openWallpaperTheme(wallpaper);
                return;
            }
            case 1: {
                // Image n maps to list entry n - 1, so index 1 reads get(0).
                HttpBeanVerticalWallpaper.HorizontalWallpaper wallpaper = ((HttpBeanVerticalWallpaper) homeVerticalAdapter.items.get(0)).getHorizontalWallpaperList().get(0);
                homeVerticalAdapter.listener.openWallpaperDetails(wallpaper);
                return;
            }
            case 2: {
                HttpBeanVerticalWallpaper.HorizontalWallpaper wallpaper = ((HttpBeanVerticalWallpaper) homeVerticalAdapter.items.get(0)).getHorizontalWallpaperList().get(1);
                homeVerticalAdapter.listener.openWallpaperDetails(wallpaper);
                return;
            }
            // Any index other than 0, 1 or 2 lands here and opens the third wallpaper, just as
            // index 3 does.
            default: {
                HttpBeanVerticalWallpaper.HorizontalWallpaper wallpaper = ((HttpBeanVerticalWallpaper) homeVerticalAdapter.items.get(0)).getHorizontalWallpaperList().get(2);
                homeVerticalAdapter.listener.openWallpaperDetails(wallpaper);
                return;
            }
        }
    }
}
