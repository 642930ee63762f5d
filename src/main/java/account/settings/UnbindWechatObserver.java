package account.settings;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

/**
 * One class serves both the area-code picker result (onActivityResult) and three LiveData
 * observers (e); action picks which button is updated.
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
        UnbindWechatDialog dialog = this.dialog;
        // The area code is applied only on RESULT_OK with a data intent; a cancelled picker leaves
        // the button text unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String areaCode = result.getData().getStringExtra("areaCode");
            dialog.binding.areaCodeButton.setText(areaCode);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Action 1 sets the get-code button label, such as countdown text; action 2 enables or
        // disables it; any other action drives the unbind button.
        if (action == 1) {
            UnbindWechatDialog dialog = this.dialog;
            String s = (String) o;
            ((AppCompatButton) dialog.binding.getVerifyCodeButton).setText(s);
        } else if (action == 2) {
            UnbindWechatDialog dialog = this.dialog;
            Boolean b = (Boolean) o;
            ((AppCompatButton) dialog.binding.getVerifyCodeButton).setEnabled(b);
            ((AppCompatButton) dialog.binding.getVerifyCodeButton).setClickable(b);
        } else {
            UnbindWechatDialog dialog = this.dialog;
            Boolean b = (Boolean) o;
            ((AppCompatButton) dialog.binding.unbindButton).setEnabled(b);
            ((AppCompatButton) dialog.binding.unbindButton).setClickable(b);
        }
    }
}
