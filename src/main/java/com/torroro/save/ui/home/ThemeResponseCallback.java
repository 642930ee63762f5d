/*
 * Turns the result of one wallpaper page request into view-model updates. On success it parses the
 * list, records the page, sets the load state from the page size, and publishes the list as either
 * a first page or an added page. On failure it resets the load state, ends the matching spinner
 * and shows the message.
 */
package com.torroro.save.ui.home;

import com.torroro.save.model.bean.HttpBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.HttpCallback;
import com.google.gson.Gson;
import util.AppUtils2;

/**
 * Page is the page number that was requested; 1 means a fresh first page, other values mean
 * loading more.
 */
public final class ThemeResponseCallback implements HttpCallback {
    public final WallpaperThemeActivity activity;
    public final int page;

    public ThemeResponseCallback(WallpaperThemeActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(HttpBean data) {
        Gson gson = new Gson();
        List wallpapers = (List) gson.fromJson(data.getDataJson(),
                TypeToken.get(activity.listType));
        activity.viewModel.currentPage.setValue(page);

        // A full page of 15 items means more may follow.
        if (wallpapers.size() == 15) {
            activity.viewModel.loadState.setValue(0);
        } else {
            // For example, a page of 9 items sets state 2, so the list counts as ended.
            activity.viewModel.loadState.setValue(2);
        }

        if (page == 1) {
            activity.viewModel.refreshing.setValue(Boolean.FALSE);
            activity.viewModel.firstPageList.setValue(wallpapers);
        } else {
            activity.viewModel.loadMoreState.setValue(4);
            activity.viewModel.nextPageList.setValue(wallpapers);
        }
    }

    @Override
    public void onFailure(HttpBean data) {
        // Setting 0 lets loading start again. currentPage is left unchanged, so the next load asks
        // for the same page again.
        activity.viewModel.loadState.setValue(0);

        if (page == 1) {
            activity.viewModel.refreshing.setValue(Boolean.FALSE);
        } else {
            activity.viewModel.loadMoreState.setValue(4);
        }

        AppUtils2.showToast(activity.binding.getRoot().getContext(), data.getMessage());
    }
}
