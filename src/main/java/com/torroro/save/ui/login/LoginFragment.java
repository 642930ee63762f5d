/*
 * Inflates the phone-and-password login layout, checks that each required child view exists, and
 * packs the kept views into a FormLayoutBinding stored in the binding field. Once the view exists,
 * onViewCreated fetches the AuthViewModel from the activity, observes its loginEnabled value, and
 * subscribes LoginClickListener objects to text changes and throttled clicks. Each listener is
 * built with this fragment and a different number. The binding field is shared state with a fixed
 * order: onCreateView sets it, onViewCreated reads it, and onDestroyView clears it. The area-code
 * launcher is registered when the fragment is constructed, with a listener built with the number
 * 12.
 */
package com.torroro.save.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import databinding.FormLayoutBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import viewmodel.AuthViewModel;

/**
 * Login screen with phone and password. It wires the form's inputs and buttons to the shared
 * AuthViewModel; the numbered listener objects hold the actual reactions.
 */
public class LoginFragment extends Fragment {
    /**
     * Non-null only from the end of onCreateView until onDestroyView; code that reads it outside
     * that span gets null.
     */
    public FormLayoutBinding binding;
    /**
     * Assigned in onViewCreated rather than at construction, so it stays null until the fragment's
     * view has been created.
     */
    public AuthViewModel viewModel;
    /**
     * These fields start as non-null strings and are public, so any listener given this fragment
     * can read or replace them.
     */
    public String phone = "";
    public String password = "";
    /** The area-code picker; its result goes to the area-code button. */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LoginClickListener(this, 12));
    public static final int STATE_IDLE = 0;

    /**
     * Returns the inflated root only when every required child is found and throws otherwise. If
     * the layout drops or renames a required id, the failure happens when the screen is inflated
     * rather than later when the view is first used.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view itself. With true, inflate would return the container instead of the
        // layout root, and the cast at the end would fail.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Every required child is looked up in turn; the first one missing is reported below.
        int id = R.id.login_bt_area_code;
        // Before each lookup, id is set to that lookup's id, so it names whichever lookup ended
        // the chain. For example, if login_bt_login is absent, id still holds R.id.login_bt_login
        // when control falls to the throw, and the message names that resource.
        AppCompatButton areaCodeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.login_bt_forgot_password;
            AppCompatButton forgotPasswordButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_bt_forgot_password);
            if (forgotPasswordButton != null) {
                id = R.id.login_bt_login;
                AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_bt_login);
                if (loginButton != null) {
                    id = R.id.login_bt_register;
                    AppCompatButton registerButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_bt_register);
                    if (registerButton != null) {
                        id = R.id.login_bt_sms_login;
                        AppCompatButton smsLoginButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_bt_sms_login);
                        if (smsLoginButton != null) {
                            id = R.id.login_cb_agreement;
                            AppCompatCheckBox agreementCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.login_cb_agreement);
                            if (agreementCheckBox != null) {
                                id = R.id.login_et_password;
                                AppCompatEditText passwordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.login_et_password);
                                if (passwordInput != null) {
                                    id = R.id.login_et_phone;
                                    AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.login_et_phone);
                                    if (phoneInput != null) {
                                        id = R.id.login_ib_back;
                                        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.login_ib_back);
                                        if (backButton != null) {
                                            id = R.id.login_img_logo;
                                            // The logo, both icons and the title are only checked
                                            // for presence and are not passed to the binding, yet
                                            // a layout without them still fails here.
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.login_img_logo) != null) {
                                                id = R.id.login_img_password_icon;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.login_img_password_icon) != null) {
                                                    id = R.id.login_img_phone_icon;
                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.login_img_phone_icon) != null) {
                                                        id = R.id.login_tv_privacyAgreement;
                                                        AppCompatTextView privacyAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.login_tv_privacyAgreement);
                                                        if (privacyAgreementText != null) {
                                                            id = R.id.login_tv_title;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.login_tv_title) != null) {
                                                                id = R.id.login_tv_userAgreement;
                                                                AppCompatTextView userAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.login_tv_userAgreement);
                                                                if (userAgreementText != null) {
                                                                    id = R.id.login_tv_wechatLogin;
                                                                    AppCompatTextView wechatLoginText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.login_tv_wechatLogin);
                                                                    if (wechatLoginText != null) {
                                                                        // This cast requires the layout's root element to be
                                                                        // a ConstraintLayout; any other root type throws
                                                                        // ClassCastException. The cast object is the same
                                                                        // one held in view.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        // The argument order must follow the
                                                                        // FormLayoutBinding constructor. Many arguments
                                                                        // share a type, so swapping two buttons or two text
                                                                        // views would still compile and silently wire the
                                                                        // wrong view.
                                                                        binding = new FormLayoutBinding(root, areaCodeButton, forgotPasswordButton, loginButton,
                                                                                registerButton, smsLoginButton, agreementCheckBox, passwordInput, phoneInput,
                                                                                backButton, privacyAgreementText, userAgreementText, wechatLoginText);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full package, type and entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs after onCreateView has returned a view, so binding is already set when the
     * subscriptions below read it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so other fragments of the same activity
        // share this instance and its state.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // A fragment that comes back from the back stack and builds a new view therefore does not
        // stack a second live observer on the same LiveData.
        viewModel.loginEnabled.observe(getViewLifecycleOwner(), new LoginClickListener(this, 11));
        // RxBinding's textChanges emits the field's current text at subscription and then every
        // later edit, so the listener sees the starting text without waiting for a keystroke.
        RxTextView.textChanges(binding.phoneInput).subscribe(new LoginClickListener(this, 4)).isDisposed();
        RxTextView.textChanges(binding.passwordInput).subscribe(new LoginClickListener(this, 5)).isDisposed();
        // throttleFirst passes one click and then drops every click for the next 1000 ms. For
        // example, taps at 0, 400 and 1200 ms deliver only the taps at 0 and 1200.
        RxView.clicks(binding.backButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 6)).isDisposed();
        RxView.clicks(binding.areaCodeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 7)).isDisposed();
        RxView.clicks(binding.loginButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 8)).isDisposed();
        // extraView and extraTextView are read through casts to AppCompatButton and
        // AppCompatTextView, so whatever the binding holds in those fields must be of those types
        // or this line throws ClassCastException.
        RxView.clicks((AppCompatButton) binding.extraView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 9)).isDisposed();
        RxView.clicks(binding.registerButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 10)).isDisposed();
        RxView.clicks(binding.smsButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 0)).isDisposed();
        RxView.clicks((AppCompatTextView) binding.extraTextView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 1)).isDisposed();
        RxView.clicks(binding.privacyAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 2)).isDisposed();
        RxView.clicks(binding.userAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginClickListener(this, 3)).isDisposed();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first, then the binding is dropped. The fragment can outlive
        // its view on the back stack, and without this it would keep the destroyed view tree
        // reachable.
        binding = null;
    }
}
