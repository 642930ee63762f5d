package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.video.VideoToGifFragment;

import app.binding.VideoToGifBinding;

/**
 * To GIF: save turns the video into a GIF (ActionConsumer 8). The picked video comes as the extra "path"; the screen's views and player are VideoToGifFragment's.
 */
public class VideoToGifActivity extends AppCompatActivity {
    public VideoToGifBinding binding;
    public SimpleExoPlayer player;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no "path" extra.
        videoPath = getIntent().getStringExtra("path");
        // Only on a first start: a re-created activity gets its fragment back from the fragment
        // manager, and another add would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoToGifFragment()).commit();
        }
    }
}
