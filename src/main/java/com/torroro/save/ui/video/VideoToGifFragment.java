/*
 * Inflates the video-to-GIF screen, checks that its export button, player view and title exist,
 * and wraps the root, button and player in a binding. onViewCreated gives that binding and a newly
 * started player for the host activity's video to the activity, and sends throttled export clicks
 * to a consumer built with the activity. The resume, pause and destroy hooks pass the player to
 * handlers only once onViewCreated has set it.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;

import app.binding.VideoToGifBinding;
import app.download.ActionConsumer;
import app.ui.handler.DialogConfigurer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.clip.VideoToGifActivity;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.AppUtils2;

public class VideoToGifFragment extends Fragment {
    public VideoToGifBinding viewBinding;
    public ArrayList gifItems;
    /**
     * Shares one player object with the activity once onViewCreated runs; null before that.
     */
    public SimpleExoPlayer playerController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_to_gif, container, false);
        // Looks up every required view; the id of the first missing one is reported
        int missingViewId = R.id.video_to_gif_bt_export;
        // missingViewId is advanced before each lookup, so on failure it names the first view that
        // was not found.
        AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.video_to_gif_bt_export);
        if (exportButton != null) {
            missingViewId = R.id.video_to_gif_player;
            StyledPlayerView playerView = (StyledPlayerView) AppUtils2.findChildViewById(view, R.id.video_to_gif_player);
            if (playerView != null) {
                missingViewId = R.id.video_to_gif_tv_title;
                AppCompatTextView titleView = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.video_to_gif_tv_title);
                if (titleView != null) {
                    // The title is required to exist but is not passed into the binding.
                    viewBinding = new VideoToGifBinding((ConstraintLayout) view, exportButton, playerView);
                    return viewBinding.getRoot();
                }
            }
        }
        // For example, if the player view is missing, the message carries the full resource name
        // of video_to_gif_player.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity holds the picked video.
        VideoToGifActivity activity = (VideoToGifActivity) requireActivity();
        activity.binding = viewBinding;
        // The binding is handed to the activity before the player starts; viewBinding cannot be
        // null here because onCreateView would have thrown.
        activity.player = playerController = AppUtils2.startPlayer(viewBinding.playerView, activity.videoPath);

        // Clicks arriving within 1000 ms of a forwarded click are ignored, so one export runs per
        // burst of taps.
        RxView.clicks(this.viewBinding.saveButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(activity, 8)).isDisposed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hooks do nothing until playerController has been assigned.
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(16));
    }

    @Override
    public final void onPause() {
        super.onPause();
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(18));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView, so only the player field, not the binding, is still available.
        Optional.ofNullable(this.playerController).ifPresent(new DialogConfigurer(17));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // playerController is left set, so the later onDestroy hook can still pass the player on.
        viewBinding = null;
    }
}
