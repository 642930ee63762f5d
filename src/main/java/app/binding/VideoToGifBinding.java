/*
 * Holds the GIF conversion screen's root, player view and save button, supplied already found;
 * getRoot returns the outer layout.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Views of fragment_video_to_gif (looked up by VideoToGifFragment).
 */
public final class VideoToGifBinding {
    public final ConstraintLayout root;
    public final AppCompatButton saveButton;
    /**
     * The player view only displays; a player must be set on it separately before anything plays.
     */
    public final StyledPlayerView playerView;

    public VideoToGifBinding(ConstraintLayout root, AppCompatButton saveButton, StyledPlayerView playerView) {
        this.root = root;
        this.saveButton = saveButton;
        this.playerView = playerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
