package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.video.VideoShiftFragment;

import app.binding.VideoShiftBinding;

/**
 * Speed: the radios pick the speed, previewed by the player; save writes the video at that speed (ActionConsumer 7). The picked video comes as the extra "path"; the screen's views and player are VideoShiftFragment's.
 */
public class VideoShiftActivity extends AppCompatActivity {
    public VideoShiftBinding binding;
    public SimpleExoPlayer player;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no "path" extra.
        videoPath = getIntent().getStringExtra("path");
        // Only on a first start: after re-creation the fragment manager restores the fragment
        // itself, and a second add would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoShiftFragment()).commit();
        }
    }
}
