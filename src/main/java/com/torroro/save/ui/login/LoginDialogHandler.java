package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.b0_2;

/**
 * Serves the login dialog both as observer of loginEnabled and as receiver of the area code picker
 * result.
 */
public final class LoginDialogHandler implements b0_2, androidx.activity.result.c_2 {
    public final LoginDialog dialog;

    public LoginDialogHandler(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void e(Object o) {
        Boolean bool = (Boolean) o;
        // Enabled and clickable are set together so a disabled button also ignores taps.
        dialog.binding.loginNowButton.setEnabled(bool);
        dialog.binding.loginNowButton.setClickable(bool);
    }

    @Override
    public final void onActivityResult(Object o) {
        androidx.activity.result.b_2 result = (androidx.activity.result.b_2) o;
        // A cancelled picker or missing data leaves the current area code unchanged.
        if (result.a == Activity.RESULT_OK) {
            Intent data = result.b;
            if (data != null) {
                String stringExtra = data.getStringExtra("areaCode");
                dialog.binding.areaCodeButton.setText(stringExtra);
            }
        }
    }
}
