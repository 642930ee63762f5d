package com.torroro.save.ui.home;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Gates loading so none starts while the load state is 1; both modes apply the same check.
 */
public final class DownloadCountPredicate implements Predicate {
    public final int mode;
    public final WallpaperThemeActivity activity;

    public DownloadCountPredicate(WallpaperThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Passes unless the load state is 1.
    @Override
    public boolean test(Object o) {
        if (mode == 0) {
            Integer value = (Integer) activity.viewModel.loadState.d();

            // An unset state counts as ready to load.
            return value == null || value != 1;
        } else {
            final Integer value =
                    (Integer) activity.viewModel.loadState.d();

            return value == null || value != 1;
        }
    }
}
