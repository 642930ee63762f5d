package app.ui.handler;

import com.google.android.material.slider.RangeSlider;
import com.torroro.save.ui.clip.VideoCropDurationActivity;

import java.util.List;
import java.util.Locale;

/**
 * The trim slider's change listener (values in whole seconds): keeps the activity's start and end time (ms) and the
 * start/end labels (HH:mm:ss, as ffmpeg reads them) in step with the thumbs.
 */
public final class VideoCropDurationCallback implements RangeSlider.OnChangeListener {
    public final VideoCropDurationActivity activity;

    public VideoCropDurationCallback(VideoCropDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        List<Float> values = slider.getValues();
        activity.startTime = (long) (values.get(0) * 1000);
        activity.endTime = (long) (values.get(values.size() - 1) * 1000);
        activity.binding.startTimeText.setText(label(activity.startTime));
        activity.binding.endTimeText.setText(label(activity.endTime));
    }

    static String label(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
