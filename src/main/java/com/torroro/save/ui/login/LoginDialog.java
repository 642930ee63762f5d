/*
 * Builds the password login dialog. onCreateView inflates the layout, requires each listed child
 * view and packs the ones used later into a LoginDialogBinding. onViewCreated then gets the
 * AuthViewModel scoped to the activity, ties the login button's enabled state to loginEnabled
 * through LoginDialogHandler, and routes two text fields and nine clickable views to
 * LoginClickHandler by index. The typed phone and password live in public fields that the handler
 * writes and reads at login time, while the area code lives in the area code button's text.
 */
package com.torroro.save.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import base.BaseDialogFragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;
import databinding.LoginDialogBinding;
import util.AppUtils2;
import viewmodel.AuthViewModel;

import java.util.concurrent.TimeUnit;

public class LoginDialog extends BaseDialogFragment {
    public static final int defaultIndex = 0;
    /**
     * Non-null only while the view exists. LoginClickHandler and LoginDialogHandler dereference it
     * on each event they handle.
     */
    public LoginDialogBinding binding;
    public AuthViewModel viewModel;
    /**
     * Both start as empty strings, not null. LoginClickHandler overwrites them on each text change
     * and reads them when it builds the login request.
     */
    public String mobilePhone = "";
    public String password = "";
    /**
     * Created at construction time, as registerForActivityResult requires; registering after the
     * fragment is created throws IllegalStateException. LoginDialogHandler is the result callback
     * here and also the loginEnabled observer in onViewCreated.
     */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginDialogHandler(this));

    public LoginDialog() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        // id names the view reported when a required child is missing
        int id = R.id.login_bt_area_code;
        // The chain checks the views in a fixed order and returns only from its innermost branch.
        // Any null lookup falls through to the throw below, with id pointing at that view.
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.login_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.login_bt_forgot_password;
            AppCompatButton forgotPasswordButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.login_bt_forgot_password);
            if (forgotPasswordButton != null) {
                id = R.id.login_bt_login_now;
                AppCompatButton loginNowButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.login_bt_login_now);
                if (loginNowButton != null) {
                    id = R.id.login_bt_register;
                    AppCompatButton registerButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.login_bt_register);
                    if (registerButton != null) {
                        id = R.id.login_bt_verify_code_login;
                        AppCompatButton verifyCodeLoginButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.login_bt_verify_code_login);
                        if (verifyCodeLoginButton != null) {
                            id = R.id.login_cb_agreement;
                            AppCompatCheckBox agreementCheckBox = (AppCompatCheckBox) AppUtils2.findChildViewById(view, R.id.login_cb_agreement);
                            if (agreementCheckBox != null) {
                                id = R.id.login_cl_0;
                                // This check and the next four, covering two more containers, the
                                // password icon and the title, require the view to exist but keep
                                // no reference to it.
                                if ((ConstraintLayout) AppUtils2.findChildViewById(view, R.id.login_cl_0) != null) {
                                    id = R.id.login_cl_password;
                                    if ((ConstraintLayout) AppUtils2.findChildViewById(view, R.id.login_cl_password) != null) {
                                        id = R.id.login_cl_phone;
                                        if ((ConstraintLayout) AppUtils2.findChildViewById(view, R.id.login_cl_phone) != null) {
                                            id = R.id.login_et_password;
                                            AppCompatEditText passwordEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                                    R.id.login_et_password);
                                            if (passwordEdit != null) {
                                                id = R.id.login_et_phone;
                                                AppCompatEditText phoneEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                                        R.id.login_et_phone);
                                                if (phoneEdit != null) {
                                                    id = R.id.login_img_password_icon;
                                                    if ((AppCompatImageView) AppUtils2.findChildViewById(view,
                                                            R.id.login_img_password_icon) != null) {
                                                        id = R.id.login_tv_privacy_agreement;
                                                        AppCompatTextView privacyAgreementView = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                R.id.login_tv_privacy_agreement);
                                                        if (privacyAgreementView != null) {
                                                            id = R.id.login_tv_title;
                                                            if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.login_tv_title)
                                                                    != null) {
                                                                id = R.id.login_tv_user_agreement;
                                                                AppCompatTextView userAgreementView = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                        R.id.login_tv_user_agreement);
                                                                if (userAgreementView != null) {
                                                                    id = R.id.login_tv_wechatLogin;
                                                                    AppCompatTextView wechatLoginView = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                            R.id.login_tv_wechatLogin);
                                                                    if (wechatLoginView != null) {
                                                                        // The cast assumes the layout's top element is a
                                                                        // ConstraintLayout; otherwise it throws
                                                                        // ClassCastException.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        binding = new LoginDialogBinding(root, areaCodeButton,
                                                                                forgotPasswordButton, loginNowButton, registerButton,
                                                                                verifyCodeLoginButton, agreementCheckBox, passwordEdit,
                                                                                phoneEdit, privacyAgreementView, userAgreementView,
                                                                                wechatLoginView);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the agreement checkbox is absent, the chain stops with id set to
        // login_cb_agreement and the message reports that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the views can be collected. Handler events that
        // arrive after this point would dereference null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Because of the activity scope, this is the same AuthViewModel object that
        // ForgotPasswordDialog gets from that activity. It also carries the showRegister,
        // showVerifyCodeLogin and forgotPasswordRequested flags that LoginClickHandler sets.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Observed with the view lifecycle owner, so the observer is removed with the view and
        // added again on the next onViewCreated. LiveData also delivers the current value at
        // registration if one has been set.
        viewModel.loginEnabled.observe(getViewLifecycleOwner(), new LoginDialogHandler(this));
        // The text streams emit the current contents at once, so mobilePhone and password match
        // the fields even before the user types.
        RxTextView.textChanges(binding.phoneEdit).subscribe(new LoginClickHandler(this, 1)).isDisposed();
        RxTextView.textChanges(binding.passwordEdit).subscribe(new LoginClickHandler(this, 2)).isDisposed();
        // Each view's clicks are throttled to one per second. Of taps at 0, 500 and 1200 ms, the
        // first and third pass.
        RxView.clicks(binding.areaCodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 3)).isDisposed();
        RxView.clicks(binding.loginNowButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 4)).isDisposed();
        RxView.clicks(binding.verifyCodeLoginButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 5)).isDisposed();
        RxView.clicks(binding.registerButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 6)).isDisposed();
        RxView.clicks(binding.forgotPasswordButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 7)).isDisposed();
        RxView.clicks(binding.wechatLoginView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 8)).isDisposed();
        RxView.clicks(binding.userAgreementView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 9)).isDisposed();
        // The privacy text uses index 0, so the user agreement view's index 9 is what reaches the
        // default branch of LoginClickHandler.
        RxView.clicks(binding.privacyAgreementView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginClickHandler(this, 0)).isDisposed();
    }
}
