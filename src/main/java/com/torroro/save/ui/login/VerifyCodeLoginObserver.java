/*
 * Connects the SMS-code login dialog's views to outside results. As an ActivityResultCallback it
 * copies the area code chosen in the picker onto the area-code button. As a LiveData observer, its
 * action code selects whether a value sets the code button's text, enables that button, or enables
 * the login button.
 */
package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

public final class VerifyCodeLoginObserver implements Observer, ActivityResultCallback {
    public final int action;
    public final VerifyCodeLoginDialog dialog;

    public VerifyCodeLoginObserver(VerifyCodeLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Only an OK result with an intent updates the area code;
        // a cancel leaves the button text unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String areaCode = intent.getStringExtra("areaCode");
                dialog.binding.btAreaCode.setText(areaCode);
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0:
                dialog.binding.btGetVerifyCode.setText((String) obj);
                break;
            case 1:
                // A null Boolean would throw when unboxed for setEnabled, so these LiveData values
                // must never be null. Enabled and clickable are set together so the button both
                // looks disabled and ignores taps.
                Boolean enabled = (Boolean) obj;
                dialog.binding.btGetVerifyCode.setEnabled(enabled);
                dialog.binding.btGetVerifyCode.setClickable(enabled);
                break;
            default:
                Boolean loginEnabled = (Boolean) obj;
                dialog.binding.btLogin.setEnabled(loginEnabled);
                dialog.binding.btLogin.setClickable(loginEnabled);
                break;
        }
    }
}
