package account.settings;

import android.app.Activity;

import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.b0_2;

/**
 * One class serves both the area-code picker result (onActivityResult) and three LiveData
 * observers (e); action picks which button is updated.
 */
public final class UnbindWechatObserver implements c_2, b0_2 {
    public final int action;
    public final UnbindWechatDialog dialog;

    public UnbindWechatObserver(UnbindWechatDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object o) {
        b_2 result = (b_2) o;
        UnbindWechatDialog dialog = this.dialog;
        // The area code is applied only on RESULT_OK with a data intent; a cancelled picker leaves
        // the button text unchanged.
        if (result.a == Activity.RESULT_OK && result.b != null) {
            String areaCode = result.b.getStringExtra("areaCode");
            dialog.binding.areaCodeButton.setText(areaCode);
        }
    }

    @Override
    public void e(Object o) {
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
