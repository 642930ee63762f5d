/*
 * Runs a password change form with phone number, SMS code and new password. onCreateView verifies
 * the twelve views the layout must contain and stores them in a FragmentChangePasswordBinding, and
 * onViewCreated links that binding to the activity-scoped AccountViewModel. LiveData updates and
 * the area-code activity result go to ChangePasswordStateObserver instances, while text edits and
 * throttled clicks go to ChangePasswordClickConsumer instances, each built with this fragment and
 * a distinct integer. The phone, smsCode and password fields hold state on the fragment that those
 * helpers can reach through it. The binding must exist before onViewCreated runs and is cleared in
 * onDestroyView.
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

import callback.ChangePasswordStateObserver;
import callback.ChangePasswordClickConsumer;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import app.binding.FragmentChangePasswordBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import account.viewmodel.AccountViewModel;
import kotlin.Unit;
import util.AppUtils2;

public class ChangePasswordFragment extends Fragment {
    public FragmentChangePasswordBinding binding;
    public AccountViewModel viewModel;
    /**
     * Must be registered before the fragment reaches the created state, which this field
     * initializer guarantees; its result is handled by a ChangePasswordStateObserver.
     */
    public final ActivityResultLauncher areaCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChangePasswordStateObserver(this, 4));

    /**
     * Empty-string defaults keep these fields non-null before any input has been seen.
     */
    public String phone = "";
    public String smsCode = "";
    public String password = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        // Each lookup first stores its ID in id, so if the lookup returns null the exception at
        // the end reports exactly that view; for instance, a missing title leaves id at
        // change_password_tv_title.
        int id = R.id.change_password_bt_area_code;
        AppCompatButton areaCodeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.change_password_bt_area_code);
        if (areaCodeButton != null) {
            id = R.id.change_password_bt_change;
            AppCompatButton changeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.change_password_bt_change);
            if (changeButton != null) {
                id = R.id.change_password_bt_get_sms;
                AppCompatButton getSmsButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.change_password_bt_get_sms);
                if (getSmsButton != null) {
                    id = R.id.change_password_et_password;
                    AppCompatEditText passwordEditText = (AppCompatEditText) AppUtils2.findChildViewById(view,
                            R.id.change_password_et_password);
                    if (passwordEditText != null) {
                        id = R.id.change_password_et_phone;
                        AppCompatEditText phoneEditText = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.change_password_et_phone);
                        if (phoneEditText != null) {
                            id = R.id.change_password_et_sms_code;
                            AppCompatEditText smsCodeEditText = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                    R.id.change_password_et_sms_code);
                            if (smsCodeEditText != null) {
                                id = R.id.change_password_ib_back;
                                AppCompatImageButton backButton = (AppCompatImageButton) AppUtils2.findChildViewById(view,
                                        R.id.change_password_ib_back);
                                if (backButton != null) {
                                    id = R.id.change_password_img_logo;
                                    AppCompatImageView logoImage = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                            R.id.change_password_img_logo);
                                    if (logoImage != null) {
                                        id = R.id.change_password_img_password_icon;
                                        AppCompatImageView passwordIcon = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                                R.id.change_password_img_password_icon);
                                        if (passwordIcon != null) {
                                            id = R.id.change_password_img_phone_icon;
                                            AppCompatImageView phoneIcon = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                                    R.id.change_password_img_phone_icon);
                                            if (phoneIcon != null) {
                                                id = R.id.change_password_img_sms_code_icon;
                                                AppCompatImageView smsCodeIcon = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                                        R.id.change_password_img_sms_code_icon);
                                                if (smsCodeIcon != null) {
                                                    id = R.id.change_password_tv_title;
                                                    AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                            R.id.change_password_tv_title);
                                                    if (titleText != null) {
                                                        // Every view found above is passed into the binding,
                                                        // including the logo, the icons and the title that
                                                        // onViewCreated never touches. The root is cast to
                                                        // ConstraintLayout, so a layout with a different
                                                        // root type throws here.
                                                        return (binding = new FragmentChangePasswordBinding(
                                                                (ConstraintLayout) view, areaCodeButton, changeButton,
                                                                getSmsButton, passwordEditText, phoneEditText,
                                                                smsCodeEditText, backButton, logoImage, passwordIcon,
                                                                phoneIcon, smsCodeIcon, titleText, 0)).getRoot();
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
        // Reached only when some lookup returned null; the ID is turned into its resource name so
        // the message is readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no references to destroyed views. LiveData observers
        // registered with getViewLifecycleOwner are removed as the view lifecycle is destroyed,
        // before this runs, so they do not reach the null field.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model comes from the activity's ViewModelStore, so its state, such as
        // countDownStatusLiveData, survives this fragment's view being recreated and is shared
        // with other screens of the same activity.
        AccountViewModel accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        accountViewModel.countDownStatusLiveData.observe(getViewLifecycleOwner(), new ChangePasswordStateObserver(this, 0));

        viewModel = accountViewModel;
        // All four LiveData subscriptions use the view lifecycle, so updates arrive only while the
        // view is at least started, and the latest value is delivered again when the view becomes
        // active.
        viewModel.changePasswordGetSmsLiveData.observe(getViewLifecycleOwner(), new ChangePasswordStateObserver(this, 1));
        viewModel.changePasswordLiveData.observe(getViewLifecycleOwner(), new ChangePasswordStateObserver(this, 2));
        viewModel.changePasswordSubmitLiveData.observe(getViewLifecycleOwner(), new ChangePasswordStateObserver(this, 3));

        //手机号
        Observable<CharSequence> phoneNumberObservable =
                RxTextView.textChanges(binding.phoneEditText);
        // Each text stream emits the field's current text on subscription and then every edit,
        // without throttling.
        phoneNumberObservable.subscribe(new ChangePasswordClickConsumer(this, 1)).isDisposed();

        //验证码
        Observable<CharSequence> smsCodeObservable =
                RxTextView.textChanges(binding.smsCodeEditText);
        smsCodeObservable.subscribe(new ChangePasswordClickConsumer(this, 2)).isDisposed();

        //密码
        Observable<CharSequence> passwordObservable =
                RxTextView.textChanges(binding.passwordEditText);
        passwordObservable.subscribe(new ChangePasswordClickConsumer(this, 3)).isDisposed();

        //返回
        Observable<Unit> backObservable = RxView.clicks(binding.backButton);
        // throttleFirst keeps the first click and ignores further ones for 1000 ms; with taps at
        // 0, 300 and 1100 ms the consumer runs at 0 and at 1100.
        backObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordClickConsumer(this, 4)).isDisposed();

        //国际代码
        Observable<Unit> areaCodeObservable = RxView.clicks(binding.areaCodeButton);
        areaCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordClickConsumer(this, 5)).isDisposed();

        //发送
        Observable<Unit> sendSmsCodeObservable = RxView.clicks(binding.getSmsButton);
        sendSmsCodeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordClickConsumer(this, 6)).isDisposed();

        //修改密码
        Observable<Unit> changeObservable = RxView.clicks(binding.changeButton);
        // The integers given to the consumers do not follow wiring order: this last subscription
        // uses 0, the text streams use 1 to 3 and the other clicks use 4 to 6.
        changeObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ChangePasswordClickConsumer(this, 0)).isDisposed();
    }
}
