package com.torroro.save.ui.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityWallpaperDetailsBinding;
import util.AppUtils2;

/**
 * One wallpaper (extras wallpaperType = its oneId, wallpaperUrl): the picture, the desktop and
 * lock-screen previews over it (a tap on a preview clears it), and "use", which hands the link to
 * the Save tab and closes.
 */
public final class WallpaperDetailsActivity extends AppCompatActivity {

    public ActivityWallpaperDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is absent.
        String url = getIntent().getStringExtra("wallpaperUrl");
        AppUtils2.glideWith(binding.wallpaper).load(url).into(binding.wallpaper);
        // Index 0 is the picture itself, 1 the desktop preview, 2 the lock-screen preview.
        binding.preview.setOnClickListener(new WallpaperPreviewClickListener(binding, 0));
        binding.deskButton.setOnClickListener(new WallpaperPreviewClickListener(binding, 1));
        binding.lockButton.setOnClickListener(new WallpaperPreviewClickListener(binding, 2));
        // "Use" passes on the same link the picture was loaded from.
        binding.useButton.setOnClickListener(new ActionClickListener(this, url, 0));
    }
}
