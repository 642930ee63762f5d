package com.torroro.save.ui.home;

import androidx.lifecycle.Observer;

import app.adapter.WallpaperThemeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 replaces the list, other modes append a page to it.
 */
public final class ListUpdateObserver implements Observer {
    public final int mode;
    public final WallpaperThemeAdapter adapter;

    public ListUpdateObserver(WallpaperThemeAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object o) {
        if (mode == 0) {
            List wallpapers =
                    (List) o;
            ArrayList items = adapter.items;

            // Replace the current items with the new list.
            if (items.size() != 0) {
                // Announce the removal before clearing, while the adapter still reports the old
                // count.
                adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                items.clear();
            }

            items.addAll(wallpapers);
            adapter.notifyItemRangeInserted(0, adapter.getItemCount());
        } else {
            List wallpapers =
                    (List) o;

            // Append the new page to the current items.
            adapter.items.addAll(wallpapers);
            // Starts at the first appended row: with 15 old rows and 15 new ones this is 15, count
            // 15.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - wallpapers.size(),
                    wallpapers.size());
        }
    }
}
