/*
 * Plays a video and lets the user choose a start and end second on a range slider before
 * exporting. onCreateView checks the required children and builds the binding. onViewCreated
 * shares the binding with the hosting VideoCropDurationActivity, starts a player on the activity's
 * videoPath and stores that player in both. It then sizes the slider from the video's duration and
 * attaches listeners built with the activity. The resume, pause and destroy callbacks each pass
 * the player, once it is set, to DialogConfigurer with a different code.
 */
package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.torroro.save.ui.clip.VideoCropDurationActivity;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;
import com.jakewharton.rxbinding4.view.RxView;

import android.media.MediaMetadataRetriever;

import app.binding.VideoCropDurationBinding;
import app.download.ActionConsumer;
import app.ui.handler.DialogConfigurer;
import app.ui.handler.VideoCropDurationCallback;
import app.ui.handler.VideoCropDurationHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.AppUtils2;

public class VideoCropDurationFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public VideoCropDurationBinding binding;

    /**
     * Null until onViewCreated; the activity holds the same object in its player field.
     */
    public SimpleExoPlayer playerController;

    public ArrayList segments;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_video_crop_duration, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.video_crop_duration_bt_export;
        AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.video_crop_duration_bt_export);
        // missingId advances before each nested lookup, so a failed lookup leaves it naming that
        // view.
        if (exportButton != null) {
            missingId = R.id.video_crop_duration_player;
            StyledPlayerView playerView = (StyledPlayerView) AppUtils2.findChildViewById(view, R.id.video_crop_duration_player);
            if (playerView != null) {
                missingId = R.id.video_crop_duration_range_slider;
                RangeSlider rangeSlider = (RangeSlider) AppUtils2.findChildViewById(view, R.id.video_crop_duration_range_slider);
                if (rangeSlider != null) {
                    missingId = R.id.video_crop_duration_tv_end_time;
                    AppCompatTextView endTimeText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.video_crop_duration_tv_end_time);
                    if (endTimeText != null) {
                        missingId = R.id.video_crop_duration_tv_start_time;
                        AppCompatTextView startTimeText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                R.id.video_crop_duration_tv_start_time);
                        if (startTimeText != null) {
                            missingId = R.id.video_crop_duration_tv_title;
                            AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.video_crop_duration_tv_title);
                            if (titleText != null) {
                                // The root cast requires the layout root to be a ConstraintLayout.
                                binding = new VideoCropDurationBinding((ConstraintLayout) view, exportButton, playerView, rangeSlider,
                                        endTimeText, startTimeText);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names the full resource name of the first
        // absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Optional.ofNullable skips the action when no player was started, for example if the view
        // was never created.
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(6));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views so the fragment does not hold them after its view is gone.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments get onViewCreated before onResume, so the first resume already finds the
        // player; code 4 here differs from 5 in onPause and 6 in onDestroy.
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(4));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        VideoCropDurationActivity activity = (VideoCropDurationActivity) requireActivity();
        // The activity receives the binding before the listeners, which are given the activity.
        activity.binding = binding;
        // The chained assignment stores one player in both the activity and playerController, and
        // the lifecycle callbacks read playerController.
        activity.player = playerController = AppUtils2.startPlayer(binding.playerView, activity.videoPath);

        // 监听滑块拖动事件
        RangeSlider slider = binding.rangeSlider;
        // The change listener keeps the times and labels, the touch listener the preview.
        slider.addOnChangeListener(new VideoCropDurationCallback(activity));
        // Both listeners are added before setValues below, so the change listener is also called
        // for those initial values.
        slider.addOnSliderTouchListener(new VideoCropDurationHolder(activity));
        // whole seconds from 0 to the video's duration, all of it picked at first
        float seconds = Math.max(1, AppUtils2.videoMetadata(activity.videoPath, MediaMetadataRetriever.METADATA_KEY_DURATION) / 1000);
        // For example, a 45,000 ms video gives 45, so the slider runs from 0 to 45 in steps of 1
        // with the thumbs at 0 and 45. Under 1000 ms the quotient is below 1, and Math.max lifts
        // it to 1, which keeps valueTo above the default valueFrom of 0 as the slider requires.
        slider.setValueTo(seconds);
        slider.setStepSize(1);
        // The values are set after the range and step they must fit, because the slider rejects
        // values that fall off the step or outside valueFrom to valueTo.
        slider.setValues(0f, seconds);

        // 监听导出点击事件
        RxView.clicks(binding.saveButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(activity, 3))
                .isDisposed();
    }
}
