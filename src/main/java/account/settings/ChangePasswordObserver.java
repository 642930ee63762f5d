/*
 * Pushes view-model changes and the area-code picker's result back onto the change-password
 * dialog's views. Each instance is fixed to one action, so one class serves several LiveData
 * observers and the activity-result callback.
 */
package account.settings;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

/**
 * The change-password dialog's LiveData observers (0 code-button label, 1 code-button state,
 * 2 change-button state) and its area-code result (3).
 */
public final class ChangePasswordObserver implements ActivityResultCallback, Observer {
    public final ChangePasswordDialog dialog;
    /**
     * Read only by onChanged: 0 sets the code button's label, 1 its enabled state, and any other
     * value the change button's enabled state.
     */
    public final int action;

    public ChangePasswordObserver(ChangePasswordDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled picker, or a result without data, leaves the current area code as it is.
        // Otherwise the chosen code is read from the areaCode extra.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            dialog.binding.areaCodeButton.setText(result.getData().getStringExtra("areaCode"));
        }
    }

    @Override
    public void onChanged(Object o) {
        if (action == 0) {
            dialog.binding.getVerifyCodeButton.setText((String) o);
        } else if (action == 1) {
            dialog.binding.getVerifyCodeButton.setEnabled((Boolean) o);
        } else {
            dialog.binding.changeButton.setEnabled((Boolean) o);
        }
    }
}
