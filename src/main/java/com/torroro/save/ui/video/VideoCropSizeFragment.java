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
import androidx.fragment.app.g_2;

import com.torroro.save.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;

import videoedit.CropSizeStateObserver;

import viewmodel.DownloadViewModel;

import player.VideoPlayerController;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import k1.a_2;

import consumers.CropSizeClickConsumer;

import actions.PlayerActionConsumer;

import cropsize.CropSizeConfig;

/**
 * Crop a video to a rectangle shown over a player preview; cropX, cropY, cropWidth and cropHeight
 * stay 0 until set elsewhere.
 */
public class VideoCropSizeFragment extends Fragment {

    public DownloadViewModel viewModel;

    public g_2 binding;

    public CropSizeConfig cropSizeConfig;

    public VideoPlayerController playerController;

    public ArrayList segments;

    public int cropX;

    public int cropY;

    public int cropWidth;

    public int cropHeight;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_video_crop_size, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.video_crop_size_bt_export;
        AppCompatButton exportButton = (AppCompatButton) a_2.D(view, R.id.video_crop_size_bt_export);
        if (exportButton != null) {
            missingId = R.id.video_crop_size_player;
            StyledPlayerView playerView = (StyledPlayerView) a_2.D(view, R.id.video_crop_size_player);
            if (playerView != null) {
                // root fills two binding slots: the binding's root and one of its child fields.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.video_crop_size_tv_title;
                AppCompatTextView titleText = (AppCompatTextView) a_2.D(view, R.id.video_crop_size_tv_title);
                if (titleText != null) {
                    binding = new g_2(root, exportButton, playerView, root, titleText, 6);
                    return binding.c();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player may be absent, so a null controller is skipped; 10, 9 and 11 select the
        // destroy, pause and resume actions.
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(10));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not retained; the player itself is released only in
        // onDestroy.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(9));
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(11));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = (DownloadViewModel) new z0_2(
                requireActivity()
        ).d(DownloadViewModel.class);
        viewModel.state.e(
                getViewLifecycleOwner(), new CropSizeStateObserver(this)
        );

        // 监听导出点击事件
        RxView.clicks((AppCompatButton) binding.c)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CropSizeClickConsumer(this, 9))
                .isDisposed();
    }
}
