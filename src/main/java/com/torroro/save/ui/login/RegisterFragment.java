/*
 * Inflates the registration layout, which has phone, password and SMS-code inputs, verifies the
 * required child views, and keeps the needed ones in a FormLayoutBinding. After the view exists,
 * the activity-scoped AuthViewModel is fetched, and RegisterClickListener objects, each built with
 * this fragment and a different number, are attached to three LiveData values, three text streams
 * and six throttled click streams. The binding is set in onCreateView, read in onViewCreated and
 * cleared in onDestroyView, so those steps must happen in that order. The public phone, password
 * and smsCode fields are state that any listener holding this fragment can read or write.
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
 * Public fields sit next to the binding and view model, so every RegisterClickListener, which
 * receives this fragment, can reach the current inputs and views.
 */
public class RegisterFragment extends Fragment {
    /**
     * Set only by a successful onCreateView and set back to null in onDestroyView.
     */
    public FormLayoutBinding binding;
    public AuthViewModel viewModel;
    public String phone = "";
    public String password = "";
    /**
     * Starts as a non-null string, like phone and password, so reads before the first text event
     * do not return null.
     */
    public String smsCode = "";
    /** The area-code picker; its result goes to the area-code button. */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new RegisterClickListener(this, 12));
    public static final int STATE_IDLE = 0;
    /**
     * Either returns the inflated ConstraintLayout with the binding assigned, or throws a
     * NullPointerException naming the first required id that was not found. No partial binding is
     * ever stored.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the fragment manager attaches the returned
        // view. Passing true would make inflate return the container and break the root cast.
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Every required child is looked up in turn; the first one missing is reported below.
        int id = R.id.register_bt_area_code;
        // Before each lookup, id is set to that lookup's id, so when a lookup fails id still names
        // it. For example, a missing register_et_sms_code leaves id at R.id.register_et_sms_code
        // for the thrown message.
        AppCompatButton areaCodeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.register_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.register_bt_get_sms;
            AppCompatButton getSmsButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.register_bt_get_sms);
            if (getSmsButton != null) {
                id = R.id.register_bt_login;
                AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.register_bt_login);
                if (loginButton != null) {
                    id = R.id.register_bt_register;
                    AppCompatButton registerButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.register_bt_register);
                    if (registerButton != null) {
                        id = R.id.register_cb_agreement;
                        AppCompatCheckBox agreementCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.register_cb_agreement);
                        if (agreementCheckBox != null) {
                            id = R.id.register_et_password;
                            AppCompatEditText passwordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.register_et_password);
                            if (passwordInput != null) {
                                id = R.id.register_et_phone;
                                AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.register_et_phone);
                                if (phoneInput != null) {
                                    id = R.id.register_et_sms_code;
                                    AppCompatEditText smsCodeInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.register_et_sms_code);
                                    if (smsCodeInput != null) {
                                        id = R.id.register_ib_back;
                                        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.register_ib_back);
                                        if (backButton != null) {
                                            id = R.id.register_img_logo;
                                            // The logo, the phone and password icons, and the
                                            // title are checked for presence only and are not
                                            // passed to the binding. Unlike them, the SMS-code
                                            // icon is kept.
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.register_img_logo) != null) {
                                                id = R.id.register_img_password_icon;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.register_img_password_icon) != null) {
                                                    id = R.id.register_img_phone_icon;
                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.register_img_phone_icon) != null) {
                                                        id = R.id.register_img_sms_code_icon;
                                                        AppCompatImageView smsCodeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.register_img_sms_code_icon);
                                                        if (smsCodeIcon != null) {
                                                            id = R.id.register_tv_privacyAgreement;
                                                            AppCompatTextView privacyAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.register_tv_privacyAgreement);
                                                            if (privacyAgreementText != null) {
                                                                id = R.id.register_tv_title;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.register_tv_title) != null) {
                                                                    id = R.id.register_tv_userAgreement;
                                                                    AppCompatTextView userAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.register_tv_userAgreement);
                                                                    if (userAgreementText != null) {
                                                                        // Throws ClassCastException if the layout's root
                                                                        // element is not a ConstraintLayout. This is the
                                                                        // same object as view.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        // The argument order must follow the
                                                                        // FormLayoutBinding constructor. It differs from the
                                                                        // login screen's call, which passes a different mix
                                                                        // of views to the same constructor, so neither call
                                                                        // can be copied into the other.
                                                                        binding = new FormLayoutBinding(root, areaCodeButton, getSmsButton, loginButton,
                                                                                registerButton, agreementCheckBox, passwordInput, phoneInput, smsCodeInput,
                                                                                backButton, smsCodeIcon, privacyAgreementText, userAgreementText);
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
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs after onCreateView, so binding is non-null for every subscription set up below.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model comes from the activity store, so its state is shared
        // with the sibling fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // All three observers use the view lifecycle owner, so they stop when the view is
        // destroyed, and a rebuilt view registers fresh ones without leaving the old ones active.
        viewModel.registerEnabled.observe(getViewLifecycleOwner(), new RegisterClickListener(this, 11));
        viewModel.registerCountdownText.observe(getViewLifecycleOwner(), new RegisterClickListener(this, 13));
        viewModel.registerCodeEnabled.observe(getViewLifecycleOwner(), new RegisterClickListener(this, 14));
        // textChanges emits the current contents at subscription and then each edit, so every text
        // listener gets an initial value right away.
        RxTextView.textChanges(binding.phoneInput).subscribe(new RegisterClickListener(this, 4)).isDisposed();
        // Of the three input streams, this one alone goes through extraView cast to
        // AppCompatEditText. The binding must hold an AppCompatEditText there, or this line throws
        // ClassCastException.
        RxTextView.textChanges((AppCompatEditText) binding.extraView).subscribe(new RegisterClickListener(this, 5)).isDisposed();
        RxTextView.textChanges(binding.passwordInput).subscribe(new RegisterClickListener(this, 6)).isDisposed();
        // Each click stream passes the first click and then ignores clicks for 1000 ms. For
        // example, taps at 0, 300 and 1100 ms deliver the taps at 0 and 1100.
        RxView.clicks(binding.backButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 7)).isDisposed();
        RxView.clicks(binding.areaCodeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 8)).isDisposed();
        RxView.clicks(binding.smsButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 9)).isDisposed();
        // The listener numbers are not in view order, so each number must be matched to its
        // listener's handling rather than read off the order of these lines.
        RxView.clicks(binding.registerButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 0)).isDisposed();
        RxView.clicks(binding.loginButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 1)).isDisposed();
        RxView.clicks(binding.privacyAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 2)).isDisposed();
        RxView.clicks(binding.userAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterClickListener(this, 3)).isDisposed();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first; clearing the binding then stops a fragment kept on the
        // back stack from holding the destroyed views.
        binding = null;
    }
}
