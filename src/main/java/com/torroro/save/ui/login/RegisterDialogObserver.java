/*
 * Links RegisterDialog's views to LiveData values and to the area-code picker. One class serves
 * both roles, and the index fixed at construction decides which button a LiveData value updates.
 */
package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

/**
 * Serves the register dialog: index 0 sets the countdown text, 1 toggles
 * the verify code button, any other toggles the register button.
 */
public final class RegisterDialogObserver implements Observer, ActivityResultCallback {

    public final int index;
    public final RegisterDialog host;

    public RegisterDialogObserver(RegisterDialog dialog,
                        int index) {
        this.index = index;
        this.host = dialog;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                String text = (String) o;
                // Writes the value straight into the verify code button's label, replacing
                // whatever text it showed.
                this.host.binding.registerBtGetVerifyCode.setText(text);
                break;
            case 1:
                Boolean codeEnabled = (Boolean) o;
                // Enabled and clickable are set together, so the button's look and its response to
                // taps change in step.
                this.host.binding.registerBtGetVerifyCode.setEnabled(codeEnabled);
                this.host.binding.registerBtGetVerifyCode.setClickable(codeEnabled);
                break;
            default:
                Boolean registerEnabled = (Boolean) o;
                this.host.binding.registerBtRegisterAndLogin.setEnabled(registerEnabled);
                this.host.binding.registerBtRegisterAndLogin.setClickable(registerEnabled);
                break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // Only a RESULT_OK result that carries an Intent updates the area code, which is read from
        // the areaCode extra. A cancelled picker keeps the previous text.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String areaCode = data.getStringExtra("areaCode");
                this.host.binding.registerBtAreaCode.setText(areaCode);
            }
        }
    }
}
