/*
 * Holds the speed-change screen's player view, save button and the radio group of speeds, handed
 * in already found. There is no getRoot, so callers read root directly.
 */
package app.binding;

import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Views of fragment_video_shift (looked up by VideoShiftFragment); the speed radios' tags hold the speed.
 */
public final class VideoShiftBinding {
    public final ConstraintLayout root;
    public final AppCompatButton saveButton;
    public final StyledPlayerView playerView;
    /**
     * A RadioGroup has at most one checked radio, and getCheckedRadioButtonId returns -1 when none
     * is checked.
     */
    public final RadioGroup shiftGroup;

    public VideoShiftBinding(ConstraintLayout root, AppCompatButton saveButton, StyledPlayerView playerView, RadioGroup shiftGroup) {
        this.root = root;
        this.saveButton = saveButton;
        this.playerView = playerView;
        this.shiftGroup = shiftGroup;
    }
}
