package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.b0_2;

/**
 * Despite its name, this serves the register dialog: index 0 sets the countdown text, 1 toggles
 * the verify code button, any other toggles the register button.
 */
public final class LoginExpiredHandler implements b0_2, androidx.activity.result.c_2 {

    public final int index;
    public final RegisterDialog host;

    public LoginExpiredHandler(RegisterDialog dialog,
                        int index) {
        this.index = index;
        this.host = dialog;
    }

    @Override
    public final void e(Object o) {
        switch (index) {
            case 0:
                String text = (String) o;
                this.host.binding.verifyCodeButton.setText(text);
                break;
            case 1:
                Boolean bool = (Boolean) o;
                // Enabled and clickable change together so a disabled button also ignores taps.
                this.host.binding.verifyCodeButton.setEnabled(bool);
                this.host.binding.verifyCodeButton.setClickable(bool);
                break;
            default:
                Boolean bool2 = (Boolean) o;
                this.host.binding.registerButton.setEnabled(bool2);
                this.host.binding.registerButton.setClickable(bool2);
                break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        androidx.activity.result.b_2 result = (androidx.activity.result.b_2) o;
        // Only an OK result with data updates the area code; anything else keeps the previous
        // text.
        if (result.a == Activity.RESULT_OK) {
            Intent data = result.b;
            if (data != null) {
                String stringExtra = data.getStringExtra("areaCode");
                this.host.binding.areaCodeButton.setText(stringExtra);
            }
        }
    }
}
