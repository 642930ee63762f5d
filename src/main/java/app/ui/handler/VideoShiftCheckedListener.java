/*
 * Applies the speed picked in a radio group to the speed screen's player each time the checked
 * button changes.
 */
package app.ui.handler;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torroro.save.ui.clip.VideoShiftActivity;

import com.google.android.exoplayer2.PlaybackParameters;

public final class VideoShiftCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoShiftActivity activity;

    public VideoShiftCheckedListener(VideoShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // NO_ID arrives when the group's check is cleared; the current speed is then kept.
        if (checkedId != View.NO_ID) {
            // the speed is stored in the tag of the checked button
            float speed = Float.parseFloat(((RadioButton) activity.binding.root.findViewById(checkedId)).getTag().toString());
            // Pitch stays 1.0, so a tag of "2.0" doubles the speed at unchanged pitch; a missing
            // or non-numeric tag throws.
            PlaybackParameters parameters = new PlaybackParameters(speed, 1.0F);
            activity.player.setPlaybackParameters(parameters);
        }
    }
}
