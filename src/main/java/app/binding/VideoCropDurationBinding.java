/*
 * Holds the duration-crop screen's views, supplied already found: a player view for the preview, a
 * range slider for the start and end, two time labels and the save button.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;

/**
 * Views of fragment_video_crop_duration (looked up by VideoCropDurationFragment).
 */
public final class VideoCropDurationBinding {
    public final ConstraintLayout root;
    public final AppCompatButton saveButton;
    public final StyledPlayerView playerView;
    public final RangeSlider rangeSlider;
    public final AppCompatTextView endTimeText;
    public final AppCompatTextView startTimeText;

    /**
     * Note the order: endTimeText comes before startTimeText in both the parameters and the
     * assignments. Passing the start label first compiles but silently swaps the labels.
     */
    public VideoCropDurationBinding(ConstraintLayout root, AppCompatButton saveButton, StyledPlayerView playerView,
                                    RangeSlider rangeSlider, AppCompatTextView endTimeText, AppCompatTextView startTimeText) {
        this.root = root;
        this.saveButton = saveButton;
        this.playerView = playerView;
        this.rangeSlider = rangeSlider;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
