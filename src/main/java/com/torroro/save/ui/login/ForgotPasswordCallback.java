/*
 * Serves ForgotPasswordDialog both as a LiveData observer and as the area-code activity-result
 * callback; the index chooses what is updated. As an observer it writes the countdown text or the
 * enabled state onto the dialog's buttons. As a result callback it copies the chosen code onto the
 * area-code button.
 */
package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

/**
 * Serves ForgotPasswordDialog: index 0 receives the area-code result, 1 the countdown text, 2
 * enables the code button, 3 the reset button.
 */
public final class ForgotPasswordCallback implements Observer, ActivityResultCallback {
    public final ForgotPasswordDialog dialog;
    public final int index;

    public ForgotPasswordCallback(ForgotPasswordDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 1:
                // The cast assumes the LiveData paired with index 1 holds a String; the Boolean
                // cases assume Boolean values. A wrong pairing throws ClassCastException.
                dialog.binding.verifyCodeButton.setText((String) o);
                break;
            case 2:
                dialog.binding.verifyCodeButton.setEnabled((Boolean) o);
                // Enabled and clickable are always set to the same value, so the button never ends
                // up enabled but unclickable, or the other way round.
                dialog.binding.verifyCodeButton.setClickable((Boolean) o);
                break;
            // Any index other than 1 or 2 lands here and drives the reset button.
            default:
                dialog.binding.resetPasswordButton.setEnabled((Boolean) o);
                dialog.binding.resetPasswordButton.setClickable((Boolean) o);
                break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancel or back press does not give RESULT_OK, so the area code shown stays as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                dialog.binding.areaCodeButton.setText(data.getStringExtra("areaCode"));
            }
        }
    }
}
