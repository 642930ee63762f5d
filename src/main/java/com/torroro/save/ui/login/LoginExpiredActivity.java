/*
 * Password re-login screen. Phone text, password text, area-code taps and login taps reach
 * LoginExpiredClickHandler as actions 0 to 3; it keeps mobilePhone and password up to date and
 * starts the picker or the login. The picker's answer is written onto areaCodeText. onDestroy
 * clears the shared AppConstants.loginExpiredShowing flag.
 */
package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import config.AppConstants;
import databinding.LoginExpiredBinding;

import java.util.concurrent.TimeUnit;

/**
 * Opened once when a member call answers "4000": password login again. LoginExpiredClickHandler
 * handles its events; CallbackWrapper kind 6 saves the new login and closes it.
 */
public class LoginExpiredActivity extends AppCompatActivity {
    public LoginExpiredBinding binding;
    /**
     * Empty until the first text change. textChanges emits the current text when it is subscribed,
     * so both are set as soon as onCreate runs.
     */
    public String mobilePhone = "";
    public String password = "";
    /**
     * Registered as a field, before the activity starts, since the Activity Result API requires
     * registration before the STARTED state.
     */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    binding.areaCodeText.setText(result.getData().getStringExtra("areaCode"));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginExpiredBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        RxTextView.textChanges(binding.phoneEdit).subscribe(new LoginExpiredClickHandler(this, 0)).isDisposed();
        RxTextView.textChanges(binding.passwordEdit).subscribe(new LoginExpiredClickHandler(this, 1)).isDisposed();
        RxView.clicks(binding.areaCodeText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginExpiredClickHandler(this, 2)).isDisposed();
        // throttleFirst lets one login tap through per second, so a double tap sends a single
        // request.
        RxView.clicks(binding.loginButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginExpiredClickHandler(this, 3)).isDisposed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed with or without a new login: a later "4000" may open it again.
        AppConstants.loginExpiredShowing = false;
    }
}
