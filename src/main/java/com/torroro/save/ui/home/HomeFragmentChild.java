/*
 * Shows one vertical list of wallpaper groups for page type 1 or 2, read from the fragment
 * arguments. It inflates a swipe-refresh layout around a list and gets a HomeViewModel scoped to
 * the hosting activity, so it shares state with the activity. It then observes the state and list
 * that belong to its page type. Both pull-to-refresh and the first load go through ActionConsumer
 * mode 11. Item taps open the details or theme screen when the user is logged in; otherwise they
 * set the view model's loginRequired flag.
 */
package com.torroro.save.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HorizontalHost;
import app.adapter.HomeVerticalAdapter;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper.HorizontalWallpaper;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.swiperefreshlayout.RxSwipeRefreshLayout;

import java.util.List;

import app.download.ActionConsumer;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import support.BindingHolder;
import util.AppUtils2;
import viewmodel.HomeViewModel;

public final class HomeFragmentChild extends Fragment implements HorizontalHost {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls.
     */
    public BindingHolder binding;

    /**
     * The anonymous subclass keeps the generic list type at runtime, which a plain class literal
     * cannot do.
     */
    public final TypeToken<List<HttpBeanVerticalWallpaper>> wallpaperListType =
            new TypeToken<List<HttpBeanVerticalWallpaper>>() {
            };
    /**
     * 1 and 2 pick which view-model state and list this page uses. Any other value observes
     * nothing.
     */
    public int pageType;

    public HomeViewModel viewModel;

    /**
     * The framework needs this constructor to recreate the fragment. The page type then comes from
     * the saved arguments.
     */
    public HomeFragmentChild() {
    }

    /**
     * The page type goes into the arguments, not a field, so it survives recreation.
     */
    public HomeFragmentChild(int pageType) {
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This throws if no arguments were set. A missing key yields 0.
        pageType = requireArguments().getInt("pageType");
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        RecyclerView recyclerView = (RecyclerView) AppUtils2.findChildViewById(view, R.id.homeChild_recyclerView);

        // Fails fast with the resource name when the layout has no list view.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.homeChild_recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root view is cast to SwipeRefreshLayout, so the layout's top view must be one.
        binding = new BindingHolder((SwipeRefreshLayout) view, recyclerView, 10);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Images are center-cropped and then rounded to 5 dp corners. The adapter also takes this
        // fragment as the host for item clicks.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)));
        HomeVerticalAdapter verticalAdapter = new HomeVerticalAdapter(this, requestOptions);
        binding.content.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        binding.content.setAdapter(verticalAdapter);

        // Scoping the view model to the activity lets sibling pages and the activity see the same
        // state.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Each page type observes its own state and list in the shared view model.
        if (pageType == 1) {
            viewModel.stateTypeOne.observe(getViewLifecycleOwner(),
                    new ThemeTabObserver(this, 0));
            viewModel.listTypeOne.observe(getViewLifecycleOwner(),
                    new ThemeListObserver(verticalAdapter, 0));
        } else if (pageType == 2) {
            viewModel.stateTypeTwo.observe(getViewLifecycleOwner(),
                    new ThemeTabObserver(this, 1));
            viewModel.listTypeTwo.observe(getViewLifecycleOwner(),
                    new ThemeListObserver(verticalAdapter, 1));
        }

        // Each pull-to-refresh gesture runs ActionConsumer mode 11 with this fragment.
        RxSwipeRefreshLayout
                .refreshes(binding.root)
                .subscribe(new ActionConsumer(this, 11))
                .isDisposed();
        // The first showing of a page loads it through the same action; later loads come from
        // pull-to-refresh.
        if ((pageType == 1 ? viewModel.listTypeOne : viewModel.listTypeTwo).getValue() == null) {
            // The spinner is turned on by hand because setRefreshing does not emit a refresh
            // event. The same action then fires once with a single Unit value.
            binding.root.setRefreshing(true);
            Observable.just(Unit.INSTANCE).subscribe(new ActionConsumer(this, 11)).isDisposed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view reference is dropped here. The open methods read binding, so they must run
        // only while the view exists.
        binding = null;
    }

    @Override
    public void openWallpaperDetails(@NonNull HorizontalWallpaper item) {
        // The screen opens only for a logged-in user. Otherwise the shared flag is raised and its
        // observers react.
        if (AppUtils2.isLoggedIn()) {
            startActivity(new Intent(binding.root.getContext(), WallpaperDetailsActivity.class)
                    .putExtra("wallpaperType", item.getOneId())
                    .putExtra("wallpaperUrl", item.getUrl()));
        } else {
            viewModel.loginRequired.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void openWallpaperTheme(@NonNull HttpBeanVerticalWallpaper item) {
        if (AppUtils2.isLoggedIn()) {
            // The theme ids come from the first horizontal item, so the item needs at least one
            // horizontal entry.
            startActivity(new Intent(binding.root.getContext(), WallpaperThemeActivity.class)
                    .putExtra("title", item.getName())
                    .putExtra("oneId", item.getHorizontalWallpaperList().get(0).getOneId())
                    .putExtra("twoId", item.getHorizontalWallpaperList().get(0).getTwoId()));
        } else {
            viewModel.loginRequired.setValue(Boolean.TRUE);
        }
    }
}
