package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Views of fragment_video_crop_size (crop size and remove debris): the root, save button, player view and footer (the
 * root, where the crop rectangle goes). Each reference is final and
 * set once by the constructor.
 */
public final class PlayerBinding {

    public final ConstraintLayout root;

    public final AppCompatButton saveButton;

    public final StyledPlayerView player;

    public final ConstraintLayout footer;

    public PlayerBinding(ConstraintLayout root, AppCompatButton saveButton, StyledPlayerView player,
                         ConstraintLayout footer, int kind) {
        this.root = root;
        this.saveButton = saveButton;
        this.player = player;
        this.footer = footer;
    }

}
