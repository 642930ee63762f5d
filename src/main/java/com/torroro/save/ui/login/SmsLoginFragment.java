/*
 * Inflates the SMS-code login layout, checks its required child views, and wraps the kept ones in
 * an SmsFormLayoutBinding. After the view exists, the activity-scoped AuthViewModel is fetched,
 * and SmsLoginClickListener objects are attached to three LiveData values, two text streams and
 * four throttled click streams. Each listener is built with this fragment and a different number.
 * The binding field links the lifecycle methods: onCreateView assigns it, onViewCreated reads it,
 * and onDestroyView clears it.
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

import databinding.SmsFormLayoutBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import viewmodel.AuthViewModel;

public class SmsLoginFragment extends Fragment {
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public SmsFormLayoutBinding binding;
    public AuthViewModel viewModel;
    /**
     * Both fields start as non-null strings and are public, so listeners holding this fragment can
     * read and update them.
     */
    public String phone = "";
    public String smsCode = "";
    /** The area-code picker; its result goes to the area-code button. */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SmsLoginClickListener(this, 12));
    public static final int STATE_IDLE = 0;

    /**
     * Returns the root only when all required children exist and throws otherwise, so a renamed or
     * removed id fails as soon as the screen is built.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here; the fragment manager attaches the returned view, and
        // inflating with true would return the container and break the cast below.
        View view = inflater.inflate(R.layout.fragment_sms_login, container, false);
        // Every required child is looked up in turn; the first one missing is reported below.
        int id = R.id.sms_login_bt_area_code;
        // id is reassigned before each lookup, so it names the lookup that failed. For example, a
        // missing sms_login_et_sms_code leaves id at R.id.sms_login_et_sms_code for the thrown
        // message.
        AppCompatButton areaCodeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.sms_login_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.sms_login_bt_get_sms;
            AppCompatButton getSmsButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.sms_login_bt_get_sms);
            if (getSmsButton != null) {
                id = R.id.sms_login_bt_sms_login;
                AppCompatButton smsLoginButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.sms_login_bt_sms_login);
                if (smsLoginButton != null) {
                    id = R.id.sms_login_cb_agreement;
                    AppCompatCheckBox agreementCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.sms_login_cb_agreement);
                    if (agreementCheckBox != null) {
                        id = R.id.sms_login_et_phone;
                        AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.sms_login_et_phone);
                        if (phoneInput != null) {
                            id = R.id.sms_login_et_sms_code;
                            AppCompatEditText smsCodeInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.sms_login_et_sms_code);
                            if (smsCodeInput != null) {
                                id = R.id.sms_login_ib_back;
                                AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.sms_login_ib_back);
                                if (backButton != null) {
                                    id = R.id.sms_login_img_logo;
                                    // The logo and the phone icon are checked for presence only.
                                    // Unlike the other two screens, this one keeps the title in
                                    // its binding.
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sms_login_img_logo) != null) {
                                        id = R.id.sms_login_img_phone_icon;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sms_login_img_phone_icon) != null) {
                                            id = R.id.sms_login_img_sms_code_icon;
                                            AppCompatImageView smsCodeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sms_login_img_sms_code_icon);
                                            if (smsCodeIcon != null) {
                                                id = R.id.sms_login_tv_privacyAgreement;
                                                AppCompatTextView privacyAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sms_login_tv_privacyAgreement);
                                                if (privacyAgreementText != null) {
                                                    id = R.id.sms_login_tv_title;
                                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sms_login_tv_title);
                                                    if (titleText != null) {
                                                        id = R.id.sms_login_tv_userAgreement;
                                                        AppCompatTextView userAgreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sms_login_tv_userAgreement);
                                                        if (userAgreementText != null) {
                                                            // Throws ClassCastException unless the layout's root
                                                            // element is a ConstraintLayout; this is the same
                                                            // object as view.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // The arguments must match the SmsFormLayoutBinding
                                                            // constructor's order. Several share a type, so a
                                                            // swap would compile and wire the wrong view.
                                                            binding = new SmsFormLayoutBinding(root, areaCodeButton, getSmsButton, smsLoginButton,
                                                                    agreementCheckBox, phoneInput, smsCodeInput, backButton, smsCodeIcon,
                                                                    privacyAgreementText, titleText, userAgreementText);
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
        // Reached only when some lookup returned null; getResourceName converts the int id to a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is shared at activity scope, so login state from the other screens is
        // visible here.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // These observers use the view lifecycle owner, so they detach with the view and are
        // registered again for each new view.
        viewModel.loginEnabled.observe(getViewLifecycleOwner(), new SmsLoginClickListener(this, 11));
        viewModel.loginCountdownText.observe(getViewLifecycleOwner(), new SmsLoginClickListener(this, 13));
        // This screen observes loginCodeEnabled, while the registration screen observes
        // registerCodeEnabled.
        viewModel.loginCodeEnabled.observe(getViewLifecycleOwner(), new SmsLoginClickListener(this, 14));
        // textChanges emits the current text when subscribed and then each change, so both
        // listeners get a starting value without a keystroke.
        RxTextView.textChanges(binding.phoneInput).subscribe(new SmsLoginClickListener(this, 2)).isDisposed();
        RxTextView.textChanges(binding.smsCodeInput).subscribe(new SmsLoginClickListener(this, 3)).isDisposed();
        // throttleFirst lets one click through and then drops clicks for 1000 ms. For example,
        // taps at 0, 500 and 1000 ms deliver only the tap at 0, since the tap at 1000 still falls
        // inside the window.
        RxView.clicks(binding.backButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 4)).isDisposed();
        RxView.clicks(binding.areaCodeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 5)).isDisposed();
        RxView.clicks(binding.getSmsButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 6)).isDisposed();
        RxView.clicks(binding.smsLoginButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 7)).isDisposed();
        RxView.clicks(binding.privacyAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 0)).isDisposed();
        RxView.clicks(binding.userAgreementText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsLoginClickListener(this, 1)).isDisposed();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first, and dropping the binding then keeps a fragment on the
        // back stack from holding onto its destroyed views.
        binding = null;
    }
}
