package app.adapter;

import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;

/**
 * The home page's wallpaper clicks: a row (its title) opens the theme list, a thumbnail opens the details.
 */
public interface HorizontalHost {
    void openWallpaperDetails(HttpBeanVerticalWallpaper.HorizontalWallpaper item);

    void openWallpaperTheme(HttpBeanVerticalWallpaper item);
}
