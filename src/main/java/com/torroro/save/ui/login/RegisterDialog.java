/*
 * Builds the registration dialog in two steps. onCreateView inflates the layout, checks that every
 * required child view exists and wraps them in a RegisterBinding; onViewCreated then wires
 * LiveData observers and Rx streams to the activity-scoped AuthViewModel. Text changes copy the
 * phone, code and password into public fields, and clicks are throttled and routed to
 * RegisterDialogClickConsumer by action code. View-model state reaches the views through
 * RegisterDialogObserver. The binding exists only between onCreateView and onDestroyView, and
 * consumers reach views through it.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;
import viewmodel.AuthViewModel;
import util.AppUtils2;
import databinding.RegisterBinding;
import base.BaseDialogFragment;

import java.util.concurrent.TimeUnit;

/**
 * Consumers and callbacks read and write this fragment's public fields directly, so renaming or
 * hiding them breaks RegisterDialogClickConsumer and RegisterCallback.
 */
public class RegisterDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null before onCreateView and after onDestroyView; any code reading binding.rootView or its
     * buttons must run while the view exists.
     */
    public RegisterBinding binding;
    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so every fragment of that
     * activity asking for AuthViewModel gets this same instance and shares flags such as showLogin
     * with it.
     */
    public AuthViewModel viewModel;
    /**
     * Latest text of the phone, code and password fields, written by the text-change consumers.
     * They start as empty strings, so a request built before any text arrives sends empty values
     * rather than null.
     */
    public String phone = "";
    public String verifyCode = "";
    public String password = "";
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The RegisterDialogObserver with action 3 receives the area-code
     * picker's result.
     */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new RegisterDialogObserver(this, 3));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_register, container, false);
        // id always holds the ID of the lookup about to run, so when the nested chain breaks, the
        // exception below names exactly the first missing view.
        int id = R.id.register_bt_area_code;
        // Each lookup runs only if all earlier ones succeeded: buttons, agreement box, containers,
        // inputs, icons, then text views.
        AppCompatButton registerBtAreaCode = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.register_bt_area_code);
        if (registerBtAreaCode != null) {
            id = R.id.register_bt_get_verify_code;
            AppCompatButton registerBtGetVerifyCode = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.register_bt_get_verify_code);
            if (registerBtGetVerifyCode != null) {
                id = R.id.register_bt_login;
                AppCompatButton registerBtLogin = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.register_bt_login);
                if (registerBtLogin != null) {
                    id = R.id.register_bt_register_and_login;
                    AppCompatButton registerBtRegisterAndLogin = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.register_bt_register_and_login);
                    if (registerBtRegisterAndLogin != null) {
                        id = R.id.register_bt_verify_code_login;
                        AppCompatButton registerBtVerifyCodeLogin = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.register_bt_verify_code_login);
                        if (registerBtVerifyCodeLogin != null) {
                            id = R.id.register_cb_agreement;
                            AppCompatCheckBox registerCbAgreement = (AppCompatCheckBox) AppUtils2.findChildViewById(view, R.id.register_cb_agreement);
                            if (registerCbAgreement != null) {
                                id = R.id.register_cl_0;
                                ConstraintLayout registerCl0 = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.register_cl_0);
                                if (registerCl0 != null) {
                                    id = R.id.register_cl_password;
                                    ConstraintLayout registerClPassword = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.register_cl_password);
                                    if (registerClPassword != null) {
                                        id = R.id.register_cl_phone;
                                        ConstraintLayout registerClPhone = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.register_cl_phone);
                                        if (registerClPhone != null) {
                                            id = R.id.register_cl_verify_code;
                                            ConstraintLayout registerClVerifyCode = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.register_cl_verify_code);
                                            if (registerClVerifyCode != null) {
                                                id = R.id.register_et_password;
                                                AppCompatEditText registerEtPassword = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.register_et_password);
                                                if (registerEtPassword != null) {
                                                    id = R.id.register_et_phone;
                                                    AppCompatEditText registerEtPhone = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.register_et_phone);
                                                    if (registerEtPhone != null) {
                                                        id = R.id.register_et_verify_code;
                                                        AppCompatEditText registerEtVerifyCode = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.register_et_verify_code);
                                                        if (registerEtVerifyCode != null) {
                                                            id = R.id.register_img_password_icon;
                                                            AppCompatImageView registerImgPasswordIcon = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.register_img_password_icon);
                                                            if (registerImgPasswordIcon != null) {
                                                                id = R.id.register_img_verify_code_icon;
                                                                AppCompatImageView registerImgVerifyCodeIcon = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.register_img_verify_code_icon);
                                                                if (registerImgVerifyCodeIcon != null) {
                                                                    id = R.id.register_tv_privacy_agreement;
                                                                    AppCompatTextView registerTvPrivacyAgreement = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.register_tv_privacy_agreement);
                                                                    if (registerTvPrivacyAgreement != null) {
                                                                        id = R.id.register_tv_title;
                                                                        AppCompatTextView registerTvTitle = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.register_tv_title);
                                                                        if (registerTvTitle != null) {
                                                                            id = R.id.register_tv_user_agreement;
                                                                            AppCompatTextView registerTvUserAgreement = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.register_tv_user_agreement);
                                                                            if (registerTvUserAgreement != null) {
                                                                                // Reached only when all lookups succeeded. The root
                                                                                // is cast to ConstraintLayout, so the layout's top
                                                                                // element must be one.
                                                                                binding = new RegisterBinding((ConstraintLayout) view,
                                                                                        registerBtAreaCode,
                                                                                        registerBtGetVerifyCode,
                                                                                        registerBtLogin,
                                                                                        registerBtRegisterAndLogin,
                                                                                        registerBtVerifyCodeLogin,
                                                                                        registerCbAgreement,
                                                                                        registerEtPassword,
                                                                                        registerEtPhone,
                                                                                        registerEtVerifyCode,
                                                                                        registerTvPrivacyAgreement,
                                                                                        registerTvUserAgreement);
                                                                                return binding.rootView;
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
            }
        }
        // Example: if register_et_phone is absent, id was last set to R.id.register_et_phone, so
        // the message carries that resource name. A missing view makes the dialog fail at creation
        // instead of later in a click handler.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then the binding is cleared so the fragment keeps no views after they
        // are destroyed. Observers tied to getViewLifecycleOwner are removed by the framework at
        // the same point.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached. Scoping to the activity rather
        // than this fragment keeps the view model and its LiveData alive across dismissing and
        // reopening the dialog.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Observers with codes 0, 1 and 2 receive registerCountdownText, registerCodeEnabled and
        // registerEnabled. Tying them to the view lifecycle stops updates once the view is
        // destroyed.
        viewModel.registerCountdownText.observe(getViewLifecycleOwner(), new RegisterDialogObserver(this, 0));
        viewModel.registerCodeEnabled.observe(getViewLifecycleOwner(), new RegisterDialogObserver(this, 1));
        viewModel.registerEnabled.observe(getViewLifecycleOwner(), new RegisterDialogObserver(this, 2));

        // textChanges emits the current text on subscription, so phone, verifyCode and password
        // are filled immediately and then again on every edit. Codes 3, 4 and 5 pick the matching
        // field in the consumer.
        RxTextView.textChanges(binding.registerEtPhone)
                .subscribe(new RegisterDialogClickConsumer(this, 3)).isDisposed();
        RxTextView.textChanges(binding.registerEtVerifyCode)
                .subscribe(new RegisterDialogClickConsumer(this, 4)).isDisposed();
        RxTextView.textChanges(binding.registerEtPassword)
                .subscribe(new RegisterDialogClickConsumer(this, 5)).isDisposed();

        // throttleFirst passes only the first click in each one-second window. Taps at 0 ms, 400
        // ms and 1100 ms deliver the first and third, so a quick double tap cannot launch two
        // pickers or send two requests.
        RxView.clicks(binding.registerBtAreaCode)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 6)).isDisposed();
        // Code 7 disables the button and requests a registration code; 8 checks the agreement box
        // and submits the registration.
        RxView.clicks(binding.registerBtGetVerifyCode)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 7)).isDisposed();
        RxView.clicks(binding.registerBtRegisterAndLogin)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 8)).isDisposed();
        // Code 9 has no case of its own in the consumer and falls into its default branch, which
        // raises showLogin and dismisses this dialog.
        RxView.clicks(binding.registerBtLogin)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 9)).isDisposed();
        // Code 0 switches to the SMS-code login dialog; 1 and 2 open the user and privacy
        // agreements in WebActivity.
        RxView.clicks(binding.registerBtVerifyCodeLogin)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 0)).isDisposed();
        RxView.clicks(binding.registerTvUserAgreement)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 1)).isDisposed();
        RxView.clicks(binding.registerTvPrivacyAgreement)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new RegisterDialogClickConsumer(this, 2)).isDisposed();
    }
}
