package com.torroro.save.ui.clip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.binding.FragmentClipBinding;
import app.ui.handler.ClipActionConsumer;
import app.ui.handler.GalleryResultCallback;
import app.ui.handler.VideoDurationConsumer;
import dialog.WaitingDialog;
import task.StoragePermission;
import viewmodel.ClipViewModel;

/**
 * The Clip tab: a tile per tool (ClipActionConsumer 0-12). A tile picks its media (openPicker: storage permission,
 * then PictureSelector through GalleryResultCallback); onMediaSelected then opens the tool or runs a one-step task.
 */
public class ClipFragment extends Fragment {
    public static final int DEFAULT_ID = 0;
    public FragmentClipBinding binding;
    public ClipViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClipBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        // At most one WaitingDialog, found by tag. dismissAllowingStateLoss still works after the
        // state has been saved.
        viewModel.showLoading.observe(getViewLifecycleOwner(), show -> {
            Fragment dialog = getChildFragmentManager().findFragmentByTag("WaitingDialog");
            if (show && dialog == null) {
                new WaitingDialog().show(getChildFragmentManager(), "WaitingDialog");
            } else if (!show && dialog != null) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        });
        // The order is the contract: the array index is the ClipActionConsumer action, from 0
        // watermark to 12 reverse.
        View[] tiles = {binding.watermarkTile, binding.joinTile, binding.muteTile, binding.mirrorTile, binding.trimTile,
                binding.doodleTile, binding.debrisTile, binding.folderTile, binding.cropTile, binding.gifTile,
                binding.speedTile, binding.audioTile, binding.reverseTile};
        for (int action = 0; action < tiles.length; action++) {
            // Taps within one second of a handled tap are dropped, so a double tap opens one
            // picker.
            RxView.clicks(tiles[action]).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new ClipActionConsumer(this, action)).isDisposed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is cleared and must not be used after
        // this.
        binding = null;
    }

    /** Asks for the storage permission, then lets the user pick the media of the tool type. */
    public void openPicker(int type) {
        StoragePermission.request(new GalleryResultCallback(this, type, 0));
    }

    /**
     * The picked media of a tool type: 1 watermark and 3 doodle (a picture), 2 trim, 4 remove debris, 5 crop, 6 GIF,
     * 7 speed and 12 mirror open their screen; 8 extract audio, 9 reverse, 10 join (two videos) and 11 mute run at once.
     */
    public static void onMediaSelected(int type, ClipFragment fragment, ArrayList list) {
        // A cancelled or empty pick does nothing. Only the first item gives the path; one-step
        // tasks get the whole list.
        if (list == null || list.isEmpty()) return;
        LocalMedia media = (LocalMedia) list.get(0);
        // Uses the real path when there is one, else getPath().
        String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
        Class<?> tool;
        switch (type) {
            case 1: tool = PictureWatermarkActivity.class; break;
            case 2: tool = VideoCropDurationActivity.class; break;
            case 3: tool = PictureDoodleActivity.class; break;
            case 4: tool = VideoRemovalDebrisActivity.class; break;
            case 5: tool = VideoCropSizeActivity.class; break;
            case 6: tool = VideoToGifActivity.class; break;
            case 7: tool = VideoShiftActivity.class; break;
            case 12: tool = VideoMirrorSymmetryActivity.class; break;
            default:
                // One-step types map to VideoDurationConsumer kinds: 11 gives 0, 9 gives 1, 8
                // gives 2, and any other (10, join) gives 3.
                new VideoDurationConsumer(type == 11 ? 0 : type == 9 ? 1 : type == 8 ? 2 : 3, fragment, list).accept(type);
                return;
        }
        // Each tool reads the "path" extra in its onCreate.
        fragment.startActivity(new Intent(fragment.requireContext(), tool).putExtra("path", path));
    }
}
