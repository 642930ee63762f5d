package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds the root, button, player view and footer of one player layout. Each reference is final and
 * set once by the constructor.
 */
public final class PlayerBinding {

    public final ConstraintLayout root;

    public final AppCompatButton button;

    public final StyledPlayerView player;

    public final ConstraintLayout footer;

    public PlayerBinding(ConstraintLayout root, AppCompatButton button, StyledPlayerView player,
                         ConstraintLayout footer, int kind) {
        this.root = root;
        this.button = button;
        this.player = player;
        this.footer = footer;
    }

}
