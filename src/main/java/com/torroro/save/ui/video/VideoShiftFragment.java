/*
 * Inflates the playback-speed screen and checks that its export button, player view, radio group,
 * four radio buttons and title all exist, wrapping the root, button, player and group in a
 * binding. onViewCreated then gives that binding and a newly started player for the host
 * activity's video to the activity, attaches a checked-change listener to the group, and sends
 * throttled export clicks to a consumer built with the activity. The resume, pause and destroy
 * hooks pass the shared player to handlers, so they act only after onViewCreated has run.
 */
package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.torroro.save.ui.clip.VideoShiftActivity;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;

import app.download.ActionConsumer;
import app.ui.handler.DialogConfigurer;

import app.ui.handler.VideoShiftCheckedListener;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.AppUtils2;

import app.binding.VideoShiftBinding;

public class VideoShiftFragment extends Fragment {
    public static final int DEFAULT_SHIFT_INDEX = 0;
    public VideoShiftBinding viewBinding;
    public ArrayList shiftItems;
    /**
     * Holds the same player instance that onViewCreated also stores on the activity; it stays null
     * until then.
     */
    public SimpleExoPlayer playerController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_shift, container, false);
        // Looks up every required view; the id of the first missing one is reported
        int missingViewId = R.id.video_shift_bt_export;
        // Each step sets missingViewId to the id it is about to look up, so a null result leaves
        // the variable naming exactly that view.
        AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.video_shift_bt_export);
        if (exportButton != null) {
            missingViewId = R.id.video_shift_player;
            StyledPlayerView playerView = (StyledPlayerView) AppUtils2.findChildViewById(view, R.id.video_shift_player);
            if (playerView != null) {
                missingViewId = R.id.video_shift_radio_group;
                RadioGroup radioGroup = (RadioGroup) AppUtils2.findChildViewById(view, R.id.video_shift_radio_group);
                if (radioGroup != null) {
                    missingViewId = R.id.video_shift_rb_x0_5;
                    // The four radio buttons and the title are only checked for presence; the
                    // binding keeps just the root, button, player and group.
                    if ((AppCompatRadioButton) AppUtils2.findChildViewById(view, R.id.video_shift_rb_x0_5) != null) {
                        missingViewId = R.id.video_shift_rb_x1;
                        if ((AppCompatRadioButton) AppUtils2.findChildViewById(view, R.id.video_shift_rb_x1) != null) {
                            missingViewId = R.id.video_shift_rb_x1_5;
                            if ((AppCompatRadioButton) AppUtils2.findChildViewById(view, R.id.video_shift_rb_x1_5) != null) {
                                missingViewId = R.id.video_shift_rb_x2;
                                if ((AppCompatRadioButton) AppUtils2.findChildViewById(view, R.id.video_shift_rb_x2) != null) {
                                    missingViewId = R.id.video_shift_tv_title;
                                    if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.video_shift_tv_title) != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout, and that same inflated view is
                                        // returned.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        viewBinding = new VideoShiftBinding(root, exportButton, playerView, radioGroup);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing title leaves
        // missingViewId at video_shift_tv_title, and its full resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity holds the picked video; its player previews the checked speed.
        VideoShiftActivity activity = (VideoShiftActivity) requireActivity();
        // viewBinding is non-null here because onCreateView either assigned it or threw.
        activity.binding = viewBinding;
        // The chained assignment gives the fragment and the activity one shared player object.
        activity.player = playerController = AppUtils2.startPlayer(viewBinding.playerView, activity.videoPath);
        viewBinding.shiftGroup.setOnCheckedChangeListener(new VideoShiftCheckedListener(activity));
        // After a click is forwarded, further clicks within 1000 ms are dropped, so a quick double
        // tap starts one export; the returned subscription is not stored.
        RxView.clicks(viewBinding.saveButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(activity, 7)).isDisposed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // playerController may still be null when the fragment resumes, so each lifecycle hook
        // forwards only when a controller is set.
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(14));
    }

    @Override
    public final void onPause() {
        super.onPause();
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(13));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy runs after onDestroyView, so the binding is already gone but the player is
        // still reachable here.
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(15));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the view references are cleared; playerController keeps its value, which lets the
        // onDestroy hook still reach the player.
        viewBinding = null;
    }
}
