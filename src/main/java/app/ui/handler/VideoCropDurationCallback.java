package app.ui.handler;

import com.torroro.save.ui.clip.VideoCropDurationActivity;

import widget.VideoCropListener;

/**
 * Keeps the crop activity as a VideoCropListener, with no callbacks of its own.
 */
public final class VideoCropDurationCallback implements VideoCropListener {
    public final VideoCropDurationActivity activity;

    public VideoCropDurationCallback(VideoCropDurationActivity activity) {
        this.activity = activity;
    }
}
