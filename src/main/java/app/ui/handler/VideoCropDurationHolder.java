package app.ui.handler;

import com.google.android.material.slider.RangeSlider;
import com.torroro.save.ui.clip.VideoCropDurationActivity;

/**
 * The trim slider's touch listener: the preview pauses while a thumb moves, then plays the picked span from its start.
 */
public final class VideoCropDurationHolder implements RangeSlider.OnSliderTouchListener {
    public final VideoCropDurationActivity activity;

    public VideoCropDurationHolder(VideoCropDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(RangeSlider slider) {
        activity.player.pause();
    }

    @Override
    public void onStopTrackingTouch(RangeSlider slider) {
        activity.player.seekTo(activity.startTime);
        activity.player.play();
    }
}
