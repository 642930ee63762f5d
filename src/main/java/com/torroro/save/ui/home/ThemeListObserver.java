package com.torroro.save.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapter.HomeVerticalAdapter;

/**
 * A home page's rows (mode 0 page one, 1 page two) put into its list.
 */
public final class ThemeListObserver implements Observer<List> {
    public final HomeVerticalAdapter adapter;
    /**
     * Kept but not read by onChanged: both pages put their rows the same way.
     */
    public final int mode;

    public ThemeListObserver(HomeVerticalAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onChanged(List list) {
        // A raw List: the row type is not checked here.
        adapter.setItems(list);
    }
}
