package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.video.VideoCropDurationFragment;

import app.binding.VideoCropDurationBinding;

/**
 * Trim: the range slider picks the start and end; save keeps that span (ActionConsumer 3). The picked video comes as the extra "path"; the screen's views and player are VideoCropDurationFragment's.
 */
public class VideoCropDurationActivity extends AppCompatActivity {
    public VideoCropDurationBinding binding;
    public SimpleExoPlayer player;
    public String videoPath;
    /** The picked span, in milliseconds. */
    public long startTime;
    /**
     * Same unit as startTime: 2000 to 5000 keeps 3 seconds.
     */
    public long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null if the extra is absent; the fragment reads videoPath.
        videoPath = getIntent().getStringExtra("path");
        // Added once; the manager restores the fragment after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoCropDurationFragment()).commit();
        }
    }
}
