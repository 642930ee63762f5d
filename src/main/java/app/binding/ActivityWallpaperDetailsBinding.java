/*
 * Inflates the wallpaper-details screen's layout and finds the full picture, the preview overlay
 * and the desk, lock and use buttons. Instances come only from inflate, and the private
 * constructor runs every lookup against that fresh root.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;

/**
 * Views of activity_wallpaper_details: the picture, the preview overlay and the three buttons.
 */
public final class ActivityWallpaperDetailsBinding {

    public final ConstraintLayout root;

    /**
     * Two image views: wallpaper for the picture itself and preview for the overlay drawn over it.
     */
    public final AppCompatImageView wallpaper, preview;

    public final AppCompatButton deskButton, lockButton, useButton;

    private ActivityWallpaperDetailsBinding(ConstraintLayout root) {
        this.root = root;
        wallpaper = root.findViewById(R.id.wallpaperDetails_img_wallpaper);
        preview = root.findViewById(R.id.wallpaperDetails_img_preview);
        deskButton = root.findViewById(R.id.wallpaperDetails_bt_desk);
        lockButton = root.findViewById(R.id.wallpaperDetails_bt_lock);
        useButton = root.findViewById(R.id.wallpaperDetails_bt_use);
    }

    public static ActivityWallpaperDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller sets the returned root where it
        // belongs.
        return new ActivityWallpaperDetailsBinding((ConstraintLayout) inflater.inflate(R.layout.activity_wallpaper_details, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
