/*
 * Starts a wallpaper load on the theme screen for a fixed category and sub-category. Mode 0 loads
 * the page number it receives; any other mode reloads page 1 and ignores the value.
 */
package com.torroro.save.ui.home;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThemeRefreshConsumer implements Consumer {
    public final int mode;
    public final WallpaperThemeActivity activity;
    public final int categoryId;
    public final int subCategoryId;

    public ThemeRefreshConsumer(WallpaperThemeActivity activity, int categoryId, int subCategoryId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }

    @Override
    public void accept(Object arg) {
        if (mode == 0) {
            // A value that is not an Integer fails this cast.
            Integer nextPage = (Integer) arg;

            activity.loadWallpapers(categoryId, subCategoryId, nextPage);
        } else {
            activity.loadWallpapers(categoryId, subCategoryId, 1);
        }
    }
}
