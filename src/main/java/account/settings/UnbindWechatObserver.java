/*
 * Updates the unbind dialog's buttons. A picker result with RESULT_OK and non-null data becomes
 * the area-code button's text. String values become the verify-code button's label, and Boolean
 * values set whether the code or unbind button is enabled and clickable.
 */
package account.settings;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

/**
 * One class serves both the area-code picker result (onActivityResult) and three LiveData
 * observers (onChanged); action picks which button is updated.
 */
public final class UnbindWechatObserver implements ActivityResultCallback, Observer {
    public final int action;
    public final UnbindWechatDialog dialog;

    public UnbindWechatObserver(UnbindWechatDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // Cancelled picks and results without data leave the current area code unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String areaCode = result.getData().getStringExtra("areaCode");
            dialog.binding.areaCodeButton.setText(areaCode);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Every action other than 1 or 2 falls to the last branch, so action 3 controls the unbind
        // button.
        if (action == 1) {
            String label = (String) o;
            dialog.binding.getVerifyCodeButton.setText(label);
        } else if (action == 2) {
            Boolean enabled = (Boolean) o;
            // Clickable is set together with enabled so a disabled button also takes no taps.
            dialog.binding.getVerifyCodeButton.setEnabled(enabled);
            dialog.binding.getVerifyCodeButton.setClickable(enabled);
        } else {
            // A null value here would throw NullPointerException when unboxed for setEnabled.
            Boolean enabled = (Boolean) o;
            dialog.binding.unbindButton.setEnabled(enabled);
            dialog.binding.unbindButton.setClickable(enabled);
        }
    }
}
