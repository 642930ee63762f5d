/*
 * Builds the forgot-password dialog. It inflates the layout, checks that each required child view
 * exists and wraps them in a ForgotPasswordBinding, then connects them to the AuthViewModel scoped
 * to the host activity. Three LiveData fields of that model are observed through
 * ForgotPasswordCallback. Text changes and throttled clicks from the views go to
 * ForgotPasswordEventConsumer, and each instance is told apart by the integer index it is given.
 * The binding exists only between onCreateView and onDestroyView, and onViewCreated depends on
 * onCreateView having set it.
 */
package com.torroro.save.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.AppCompatButton;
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
import databinding.ForgotPasswordBinding;
import util.AppUtils2;
import viewmodel.AuthViewModel;

import java.util.concurrent.TimeUnit;

public class ForgotPasswordDialog extends BaseDialogFragment {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView. Any code that reads it outside
     * that span, including the observers and consumers created in onViewCreated, gets null.
     */
    public ForgotPasswordBinding binding;
    public static final int defaultIndex = 0;
    public String phone = "";
    public String password = "";
    public String verifyCode = "";
    /**
     * Assigned in onViewCreated and null before that. ForgotPasswordResponseHandler reads it
     * through this public field to update shared state after a network reply.
     */
    public AuthViewModel viewModel;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; a later call, for example from a click handler, throws
     * IllegalStateException. ForgotPasswordCallback is the result callback here with index 0 and a
     * LiveData observer below with indices 1 to 3.
     */
    public final ActivityResultLauncher<Intent> areaCodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ForgotPasswordCallback(this, 0));

    public ForgotPasswordDialog() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery adds the returned view to container and
        // the inflater does not.
        View view = inflater.inflate(R.layout.dialog_forgot_password, container, false);
        // id names the view reported when a required child is missing
        int id = R.id.forgot_password_bt_area_code;
        // The nested lookups stop at the first null. Because id is moved forward just before each
        // lookup, it still holds that view's id when the chain falls through.
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.forgot_password_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.forgot_password_bt_get_verify_code;
            AppCompatButton verifyCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.forgot_password_bt_get_verify_code);
            if (verifyCodeButton != null) {
                id = R.id.forgot_password_bt_reset_password;
                AppCompatButton resetPasswordButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.forgot_password_bt_reset_password);
                if (resetPasswordButton != null) {
                    id = R.id.forgot_password_cl_0;
                    // This container is checked for presence but not kept, because the binding
                    // constructor has no slot for it.
                    if ((ConstraintLayout) AppUtils2.findChildViewById(view, R.id.forgot_password_cl_0) != null) {
                        id = R.id.forgot_password_cl_password;
                        ConstraintLayout passwordLayout = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.forgot_password_cl_password);
                        if (passwordLayout != null) {
                            id = R.id.forgot_password_cl_phone;
                            ConstraintLayout phoneLayout = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.forgot_password_cl_phone);
                            if (phoneLayout != null) {
                                id = R.id.forgot_password_cl_verify_code;
                                ConstraintLayout verifyCodeLayout = (ConstraintLayout) AppUtils2.findChildViewById(view,
                                        R.id.forgot_password_cl_verify_code);
                                if (verifyCodeLayout != null) {
                                    id = R.id.forgot_password_et_password;
                                    AppCompatEditText passwordEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                            R.id.forgot_password_et_password);
                                    if (passwordEdit != null) {
                                        id = R.id.forgot_password_et_phone;
                                        AppCompatEditText phoneEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                                R.id.forgot_password_et_phone);
                                        if (phoneEdit != null) {
                                            id = R.id.forgot_password_et_verify_code;
                                            AppCompatEditText verifyCodeEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                                    R.id.forgot_password_et_verify_code);
                                            if (verifyCodeEdit != null) {
                                                id = R.id.forgot_password_img_password_icon;
                                                AppCompatImageView passwordIcon = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                                        R.id.forgot_password_img_password_icon);
                                                if (passwordIcon != null) {
                                                    id = R.id.forgot_password_img_verify_code_icon;
                                                    AppCompatImageView verifyCodeIcon = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                                            R.id.forgot_password_img_verify_code_icon);
                                                    if (verifyCodeIcon != null) {
                                                        id = R.id.forgot_password_tv_title;
                                                        AppCompatTextView titleView = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                R.id.forgot_password_tv_title);
                                                        if (titleView != null) {
                                                            // The layout's top element must be a
                                                            // ConstraintLayout; any other root type fails this
                                                            // cast with ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new ForgotPasswordBinding(root, areaCodeButton, verifyCodeButton,
                                                                    resetPasswordButton, passwordLayout, phoneLayout, verifyCodeLayout,
                                                                    passwordEdit, phoneEdit, verifyCodeEdit, passwordIcon, verifyCodeIcon,
                                                                    titleView);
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
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // package:type/entry name. For example, a missing password field leaves id at
        // forgot_password_et_password, and the message ends with that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super lets the views be collected while the fragment instance
        // itself lives on. The next onCreateView builds a fresh binding.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to requireActivity(), so any fragment here that asks from the same activity,
        // including LoginDialog, gets this same AuthViewModel instance. requireActivity throws
        // IllegalStateException if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Observers are tied to getViewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again the next time onViewCreated runs.
        viewModel.countdownText.observe(getViewLifecycleOwner(), new ForgotPasswordCallback(this, 1));
        viewModel.verifyCodeEnabled.observe(getViewLifecycleOwner(), new ForgotPasswordCallback(this, 2));
        viewModel.resetEnabled.observe(getViewLifecycleOwner(), new ForgotPasswordCallback(this, 3));
        // RxBinding's textChanges emits the field's current text immediately on subscription and
        // then every change. The consumer therefore sees the initial value before the user types.
        RxTextView.textChanges(binding.passwordEdit).subscribe(new ForgotPasswordEventConsumer(this, 0)).isDisposed();
        RxTextView.textChanges(binding.phoneEdit).subscribe(new ForgotPasswordEventConsumer(this, 1)).isDisposed();
        RxTextView.textChanges(binding.verifyCodeEdit).subscribe(new ForgotPasswordEventConsumer(this, 2)).isDisposed();
        // throttleFirst passes the first click and drops any further click in the next 1000 ms.
        // For example, taps at 0 ms and 400 ms produce one event, and a tap at 1100 ms produces
        // another.
        RxView.clicks(binding.areaCodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordEventConsumer(this, 3)).isDisposed();
        RxView.clicks(binding.verifyCodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordEventConsumer(this, 4)).isDisposed();
        RxView.clicks(binding.resetPasswordButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordEventConsumer(this, 5)).isDisposed();
    }
}
