/*
 * Forwards each color chosen in the picker to the doodle view of PictureDoodleActivity, whether or
 * not the user made the change.
 */
package app.ui.handler;

import com.torroro.save.ui.clip.PictureDoodleActivity;
import com.skydoves.colorpickerview.listeners.ColorListener;

public final class DoodleColorListener implements ColorListener {

    public final PictureDoodleActivity activity;

    public DoodleColorListener(PictureDoodleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color, boolean fromUser) {
        activity.binding.doodleView.setColor(color);
    }
}
