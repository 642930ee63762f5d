/*
 * Drives a form with area code, phone number and SMS code fields plus get-SMS and unbind buttons.
 * onCreateView inflates the layout, checks each required child and wraps the kept ones in a
 * binding. onViewCreated then connects the activity-scoped AccountViewModel's LiveData to
 * UnbindStateObserver instances, and the text and click streams to UnbindClickConsumer instances,
 * each told apart by an integer. Both helper types receive this fragment, and areaCodeLauncher,
 * areaCode, phoneNumber, viewModel and binding are public fields on it. The binding exists only
 * between onCreateView and onDestroyView, so any use of it must fall in that span.
 */
package com.torroro.save.ui.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import unbind.UnbindClickConsumer;
import unbind.UnbindStateObserver;

import account.viewmodel.AccountViewModel;

import java.util.concurrent.TimeUnit;

import app.binding.FragmentUnbindWechatBinding;
import util.AppUtils2;

public class UnbindWechatFragment extends Fragment {

    /**
     * Flag given to the first observer of the state LiveData; the other observers and consumers
     * use literal integers.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is the same
     * AccountViewModel instance that the host activity gets for that class.
     */
    public AccountViewModel viewModel;

    /**
     * Non-null only from the end of onCreateView until onDestroyView; reading it outside that span
     * gives null.
     */
    public FragmentUnbindWechatBinding binding;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; calling it later, for example from a click, throws
     * IllegalStateException. Results go to UnbindStateObserver with flag 4.
     */
    public final ActivityResultLauncher areaCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UnbindStateObserver(this, 4));

    /**
     * Both start as empty strings rather than null.
     */
    public String areaCode = "";

    public String phoneNumber = "";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_unbind_wechat, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.unbind_wechat_bt_area_code;
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.unbind_wechat_bt_area_code);
        if (areaCodeButton != null) {
            // Each lookup is nested inside the previous one's null check, and missingId is moved
            // forward before it, so a failed lookup leaves missingId naming that view; for
            // example, a missing phone field leaves it at unbind_wechat_et_phone.
            missingId = R.id.unbind_wechat_bt_get_sms;
            AppCompatButton getSmsButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.unbind_wechat_bt_get_sms);
            if (getSmsButton != null) {
                missingId = R.id.unbind_wechat_bt_unbind;
                AppCompatButton unbindButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.unbind_wechat_bt_unbind);
                if (unbindButton != null) {
                    missingId = R.id.unbind_wechat_et_phone;
                    AppCompatEditText phoneEdit = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.unbind_wechat_et_phone);
                    if (phoneEdit != null) {
                        missingId = R.id.unbind_wechat_et_sms_code;
                        AppCompatEditText smsCodeEdit = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.unbind_wechat_et_sms_code);
                        if (smsCodeEdit != null) {
                            missingId = R.id.unbind_wechat_ib_back;
                            AppCompatImageButton backButton = (AppCompatImageButton) AppUtils2.findChildViewById(view,
                                    R.id.unbind_wechat_ib_back);
                            if (backButton != null) {
                                missingId = R.id.unbind_wechat_img_logo;
                                // The logo, both icons and the title only have to exist; the
                                // binding does not keep them.
                                if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.unbind_wechat_img_logo) != null) {
                                    missingId = R.id.unbind_wechat_img_phone_icon;
                                    if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.unbind_wechat_img_phone_icon) != null) {
                                        missingId = R.id.unbind_wechat_img_sms_code_icon;
                                        if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.unbind_wechat_img_sms_code_icon)
                                                != null) {
                                            missingId = R.id.unbind_wechat_tv_title;
                                            if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.unbind_wechat_tv_title) != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout; any other root throws
                                                // ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new FragmentUnbindWechatBinding(root, areaCodeButton, getSmsButton,
                                                        unbindButton, phoneEdit, smsCodeEdit, backButton, 2);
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
        // Reached only after some lookup returned null; the exception carries the full resource
        // name of the first absent view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for instance while on the back stack, so dropping the
        // binding stops it from holding destroyed views.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ViewModelProvider on the same activity returns one instance per class, so
        // accountViewModel and viewModel are the same object. Its state LiveData therefore gets
        // two observers, flag 0 here and flag 3 below, and each change reaches both.
        AccountViewModel accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // Observing with getViewLifecycleOwner removes these observers when the view is destroyed,
        // so a recreated view does not stack new observers on old ones.
        accountViewModel.state.observe(
                getViewLifecycleOwner(), new UnbindStateObserver(this, DEFAULT_FLAG)
        );

        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // The phone and SMS code validations feed observers 1 and 2, apart from the two state
        // observers.
        viewModel.phoneNumberValidation.observe(
                getViewLifecycleOwner(), new UnbindStateObserver(this, 1)
        );
        viewModel.smsCodeValidation.observe(
                getViewLifecycleOwner(), new UnbindStateObserver(this, 2)
        );
        // Below, the two text fields feed consumers 0 and 1 as they change. The four click streams
        // pass through throttleFirst(1000 ms), which lets the first click through and drops any
        // others within the next second, so a double tap on unbind runs consumer 5 once.
        viewModel.state.observe(
                getViewLifecycleOwner(), new UnbindStateObserver(this, 3)
        );

        // 监听手机号输入
        RxTextView.textChanges(binding.unbindWechatEtPhone)
                .subscribe(new UnbindClickConsumer(this, 0))
                .isDisposed();

        // 监听验证码输入
        RxTextView.textChanges(binding.unbindWechatEtSmsCode)
                .subscribe(new UnbindClickConsumer(this, 1))
                .isDisposed();

        // 监听返回点击事件
        RxView.clicks(binding.unbindWechatIbBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindClickConsumer(this, 2))
                .isDisposed();

        // 监听区号点击事件
        RxView.clicks(binding.unbindWechatBtAreaCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindClickConsumer(this, 3))
                .isDisposed();

        // 监听获取短信点击事件
        RxView.clicks(binding.unbindWechatBtGetSms)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindClickConsumer(this, 4))
                .isDisposed();

        // 监听解绑点击事件
        RxView.clicks(binding.unbindWechatBtUnbind)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new UnbindClickConsumer(this, 5))
                .isDisposed();
    }
}
