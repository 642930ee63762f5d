package app.ui.handler;

import com.torroro.save.ui.clip.VideoCropDurationActivity;

/**
 * Holds the crop-duration activity and adds no behaviour.
 */
public final class VideoCropDurationHolder {
    public final VideoCropDurationActivity activity;

    public VideoCropDurationHolder(VideoCropDurationActivity activity) {
        this.activity = activity;
    }
}
