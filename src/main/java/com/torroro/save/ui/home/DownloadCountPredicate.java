package com.torroro.save.ui.home;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Gates loading so none starts while the load state is 1 (loading) or 2 (list ended); both modes
 * apply the same check.
 */
public final class DownloadCountPredicate implements Predicate {
    public final int mode;
    public final WallpaperThemeActivity activity;

    public DownloadCountPredicate(WallpaperThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Passes only while more may follow (state 0 or unset).
    @Override
    public boolean test(Object o) {
        if (mode == 0) {
            Integer value = (Integer) activity.viewModel.loadState.getValue();

            // An unset state counts as ready to load.
            return value == null || value == 0;
        } else {
            final Integer value =
                    (Integer) activity.viewModel.loadState.getValue();

            return value == null || value == 0;
        }
    }
}
