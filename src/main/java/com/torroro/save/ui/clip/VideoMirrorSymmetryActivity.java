/*
 * Shows the picked video in a player built from the mirror layout and wires the save button to
 * ActionConsumer with code 5. The player is handed to DialogConfigurer with code 0 on resume, 2 on
 * pause and 1 on destroy.
 */
package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.binding.DialogBinding;
import app.download.ActionConsumer;
import app.ui.handler.DialogConfigurer;
import util.AppUtils2;

/**
 * Mirror: the radios pick a horizontal or vertical flip or a left-right symmetry; save writes it (ActionConsumer 5).
 * The picked video comes as the extra "path".
 */
public class VideoMirrorSymmetryActivity extends AppCompatActivity {
    public DialogBinding binding;
    public SimpleExoPlayer player;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("path");
        binding = DialogBinding.inflateMirror(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding's player container is cast to StyledPlayerView, so the mirror layout must
        // put one there.
        player = AppUtils2.startPlayer((StyledPlayerView) binding.playerContainer, videoPath);
        // throttleFirst keeps the first tap and drops further taps within 1000 ms, so a quick
        // double tap saves only once.
        RxView.clicks(binding.saveButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 5)).isDisposed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player may be null, and Optional then skips the configurer; the same guard is used
        // on pause and destroy.
        Optional.ofNullable(player).ifPresent(new DialogConfigurer(0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Optional.ofNullable(player).ifPresent(new DialogConfigurer(2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(player).ifPresent(new DialogConfigurer(1));
    }
}
