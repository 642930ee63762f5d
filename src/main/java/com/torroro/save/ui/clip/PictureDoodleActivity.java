package com.torroro.save.ui.clip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torroro.save.ui.video.PictureDoodleFragment;

import app.binding.PictureDoodleBinding;

/**
 * Doodle: draw on the picked picture (the extra "path") with the finger in the picked colour, then save it
 * (DoodleSaveConsumer). The screen's views are PictureDoodleFragment's.
 */
public class PictureDoodleActivity extends AppCompatActivity {
    public PictureDoodleBinding binding;
    public String imageSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment is added so it can use imageSource; null if the extra is
        // absent.
        imageSource = getIntent().getStringExtra("path");
        // After recreation the fragment manager restores the fragment, so it is added only on the
        // first create; adding it again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PictureDoodleFragment()).commit();
        }
    }
}
