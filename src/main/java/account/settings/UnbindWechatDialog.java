/*
 * Builds the unbind-WeChat dialog's view binding by hand, checking each required child view in
 * order and throwing with the name of the first missing one. The phone layout and the verify-code
 * icon are only checked for presence and are not passed to the binding. onViewCreated then binds
 * three LiveData values from the activity-scoped AccountViewModel to UnbindWechatObserver, and
 * sends text changes and throttled clicks to UnbindWechatClickConsumer. The click consumer writes
 * the phone and verifyCode fields and sends requests whose callbacks update the same view model.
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
import app.binding.UnbindWechatBinding;
import account.viewmodel.AccountViewModel;
import util.AppUtils2;

import java.util.concurrent.TimeUnit;

// 设置页面 - 解绑微信弹窗
public class UnbindWechatDialog extends BaseDialogFragment {
    /**
     * Request code constant; nothing in this class reads it.
     */
    public static final int UNBIND_WECHAT_CODE = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; the observers and click consumers
     * dereference it, so they must not run outside that window.
     */
    public UnbindWechatBinding binding;
    /**
     * Taken from the hosting activity's ViewModelProvider in onViewCreated, so its button state is
     * shared with the activity.
     */
    public AccountViewModel viewModel;

    /**
     * Written by UnbindWechatClickConsumer actions 0 and 1 and read when the code and unbind
     * requests are built.
     */
    public String phone = ""; // 手机号
    public String verifyCode = ""; // 短信验证码

    /**
     * Must be registered while the fragment is constructed; a RESULT_OK result with data sets the
     * area-code button's text.
     */
    public final ActivityResultLauncher areaCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UnbindWechatObserver(this, 0));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_unbind_wechat, container, false);
        // ID of the view currently being looked up, reported if it is missing
        int missingId = R.id.unbind_wechat_bt_area_code;
        // missingId is updated before each lookup, so if a lookup returns null, the exception
        // names that view. For example, a missing unbind button leaves missingId at
        // unbind_wechat_bt_unbind.
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                R.id.unbind_wechat_bt_area_code);
        if (areaCodeButton != null) {
            missingId = R.id.unbind_wechat_bt_get_verify_code;
            AppCompatButton getVerifyCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                    R.id.unbind_wechat_bt_get_verify_code);
            if (getVerifyCodeButton != null) {
                missingId = R.id.unbind_wechat_bt_unbind;
                AppCompatButton unbindButton = (AppCompatButton) AppUtils2.findChildViewById(view,
                        R.id.unbind_wechat_bt_unbind);
                if (unbindButton != null) {
                    missingId = R.id.unbind_wechat_cl_phone;
                    // Only presence is checked here; the layout is not kept or handed to the
                    // binding.
                    if (AppUtils2.findChildViewById(view, R.id.unbind_wechat_cl_phone) != null) {
                        missingId = R.id.unbind_wechat_cl_verify_code;
                        ConstraintLayout verifyCodeLayout = (ConstraintLayout) AppUtils2.findChildViewById(view,
                                R.id.unbind_wechat_cl_verify_code);
                        if (verifyCodeLayout != null) {
                            missingId = R.id.unbind_wechat_et_phone;
                            AppCompatEditText phoneEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                    R.id.unbind_wechat_et_phone);
                            if (phoneEdit != null) {
                                missingId = R.id.unbind_wechat_et_verify_code;
                                AppCompatEditText verifyCodeEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                        R.id.unbind_wechat_et_verify_code);
                                if (verifyCodeEdit != null) {
                                    missingId = R.id.unbind_wechat_img_verify_code_icon;
                                    // The verify-code icon is likewise only required to exist.
                                    if (AppUtils2.findChildViewById(view, R.id.unbind_wechat_img_verify_code_icon)
                                            != null) {
                                        missingId = R.id.unbind_wechat_tv_title;
                                        AppCompatTextView titleView = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                R.id.unbind_wechat_tv_title);
                                        if (titleView != null) {
                                            // The top element of the layout must be a
                                            // ConstraintLayout or this cast throws
                                            // ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new UnbindWechatBinding(root, areaCodeButton,
                                                    getVerifyCodeButton, unbindButton, verifyCodeLayout, phoneEdit,
                                                    verifyCodeEdit, titleView, 1);
                                            // The returned root is the same view the binding holds
                                            // as its root.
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
        // Reached only when a lookup returned null; the message carries the full package:type/name
        // of that ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment object may survive.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // Observer actions 1, 2 and 3 set the code button's label, the code button's enabled
        // state, and the unbind button's enabled state.
        viewModel.unbindCodeText.observe(getViewLifecycleOwner(), new UnbindWechatObserver(this, 1));
        viewModel.unbindCodeEnabled.observe(getViewLifecycleOwner(), new UnbindWechatObserver(this, 2));
        viewModel.unbindEnabled.observe(getViewLifecycleOwner(), new UnbindWechatObserver(this, 3));

        // textChanges emits the current text immediately on subscription, so phone is set even
        // before the user types.
        RxTextView.textChanges((AppCompatEditText) binding.phoneEdit)
                .subscribe(new UnbindWechatClickConsumer(this, 0)).isDisposed();
        RxTextView.textChanges(binding.verifyCodeEdit)
                .subscribe(new UnbindWechatClickConsumer(this, 1)).isDisposed();
        // Clicks are throttled to the first one in each 1000 ms window; taps at 0, 300 and 1100 ms
        // deliver those at 0 and 1100.
        RxView.clicks(binding.areaCodeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindWechatClickConsumer(this, 2)).isDisposed();
        // Action 3 sends the verify-code request and disables this button until the callback
        // answers.
        RxView.clicks(binding.getVerifyCodeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindWechatClickConsumer(this, 3)).isDisposed();
        // Action 4 hides the keyboard and submits the unbind request with the stored phone and
        // code.
        RxView.clicks(binding.unbindButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindWechatClickConsumer(this, 4)).isDisposed();
    }
}
