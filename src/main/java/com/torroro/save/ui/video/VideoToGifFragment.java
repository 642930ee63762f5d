package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;

import e2.VideoToGifObserver;

import f.FragmentVideoToGifBinding;

import f2.DownloadViewModel;

import g2.VideoPlayerController;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import k1.a_2;

import u1.CropSizeClickConsumer;

import b2.PlayerActionConsumer;

/**
 * Hosts the GIF export screen over one player view. The binding is valid only between onCreateView
 * and onDestroyView.
 */
public class VideoToGifFragment extends Fragment {
    public FragmentVideoToGifBinding viewBinding;
    public DownloadViewModel viewModel;
    public ArrayList gifItems;
    public VideoPlayerController lifecycleListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_to_gif, container, false);
        // Looks up every required view; the id of the first missing one is reported
        int missingViewId = R.id.video_to_gif_bt_export;
        // missingViewId is moved forward before each lookup, so the error below names the first id
        // that was not found.
        AppCompatButton exportButton = (AppCompatButton) a_2.D(view, R.id.video_to_gif_bt_export);
        if (exportButton != null) {
            missingViewId = R.id.video_to_gif_player;
            StyledPlayerView playerView = (StyledPlayerView) a_2.D(view, R.id.video_to_gif_player);
            if (playerView != null) {
                missingViewId = R.id.video_to_gif_tv_title;
                AppCompatTextView titleView = (AppCompatTextView) a_2.D(view, R.id.video_to_gif_tv_title);
                if (titleView != null) {
                    // The root is cast to ConstraintLayout, so the layout root must be one.
                    viewBinding = new FragmentVideoToGifBinding((ConstraintLayout) view, exportButton, playerView, titleView, 9);
                    return viewBinding.getRoot();
                }
            }
        }
        // Reached only when a required view is absent from fragment_video_to_gif.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is kept in a field, unlike in the shift screen, so other members of this
        // class can reach it. It is shared through the activity scope.
        this.viewModel = (DownloadViewModel) new z0_2(requireActivity()).d(DownloadViewModel.class);
        this.viewModel.downloadState.e(getViewLifecycleOwner(), new VideoToGifObserver(this));

        // Clicks within 1000 ms of an accepted one are dropped. The subscription is not kept, so
        // it is never disposed here.
        RxView.clicks((AppCompatButton) this.viewBinding.exportButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new CropSizeClickConsumer(this, 10)).isDisposed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hooks do nothing until lifecycleListener has been assigned.
        Optional.ofNullable(this.lifecycleListener).ifPresent(new PlayerActionConsumer(15));
    }

    @Override
    public final void onPause() {
        super.onPause();
        Optional.ofNullable(this.lifecycleListener).ifPresent(new PlayerActionConsumer(17));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(this.lifecycleListener).ifPresent(new PlayerActionConsumer(16));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared here. Nothing may use it
        // after onDestroyView.
        viewBinding = null;
    }
}
