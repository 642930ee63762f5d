package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.c4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.torroro.save.ui.login.ViewModelClickConsumer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;
import com.jakewharton.rxbinding4.view.RxView;

import videoedit.CropDurationRangeListener;
import videoedit.CropDurationSliderListener;

import viewmodel.DownloadViewModel;

import f5.c_2;

import player.CropDurationConfig;
import player.VideoPlayerController;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import k1.a_2;

import actions.PlayerActionConsumer;

import observers.CropDurationStateObserver;

/**
 * Lets the user pick a start and end time on a range slider over a video preview, then export that
 * span.
 */
public class VideoCropDurationFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    public c4_2 binding;

    public CropDurationConfig cropConfig;

    public VideoPlayerController playerController;

    public ArrayList segments;

    /**
     * startMillis, endMillis and durationMillis default to 0 until the range listeners or state
     * observer set them.
     */
    public long startMillis;

    public long endMillis;

    public long durationMillis;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_video_crop_duration, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.video_crop_duration_bt_export;
        AppCompatButton exportButton = (AppCompatButton) a_2.D(view, R.id.video_crop_duration_bt_export);
        if (exportButton != null) {
            missingId = R.id.video_crop_duration_player;
            StyledPlayerView playerView = (StyledPlayerView) a_2.D(view, R.id.video_crop_duration_player);
            if (playerView != null) {
                missingId = R.id.video_crop_duration_range_slider;
                RangeSlider rangeSlider = (RangeSlider) a_2.D(view, R.id.video_crop_duration_range_slider);
                if (rangeSlider != null) {
                    missingId = R.id.video_crop_duration_tv_end_time;
                    AppCompatTextView endTimeText = (AppCompatTextView) a_2.D(view, R.id.video_crop_duration_tv_end_time);
                    if (endTimeText != null) {
                        missingId = R.id.video_crop_duration_tv_start_time;
                        AppCompatTextView startTimeText = (AppCompatTextView) a_2.D(view,
                                R.id.video_crop_duration_tv_start_time);
                        if (startTimeText != null) {
                            missingId = R.id.video_crop_duration_tv_title;
                            AppCompatTextView titleText = (AppCompatTextView) a_2.D(view, R.id.video_crop_duration_tv_title);
                            if (titleText != null) {
                                // The trailing integer is passed through to c_2 unchanged; the
                                // root cast requires the layout root to be a ConstraintLayout.
                                binding = new c4_2((ConstraintLayout) view, exportButton, playerView, rangeSlider,
                                        endTimeText, startTimeText, titleText, 2);
                                return binding.a();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // playerController may never have been created, so each lifecycle call skips it when null;
        // the integer picks the player action.
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(5));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment forwards a pause-side action to the player so playback does not
        // continue off screen.
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(6));
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(playerController).ifPresent(new PlayerActionConsumer(7));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DownloadViewModel viewModel = (DownloadViewModel) new z0_2(
                requireActivity()
        ).d(DownloadViewModel.class);
        viewModel.state.e(
                getViewLifecycleOwner(), new CropDurationStateObserver(this, 7)
        );

        // 监听滑块拖动事件
        c_2 slider = (RangeSlider) binding.e;
        // m and l are two separate listener lists on the same slider; one gets the range listener
        // and the other the slider listener, and both are needed.
        slider.m.add(new CropDurationRangeListener(this));
        c_2 sameSlider = (RangeSlider) binding.e;
        sameSlider.l.add(new CropDurationSliderListener(this));

        // 监听导出点击事件
        RxView.clicks((AppCompatButton) binding.c)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ViewModelClickConsumer(this, viewModel, 1))
                .isDisposed();
    }
}
