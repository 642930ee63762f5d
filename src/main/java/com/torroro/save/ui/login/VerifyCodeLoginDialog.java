/*
 * Hosts an SMS-code login form whose state lives in the activity-wide AuthViewModel. Three
 * LiveData fields drive the countdown text and the enabled state of the two buttons. Text changes
 * and throttled clicks become numbered events for VerifyCodeLoginClickConsumer, and the area-code
 * picker reports back through VerifyCodeLoginObserver kind 3.
 */
package com.torroro.save.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import base.BaseDialogFragment;
import databinding.VerifyCodeLoginBinding;
import viewmodel.AuthViewModel;

import java.util.concurrent.TimeUnit;

/**
 * SMS-code login dialog: VerifyCodeLoginClickConsumer handles its events, VerifyCodeLoginObserver its
 * view-model state and area-code result, LoginCallback its replies.
 */
public class VerifyCodeLoginDialog extends BaseDialogFragment {
    public VerifyCodeLoginBinding binding;
    public AuthViewModel viewModel;
    public String phone = "";
    public String verifyCode = "";
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new VerifyCodeLoginObserver(this, 3));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerifyCodeLoginBinding.inflate(inflater, container);
        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the dialog holds no reference to a destroyed view; binding is only valid
        // between onCreateView and here.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the host activity, so every screen that asks that activity for AuthViewModel
        // shares these LiveData values.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Bound to the view lifecycle owner so these observers stop when the view is destroyed and
        // are not doubled when it is recreated.
        viewModel.loginCountdownText.observe(getViewLifecycleOwner(), new VerifyCodeLoginObserver(this, 0));
        viewModel.loginCodeEnabled.observe(getViewLifecycleOwner(), new VerifyCodeLoginObserver(this, 1));
        viewModel.loginEnabled.observe(getViewLifecycleOwner(), new VerifyCodeLoginObserver(this, 2));
        // Phone edits become event 2 and code edits event 3; RxBinding also emits the current text
        // on subscribe.
        RxTextView.textChanges(binding.etPhone).subscribe(new VerifyCodeLoginClickConsumer(this, 2)).isDisposed();
        RxTextView.textChanges(binding.etVerifyCode).subscribe(new VerifyCodeLoginClickConsumer(this, 3)).isDisposed();
        // The array index is the event code. Slots 2 and 3 are null because those codes belong to
        // the text watchers above; for example, btLogin at index 6 sends event 6.
        View[] clicks = {binding.tvUserAgreement, binding.tvPrivacyAgreement, null, null, binding.btAreaCode,
                binding.btGetVerifyCode, binding.btLogin, binding.btPasswordLogin, binding.btRegister};
        for (int action = 0; action < clicks.length; action++) {
            if (clicks[action] != null) {
                // throttleFirst passes the first click and drops the rest for a second, so a
                // double tap sends one event.
                RxView.clicks(clicks[action]).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe(new VerifyCodeLoginClickConsumer(this, action)).isDisposed();
            }
        }
    }
}
