package com.torroro.save.ui.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import callback.ClickEventConsumer;
import callback.DownloadFragmentCallback;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import databinding.ChangePasswordBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import k1.a_2;

import viewmodel.AccountViewModel;
import viewmodel.UnbindWechatViewModel;

import y5.f_2;

/**
 * Password change form: phone, SMS code and new password fields plus send-code and submit buttons.
 */
public class ChangePasswordFragment extends Fragment {
    public ChangePasswordBinding binding;
    public UnbindWechatViewModel viewModel;

    /**
     * Mirror the three input fields; each one starts empty until its text-change subscription
     * fires.
     */
    public String phone = "";
    public String smsCode = "";
    public String password = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        // The id is updated before each lookup so that the missing-view message points at the
        // first absent view.
        int id = R.id.change_password_bt_area_code;
        AppCompatButton areaCodeButton = (AppCompatButton) a_2.D(view, R.id.change_password_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.change_password_bt_change;
            AppCompatButton changeButton = (AppCompatButton) a_2.D(view, R.id.change_password_bt_change);
            if (changeButton != null) {
                id = R.id.change_password_bt_get_sms;
                AppCompatButton getSmsButton = (AppCompatButton) a_2.D(view, R.id.change_password_bt_get_sms);
                if (getSmsButton != null) {
                    id = R.id.change_password_et_password;
                    AppCompatEditText passwordEditText = (AppCompatEditText) a_2.D(view,
                            R.id.change_password_et_password);
                    if (passwordEditText != null) {
                        id = R.id.change_password_et_phone;
                        AppCompatEditText phoneEditText = (AppCompatEditText) a_2.D(view, R.id.change_password_et_phone);
                        if (phoneEditText != null) {
                            id = R.id.change_password_et_sms_code;
                            AppCompatEditText smsCodeEditText = (AppCompatEditText) a_2.D(view,
                                    R.id.change_password_et_sms_code);
                            if (smsCodeEditText != null) {
                                id = R.id.change_password_ib_back;
                                AppCompatImageButton backButton = (AppCompatImageButton) a_2.D(view,
                                        R.id.change_password_ib_back);
                                if (backButton != null) {
                                    id = R.id.change_password_img_logo;
                                    AppCompatImageView logoImage = (AppCompatImageView) a_2.D(view,
                                            R.id.change_password_img_logo);
                                    if (logoImage != null) {
                                        id = R.id.change_password_img_password_icon;
                                        AppCompatImageView passwordIcon = (AppCompatImageView) a_2.D(view,
                                                R.id.change_password_img_password_icon);
                                        if (passwordIcon != null) {
                                            id = R.id.change_password_img_phone_icon;
                                            AppCompatImageView phoneIcon = (AppCompatImageView) a_2.D(view,
                                                    R.id.change_password_img_phone_icon);
                                            if (phoneIcon != null) {
                                                id = R.id.change_password_img_sms_code_icon;
                                                AppCompatImageView smsCodeIcon = (AppCompatImageView) a_2.D(view,
                                                        R.id.change_password_img_sms_code_icon);
                                                if (smsCodeIcon != null) {
                                                    id = R.id.change_password_tv_title;
                                                    AppCompatTextView titleText = (AppCompatTextView) a_2.D(view,
                                                            R.id.change_password_tv_title);
                                                    if (titleText != null) {
                                                        // The binding is stored before its root is returned,
                                                        // so onViewCreated can rely on it being non-null.
                                                        return (binding = new ChangePasswordBinding(
                                                                (ConstraintLayout) view, areaCodeButton, changeButton,
                                                                getSmsButton, passwordEditText, phoneEditText,
                                                                smsCodeEditText, backButton, logoImage, passwordIcon,
                                                                phoneIcon, smsCodeIcon, titleText, 0)).b();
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
        // Only reached when a lookup returned null; layout and code must keep the same set of
        // views.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so no widget outlives its tree; any access after this point
        // throws.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Countdown state comes from the activity-scoped AccountViewModel, shared with the other
        // SMS screens.
        AccountViewModel accountViewModel = (AccountViewModel) new z0_2(requireActivity()).d(AccountViewModel.class);
        accountViewModel.countDownStatusLiveData.e(getViewLifecycleOwner(), new ClickEventConsumer(this, 0));

        // SMS, change and submit results are all observed against the view lifecycle, so they stop
        // when the view goes away.
        viewModel = (UnbindWechatViewModel) new z0_2(requireActivity()).d(UnbindWechatViewModel.class);
        viewModel.changePasswordGetSmsLiveData.e(getViewLifecycleOwner(), new ClickEventConsumer(this, 1));
        viewModel.changePasswordLiveData.e(getViewLifecycleOwner(), new ClickEventConsumer(this, 2));
        viewModel.changePasswordSubmitLiveData.e(getViewLifecycleOwner(), new ClickEventConsumer(this, 3));

        //手机号
        Observable<CharSequence> phoneNumberObservable =
                RxTextView.textChanges((AppCompatEditText) binding.phoneEditText);
        // Subscriptions run in the order phone, code, password; each handler receives the current
        // text at once, so fields are set before any click.
        phoneNumberObservable.subscribe(new DownloadFragmentCallback(this, 1)).isDisposed();

        //验证码
        Observable<CharSequence> smsCodeObservable =
                RxTextView.textChanges((AppCompatEditText) binding.smsCodeEditText);
        smsCodeObservable.subscribe(new DownloadFragmentCallback(this, 2)).isDisposed();

        //密码
        Observable<CharSequence> passwordObservable =
                RxTextView.textChanges((AppCompatEditText) binding.passwordEditText);
        passwordObservable.subscribe(new DownloadFragmentCallback(this, 3)).isDisposed();

        //返回
        Observable<f_2> backObservable = RxView.clicks((AppCompatImageButton) binding.backButton);
        // Each click stream keeps the first tap and drops further taps for 1000 ms.
        backObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DownloadFragmentCallback(this, 4)).isDisposed();

        //国际代码
        Observable<f_2> areaCodeObservable = RxView.clicks((AppCompatButton) binding.areaCodeButton);
        areaCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DownloadFragmentCallback(this, 5)).isDisposed();

        //发送
        Observable<f_2> sendSmsCodeObservable = RxView.clicks((AppCompatButton) binding.getSmsButton);
        sendSmsCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DownloadFragmentCallback(this, 6)).isDisposed();

        //修改密码
        Observable<f_2> cancelObservable = RxView.clicks((AppCompatButton) binding.changeButton);
        // The submit button uses case 0 of the same handler class, unlike the ordering of the
        // other buttons.
        cancelObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DownloadFragmentCallback(this, 0)).isDisposed();
    }
}
