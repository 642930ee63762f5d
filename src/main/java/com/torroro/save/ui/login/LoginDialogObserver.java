package com.torroro.save.ui.login;

import android.content.Intent;

import androidx.lifecycle.b0_2;

/**
 * Serves both as LiveData observer for the login dialog's code and login buttons and as the
 * area-code activity result handler.
 */
public final class LoginDialogObserver implements b0_2, androidx.activity.result.c_2 {
    public final int action;
    public final LoginDialog dialog;

    public LoginDialogObserver(LoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
        LoginDialog dialog = this.dialog;
        // Only a result code of -1, the platform's OK value, with an intent updates the area code;
        // a cancel leaves the button text unchanged.
        if (result.a == -1) {
            Intent intent = result.b;
            if (intent != null) {
                String stringExtra = intent.getStringExtra("areaCode");
                dialog.binding.btAreaCode.setText(stringExtra);
            }
        }
    }

    @Override
    public final void e(Object obj) {
        int action = this.action;
        LoginDialog dialog = this.dialog;
        switch (action) {
            case 0:
                // Action 0 receives countdown text for the get-code button.
                dialog.binding.btGetVerifyCode.setText((String) obj);
                break;
            case 1:
                Boolean enabled = (Boolean) obj;
                // Enabled and clickable are set together so a disabled button cannot be triggered.
                dialog.binding.btGetVerifyCode.setEnabled(enabled);
                dialog.binding.btGetVerifyCode.setClickable(enabled);
                break;
            // Any action other than 0 or 1 controls the login button.
            default:
                Boolean loginEnabled = (Boolean) obj;
                dialog.binding.btLogin.setEnabled(loginEnabled);
                dialog.binding.btLogin.setClickable(loginEnabled);
                break;
        }
    }
}
