/*
 * On click, switches the details screen's preview image by mode. Mode 0 clears it to a transparent
 * drawable, mode 1 shows the desktop preview, and any other mode shows the lock-screen preview.
 */
package com.torroro.save.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.torroro.save.R;

import app.binding.ActivityWallpaperDetailsBinding;

public final class WallpaperPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityWallpaperDetailsBinding binding;

    public WallpaperPreviewClickListener(ActivityWallpaperDetailsBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Clears the preview with a fully transparent drawable instead of removing the
                // drawable.
                binding.preview.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            }

            case 1: {
                binding.preview.setImageResource(R.drawable.wallpaper_desk_preview);
                break;
            }

            default: {
                binding.preview.setImageResource(R.drawable.wallpaper_lock_screen_preview);
                break;
            }
        }
    }

}
