package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torroro.save.ui.video.VideoCropSizeFragment;

import app.binding.PlayerBinding;

/**
 * Crop: the rectangle over the video picks the part to keep (ActionConsumer 4). The picked video comes as the extra "path"; the screen's views and player are VideoCropSizeFragment's.
 */
public class VideoCropSizeActivity extends AppCompatActivity {
    public PlayerBinding binding;
    public SimpleExoPlayer player;
    public String videoPath;
    /** The crop rectangle, over the shown video frame (frameWidth x frameHeight; the video is videoWidth x videoHeight). */
    public CropView cropView;
    /**
     * Going from the frame to the video scales by videoWidth / frameWidth: a 540-px frame showing
     * a 1080-px video doubles every x.
     */
    public int videoWidth;
    public int videoHeight;
    public int frameWidth;
    public int frameHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment is added, which reads videoPath.
        videoPath = getIntent().getStringExtra("path");
        // Added only on the first create, so a recreation does not add a second fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoCropSizeFragment()).commit();
        }
    }
}
