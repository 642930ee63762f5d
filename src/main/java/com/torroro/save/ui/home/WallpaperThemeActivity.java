/*
 * Shows the wallpapers of one theme, chosen by the oneId and twoId extras, in a three-column grid
 * that loads in pages. loadWallpapers sets loadState to 1 and sends one page request.
 * ThemeResponseCallback passes the answer to the view model, whose firstPageList, nextPageList,
 * refreshing and loadState drive the adapter, the spinner and the footer text. A pull to refresh
 * reaches ThemeRefreshConsumer kind 1. Reaching the bottom, if DownloadCountPredicate lets it
 * through, reaches kind 0.
 */
package com.torroro.save.ui.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.swiperefreshlayout.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;

import java.lang.reflect.Type;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.adapter.WallpaperThemeAdapter;
import app.download.ActionConsumer;
import app.binding.ActivityWallpaperThemeBinding;
import request.RequestParams;
import viewmodel.WallpaperThemeViewModel;

/**
 * One theme's wallpapers (extras title, oneId, twoId) in a grid, 15 per page: pull to refresh
 * restarts at page 1, reaching the end loads the next page until a short page ends the list.
 */
public final class WallpaperThemeActivity extends AppCompatActivity {

    public ActivityWallpaperThemeBinding binding;

    public WallpaperThemeViewModel viewModel;

    /**
     * Because Java erases generic types at run time, an anonymous TypeToken subclass is the way
     * Gson can learn that a page is a List of HorizontalWallpaper.
     */
    public final Type listType = new TypeToken<List<HttpBeanVerticalWallpaper.HorizontalWallpaper>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(WallpaperThemeViewModel.class);
        // A missing extra reads as 0 for either id.
        int oneId = getIntent().getIntExtra("oneId", 0);
        int twoId = getIntent().getIntExtra("twoId", 0);
        binding.title.setText(getIntent().getStringExtra("title"));

        // Each tile is centre-cropped and then rounded with a 5 dp radius turned into pixels, so
        // the corners look the same on any screen density.
        WallpaperThemeAdapter adapter = new WallpaperThemeAdapter(new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5))), this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        // The first page and each later page reach the same adapter, through ListUpdateObserver
        // kinds 0 and 1.
        viewModel.firstPageList.observe(this, new ListUpdateObserver(adapter, 0));
        viewModel.nextPageList.observe(this, new ListUpdateObserver(adapter, 1));
        viewModel.refreshing.observe(this, binding.refreshLayout::setRefreshing);
        // Footer text: state 1 shows the loading string, 2 the end-of-list string, and any other
        // value clears it.
        viewModel.loadState.observe(this, state -> binding.loadMore.setText(
                state == 1 ? getString(R.string.wallpaper_loading) : state == 2 ? getString(R.string.wallpaper_end) : ""));

        RxView.clicks(binding.backButton).subscribe(new ActionConsumer(this, 12)).isDisposed();
        RxSwipeRefreshLayout.refreshes(binding.refreshLayout)
                .subscribe(new ThemeRefreshConsumer(this, oneId, twoId, 1)).isDisposed();
        // Scrolled to the bottom: the next page, unless one is loading or the list has ended.
        RxView.scrollChangeEvents(binding.recyclerView)
                .filter(event -> !binding.recyclerView.canScrollVertically(1))
                .filter(new DownloadCountPredicate(this, 0))
                .map(new CounterFunction(this, 0))
                .subscribe(new ThemeRefreshConsumer(this, oneId, twoId, 0)).isDisposed();
        // Only a fresh start loads page 1. After a rotation the view model still holds its
        // LiveData values, so no new first request is sent.
        if (savedInstanceState == null) {
            // The spinner is turned on by hand. SwipeRefreshLayout reports a refresh only for a
            // user's pull, so this load would not show it by itself.
            viewModel.refreshing.setValue(Boolean.TRUE);
            loadWallpapers(oneId, twoId, 1);
        }
    }

    /** Requests one page of the theme; the answer goes to the view model (ThemeResponseCallback). */
    public void loadWallpapers(int oneId, int twoId, int page) {
        // loadState 1 is set before the request goes out, so the footer shows loading while it is
        // in flight.
        viewModel.loadState.setValue(1);
        // RequestParams.put takes the value first and the key second, so each pair here reads as
        // (id, "name").
        ApiClient.getInstance().subscribeMode1(ApiService.service.queryByTwoIdInfo(RequestParams.create()
                        .put(oneId, "oneId").put(twoId, "twoId").put(page, "page").build()),
                new ThemeResponseCallback(this, page));
    }
}
