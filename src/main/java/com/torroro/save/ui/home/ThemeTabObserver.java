package com.torroro.save.ui.home;

import androidx.lifecycle.Observer;

/**
 * A home page's loading flag (mode 0 page one, 1 page two) shown as its pull-to-refresh spinner.
 */
public final class ThemeTabObserver implements Observer<Boolean> {
    public final HomeFragmentChild fragment;
    public final int mode;

    public ThemeTabObserver(HomeFragmentChild fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onChanged(Boolean loading) {
        // The page's view may already be gone when the flag changes; the flag is then dropped.
        if (fragment.binding != null) {
            // A null flag counts as not loading.
            fragment.binding.root.setRefreshing(Boolean.TRUE.equals(loading));
        }
    }
}
