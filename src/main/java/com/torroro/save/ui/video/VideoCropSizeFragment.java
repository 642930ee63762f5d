/*
 * Plays a video and, once the player has been laid out, places a CropView sized to the video's
 * on-screen area, centred on the player; the export button then triggers an action. It serves both
 * VideoCropSizeActivity and VideoRemovalDebrisActivity, changing the title and the export action
 * code for the latter. onViewCreated stores the binding, the player, the video's pixel size and
 * later the on-screen frame size in the activity. The resume, pause and destroy callbacks pass the
 * player to DialogConfigurer.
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

import android.media.MediaMetadataRetriever;

import app.binding.PlayerBinding;
import app.download.ActionConsumer;
import app.ui.handler.DialogConfigurer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.clip.CropView;
import com.torroro.save.ui.clip.VideoCropSizeActivity;
import com.torroro.save.ui.clip.VideoRemovalDebrisActivity;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.AppUtils2;

public class VideoCropSizeFragment extends Fragment {

    public PlayerBinding binding;

    public SimpleExoPlayer playerController;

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
        AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.video_crop_size_bt_export);
        if (exportButton != null) {
            missingId = R.id.video_crop_size_player;
            StyledPlayerView playerView = (StyledPlayerView) AppUtils2.findChildViewById(view, R.id.video_crop_size_player);
            if (playerView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.video_crop_size_tv_title;
                AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.video_crop_size_tv_title);
                if (titleText != null) {
                    // The same layout serves VideoRemovalDebrisActivity, which gets its own title;
                    // requireActivity works here because the fragment is already attached when
                    // onCreateView runs.
                    if (requireActivity() instanceof VideoRemovalDebrisActivity) {
                        titleText.setText(R.string.video_removal_debris_title);
                    }
                    binding = new PlayerBinding(root, exportButton, playerView, root, 6);
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player may be absent, so a null controller is skipped; 10, 12 and 11 select the
        // destroy, pause and resume actions.
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(10));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a still-pending addCropView call finds binding null and returns.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(12));
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(playerController).ifPresent(new DialogConfigurer(11));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        VideoCropSizeActivity activity = (VideoCropSizeActivity) requireActivity();
        // The activity gets the binding before ActionConsumer below, whose code is 6 for a
        // VideoRemovalDebrisActivity and 4 otherwise.
        activity.binding = binding;
        // The chained assignment stores one player in both the activity and playerController,
        // which the lifecycle callbacks read.
        activity.player = playerController = AppUtils2.startPlayer(binding.player, activity.videoPath);
        // Width and height are in video pixels, taken from metadata; addCropView does nothing if
        // either is not positive.
        activity.videoWidth = (int) AppUtils2.videoMetadata(activity.videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        activity.videoHeight = (int) AppUtils2.videoMetadata(activity.videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Posted so it runs after layout, when the player's getWidth and getHeight are real;
        // called directly here they would still be 0 and the frame would be 0 x 0.
        binding.player.post(() -> addCropView(activity));

        // 监听导出点击事件
        RxView.clicks(binding.saveButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(activity, activity instanceof VideoRemovalDebrisActivity ? 6 : 4))
                .isDisposed();
    }

    /** The crop rectangle over the video as the player shows it (fitted, centred): frameWidth x frameHeight. */
    private void addCropView(VideoCropSizeActivity activity) {
        // binding is null if the view was destroyed before the posted call ran; sizes that are not
        // positive mean no usable metadata and would put a zero divisor in the scale below.
        if (binding == null || activity.videoWidth <= 0 || activity.videoHeight <= 0) return;
        // The smaller ratio makes the whole video fit. For example, a 1080x1920 player and a
        // 1920x1080 video give min(0.5625, 1.78) = 0.5625, so the frame becomes 1080 x 608 after
        // 607.5 is rounded.
        float scale = Math.min(binding.player.getWidth() / (float) activity.videoWidth, binding.player.getHeight() / (float) activity.videoHeight);
        activity.frameWidth = Math.round(activity.videoWidth * scale);
        activity.frameHeight = Math.round(activity.videoHeight * scale);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(activity.frameWidth, activity.frameHeight);
        // With all four edges tied to the player and a fixed size, ConstraintLayout centres the
        // frame on the player.
        params.topToTop = params.bottomToBottom = params.startToStart = params.endToEnd = R.id.video_crop_size_player;
        // A new CropView is built on each call, and one call is posted per onViewCreated.
        activity.cropView = new CropView(requireContext());
        binding.footer.addView(activity.cropView, params);
    }
}
