/*
 * Connects LoginDialog to its view model and to the area-code picker. As a LiveData observer it
 * copies a Boolean onto the login button, and as an activity result callback it copies a returned
 * area code onto the area code button.
 */
package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

public final class LoginDialogHandler implements Observer, ActivityResultCallback {
    public final LoginDialog dialog;

    public LoginDialogHandler(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean enabled = (Boolean) o;
        // Enabled and clickable both follow the value, so false blocks presses of the login
        // button.
        dialog.binding.loginNowButton.setEnabled(enabled);
        dialog.binding.loginNowButton.setClickable(enabled);
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled picker, or a result with no data Intent, leaves the current area code
        // untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String areaCode = data.getStringExtra("areaCode");
                dialog.binding.areaCodeButton.setText(areaCode);
            }
        }
    }
}
