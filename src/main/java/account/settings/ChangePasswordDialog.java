/*
 * Builds the change-password dialog's view binding by hand, looking up each required child view in
 * turn and failing with the resource name of the first one that is missing. Once the view exists,
 * onViewCreated connects three LiveData values from the activity-scoped AccountViewModel to
 * ChangePasswordObserver instances. It also feeds the three text fields' changes and the three
 * buttons' throttled clicks to ChangePasswordInputHandler. An integer action code tells each
 * helper instance which input or button it serves. The binding must be built before onViewCreated,
 * which reads it immediately.
 */
package account.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import base.BaseDialogFragment;
import app.binding.ChangePasswordBinding;
import account.viewmodel.AccountViewModel;
import util.AppUtils2;

import java.util.concurrent.TimeUnit;

// 设置页面 - 修改密码弹窗
public class ChangePasswordDialog extends BaseDialogFragment {
    /**
     * Request code constant; nothing in this class reads it.
     */
    public static final int CHANGE_PASSWORD_CODE = 0;
    /**
     * Set only in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * dialog's view exists.
     */
    public ChangePasswordBinding binding;
    /**
     * Obtained in onViewCreated from the hosting activity's ViewModelProvider, so the same
     * instance is shared with the activity and with any other fragment of that activity.
     */
    public AccountViewModel viewModel;

    /**
     * These input fields start as empty strings rather than null.
     */
    public String password = ""; // 密码
    public String phone = ""; // 手机号
    public String verifyCode = ""; // 短信验证码

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; results go to a ChangePasswordObserver with action 3.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChangePasswordObserver(this, 3));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the returned view is attached by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);
        // ID of the view currently being looked up, reported if it is missing
        int missingId = R.id.change_password_bt_area_code;
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before each lookup. For example, if the area-code and change buttons exist but the
        // get-verify-code button does not, control leaves the chain with missingId holding
        // change_password_bt_get_verify_code.
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                R.id.change_password_bt_area_code);
        if (areaCodeButton != null) {
            missingId = R.id.change_password_bt_change;
            AppCompatButton changeButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                    R.id.change_password_bt_change);
            if (changeButton != null) {
                missingId = R.id.change_password_bt_get_verify_code;
                AppCompatButton getVerifyCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                        R.id.change_password_bt_get_verify_code);
                if (getVerifyCodeButton != null) {
                    missingId = R.id.change_password_cl_password;
                    ConstraintLayout passwordLayout = (ConstraintLayout) AppUtils2.findChildViewById(view,
                            R.id.change_password_cl_password);
                    if (passwordLayout != null) {
                        missingId = R.id.change_password_cl_phone;
                        ConstraintLayout phoneLayout = (ConstraintLayout) AppUtils2.findChildViewById(view,
                                R.id.change_password_cl_phone);
                        if (phoneLayout != null) {
                            missingId = R.id.change_password_cl_verify_code;
                            ConstraintLayout verifyCodeLayout = (ConstraintLayout) AppUtils2.findChildViewById(view,
                                    R.id.change_password_cl_verify_code);
                            if (verifyCodeLayout != null) {
                                missingId = R.id.change_password_et_password;
                                AppCompatEditText passwordEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                        R.id.change_password_et_password);
                                if (passwordEdit != null) {
                                    missingId = R.id.change_password_et_phone;
                                    AppCompatEditText phoneEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                            R.id.change_password_et_phone);
                                    if (phoneEdit != null) {
                                        missingId = R.id.change_password_et_verify_code;
                                        AppCompatEditText verifyCodeEdit = (AppCompatEditText) AppUtils2.findChildViewById(
                                                view, R.id.change_password_et_verify_code);
                                        if (verifyCodeEdit != null) {
                                            missingId = R.id.change_password_img_password_icon;
                                            AppCompatImageView passwordIcon = (AppCompatImageView) AppUtils2.findChildViewById(
                                                    view, R.id.change_password_img_password_icon);
                                            if (passwordIcon != null) {
                                                missingId = R.id.change_password_img_verify_code_icon;
                                                AppCompatImageView verifyCodeIcon = (AppCompatImageView) AppUtils2.findChildViewById(
                                                        view, R.id.change_password_img_verify_code_icon);
                                                if (verifyCodeIcon != null) {
                                                    missingId = R.id.change_password_tv_title;
                                                    AppCompatTextView titleView = (AppCompatTextView) AppUtils2.findChildViewById(
                                                            view, R.id.change_password_tv_title);
                                                    if (titleView != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // the layout's top element must be one or this
                                                        // throws ClassCastException.
                                                        binding = new ChangePasswordBinding((ConstraintLayout) view,
                                                                areaCodeButton, changeButton, getVerifyCodeButton,
                                                                passwordLayout, phoneLayout, verifyCodeLayout,
                                                                passwordEdit, phoneEdit, verifyCodeEdit,
                                                                passwordIcon, verifyCodeIcon, titleView);
                                                        return binding.root;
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
        // Reached only when some lookup returned null; getResourceName yields the full
        // package:type/name form of the ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself may live on.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached at this
        // point.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids duplicate observers when the view is recreated.
        viewModel.changePasswordCodeText.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 0));
        viewModel.changePasswordCodeEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 1));
        viewModel.changePasswordEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 2));

        // RxBinding's textChanges emits the current text as soon as it is subscribed and then each
        // change; handler actions 0, 1 and 2 serve the password, phone and verify-code fields.
        RxTextView.textChanges(binding.passwordEdit)
                .subscribe(new ChangePasswordInputHandler(this, 0)).isDisposed();
        RxTextView.textChanges(binding.phoneEdit)
                .subscribe(new ChangePasswordInputHandler(this, 1)).isDisposed();
        RxTextView.textChanges(binding.verifyCodeEdit)
                .subscribe(new ChangePasswordInputHandler(this, 2)).isDisposed();
        // throttleFirst passes a click and drops the rest for the next 1000 ms. For example, taps
        // at 0, 400 and 1200 ms deliver only those at 0 and 1200.
        RxView.clicks(binding.areaCodeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordInputHandler(this, 3)).isDisposed();
        RxView.clicks(binding.changeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordInputHandler(this, 4)).isDisposed();
        RxView.clicks(binding.getVerifyCodeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordInputHandler(this, 5)).isDisposed();
    }
}
