/*
 * Drives an account cancellation form with phone number and SMS code. onCreateView checks that the
 * layout holds every required view and builds a CancelAccountBinding, and onViewCreated connects
 * that binding to the activity-scoped AccountViewModel. Four LiveData streams from the view model
 * and one activity result feed CancelAccountObserver instances, while text changes and throttled
 * clicks feed CancelAccountCallback instances; each instance gets this fragment and its own
 * integer. The phone and smsCode fields are public state on the fragment, reachable by those
 * helpers through the fragment reference they receive.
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
import androidx.lifecycle.ViewModelProvider;

import callback.CancelAccountCallback;
import callback.CancelAccountObserver;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import account.viewmodel.AccountViewModel;
import app.binding.CancelAccountBinding;
import base.BaseDialogFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import util.AppUtils2;

public class CancelAccountFragment extends BaseDialogFragment {
    public CancelAccountBinding binding;
    public AccountViewModel viewModel;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; a result from this launcher is delivered to a
     * CancelAccountObserver.
     */
    public final ActivityResultLauncher areaCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CancelAccountObserver(this, 4));

    /**
     * Start as empty strings rather than null, so a read before any text event needs no null
     * check.
     */
    public String phone = "";
    public String smsCode = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_cancel_account, viewGroup, false);
        // Tracks the view about to be looked up, so the exception after the nested checks names
        // the first one that is missing.
        int id = R.id.cancel_account_bt_area_code;
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.cancel_account_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.cancel_account_bt_cancel;
            AppCompatButton cancelButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.cancel_account_bt_cancel);
            if (cancelButton != null) {
                id = R.id.cancel_account_bt_get_sms;
                AppCompatButton getSmsButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.cancel_account_bt_get_sms);
                if (getSmsButton != null) {
                    id = R.id.cancel_account_et_phone;
                    AppCompatEditText phoneEditText = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.cancel_account_et_phone);
                    if (phoneEditText != null) {
                        id = R.id.cancel_account_et_sms_code;
                        AppCompatEditText smsCodeEditText = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                R.id.cancel_account_et_sms_code);
                        if (smsCodeEditText != null) {
                            id = R.id.cancel_account_ib_back;
                            AppCompatImageButton backButton = (AppCompatImageButton) AppUtils2.findChildViewById(view,
                                    R.id.cancel_account_ib_back);
                            if (backButton != null) {
                                id = R.id.cancel_account_img_logo;
                                // The logo, the two icons and the message text are only tested for
                                // presence and are not kept, but the layout must still contain
                                // them or this method throws.
                                if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.cancel_account_img_logo) != null) {
                                    id = R.id.cancel_account_img_phone_icon;
                                    if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.cancel_account_img_phone_icon) != null) {
                                        id = R.id.cancel_account_img_sms_code_icon;
                                        if ((AppCompatImageView) AppUtils2.findChildViewById(view, R.id.cancel_account_img_sms_code_icon)
                                                != null) {
                                            id = R.id.cancel_account_tv_msg;
                                            if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.cancel_account_tv_msg) != null) {
                                                // The layout root must be a ConstraintLayout,
                                                // otherwise this cast throws ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new CancelAccountBinding(root, areaCodeButton, cancelButton,
                                                        getSmsButton, phoneEditText, smsCodeEditText, backButton, 1);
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the host activity, so this fragment shares one AccountViewModel instance with
        // the activity and with any other fragment that requests it from the same activity.
        AccountViewModel accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // These observers are tied to the view lifecycle, so they stop receiving updates and are
        // removed when the view is destroyed, which is when binding becomes null.
        accountViewModel.countDownStatusLiveData.observe(getViewLifecycleOwner(), new CancelAccountObserver(this, 0));
        viewModel = accountViewModel;
        viewModel.unbindAccountLiveData.observe(getViewLifecycleOwner(), new CancelAccountObserver(this, 1));
        viewModel.cancelAccountGetAuthCodeLiveData.observe(getViewLifecycleOwner(), new CancelAccountObserver(this, 2));
        viewModel.cancelAccountSubmitLiveData.observe(getViewLifecycleOwner(), new CancelAccountObserver(this, 3));
        //手机号
        Observable<CharSequence> phoneNumberObservable = RxTextView.textChanges(binding.phoneEditText);
        // textChanges also emits the current contents when subscribed, so the callback sees the
        // starting text at once as well as later edits; the text streams are not throttled, so
        // every keystroke is delivered.
        phoneNumberObservable.subscribe(new CancelAccountCallback(this, 0)).isDisposed();
        //验证码
        Observable<CharSequence> smsCodeObservable = RxTextView.textChanges(binding.smsCodeEditText);
        smsCodeObservable.subscribe(new CancelAccountCallback(this, 1)).isDisposed();

        //返回
        Observable<Unit> backObservable = RxView.clicks(binding.backButton);
        // Every click stream below uses the same one-second throttleFirst window, so a double tap
        // on back, area code, send or submit is handled once.
        backObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CancelAccountCallback(this, 2)).isDisposed();

        //国际代码
        Observable<Unit> areaCodeObservable = RxView.clicks(binding.areaCodeButton);
        areaCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CancelAccountCallback(this, 3)).isDisposed();

        //发送
        Observable<Unit> sendSmsCodeObservable = RxView.clicks(binding.getSmsButton);
        sendSmsCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CancelAccountCallback(this, 4)).isDisposed();

        //注销账号
        Observable<Unit> cancelObservable = RxView.clicks(binding.submitButton);
        cancelObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CancelAccountCallback(this, 5)).isDisposed();
    }
}
