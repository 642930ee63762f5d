package com.torroro.save.ui.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import callback.SetUpCallback;
import callback.SetUpClickConsumer;

import com.torroro.save.R;
import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.divider.MaterialDivider;
import com.jakewharton.rxbinding4.view.RxView;

import databinding.SetUpBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import k1.a_2;

import observer.CropDurationStateObserver;

import viewmodel.UnbindWechatViewModel;

import y5.f_2;

/**
 * Settings menu: shows cache size and user info, and opens about, agreements, WeChat unbinding,
 * password change, account cancellation, cache clearing and sign out.
 */
public class SetUpFragment extends Fragment {
    public SetUpBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_set_up, viewGroup, false);
        // The id follows every lookup so the exception below names the first view missing from the
        // layout.
        int id = R.id.set_up_bt_signOut;
        AppCompatButton signOutButton = (AppCompatButton) a_2.D(view, R.id.set_up_bt_signOut);
        if (signOutButton != null) {
            id = R.id.set_up_cl_0;
            // Containers, divider and label views are only checked for presence; only the views
            // the code uses go into the binding.
            if ((ConstraintLayout) a_2.D(view, R.id.set_up_cl_0) != null) {
                id = R.id.set_up_ib_back;
                AppCompatImageButton backButton = (AppCompatImageButton) a_2.D(view, R.id.set_up_ib_back);
                if (backButton != null) {
                    id = R.id.set_up_ll_1;
                    if ((LinearLayoutCompat) a_2.D(view, R.id.set_up_ll_1) != null) {
                        id = R.id.set_up_ll_2;
                        if ((LinearLayoutCompat) a_2.D(view, R.id.set_up_ll_2) != null) {
                            id = R.id.set_up_ll_clear_cache;
                            LinearLayoutCompat clearCacheLayout = (LinearLayoutCompat) a_2.D(view,
                                    R.id.set_up_ll_clear_cache);
                            if (clearCacheLayout != null) {
                                id = R.id.set_up_md_0;
                                if ((MaterialDivider) a_2.D(view, R.id.set_up_md_0) != null) {
                                    id = R.id.set_up_tv_about_us;
                                    AppCompatTextView aboutUsText = (AppCompatTextView) a_2.D(view,
                                            R.id.set_up_tv_about_us);
                                    if (aboutUsText != null) {
                                        id = R.id.set_up_tv_cache_size;
                                        AppCompatTextView cacheSizeText = (AppCompatTextView) a_2.D(view,
                                                R.id.set_up_tv_cache_size);
                                        if (cacheSizeText != null) {
                                            id = R.id.set_up_tv_cancel_account;
                                            AppCompatTextView cancelAccountText = (AppCompatTextView) a_2.D(view,
                                                    R.id.set_up_tv_cancel_account);
                                            if (cancelAccountText != null) {
                                                id = R.id.set_up_tv_change_password;
                                                AppCompatTextView changePasswordText = (AppCompatTextView) a_2.D(view,
                                                        R.id.set_up_tv_change_password);
                                                if (changePasswordText != null) {
                                                    id = R.id.set_up_tv_phone_number;
                                                    if ((AppCompatTextView) a_2.D(view, R.id.set_up_tv_phone_number)
                                                            != null) {
                                                        id = R.id.set_up_tv_phone_number_value;
                                                        AppCompatTextView phoneNumberText = (AppCompatTextView) a_2.D(view,
                                                                R.id.set_up_tv_phone_number_value);
                                                        if (phoneNumberText != null) {
                                                            id = R.id.set_up_tv_privacy_agreement;
                                                            AppCompatTextView privacyAgreementText = (AppCompatTextView) a_2.D(view,
                                                                    R.id.set_up_tv_privacy_agreement);
                                                            if (privacyAgreementText != null) {
                                                                id = R.id.set_up_tv_title;
                                                                if ((AppCompatTextView) a_2.D(view,
                                                                        R.id.set_up_tv_title) != null) {
                                                                    id = R.id.set_up_tv_unbind_wechat;
                                                                    AppCompatTextView unbindWechatText = (AppCompatTextView) a_2.D(view,
                                                                            R.id.set_up_tv_unbind_wechat);
                                                                    if (unbindWechatText != null) {
                                                                        id = R.id.set_up_tv_user_agreement;
                                                                        AppCompatTextView userAgreementText = (AppCompatTextView) a_2.D(view,
                                                                                R.id.set_up_tv_user_agreement);
                                                                        if (userAgreementText != null) {
                                                                            id = R.id.set_up_tv_user_name;
                                                                            if ((AppCompatTextView) a_2.D(view,
                                                                                    R.id.set_up_tv_user_name) != null) {
                                                                                id = R.id.set_up_tv_user_name_value;
                                                                                AppCompatTextView userNameText = (AppCompatTextView) a_2.D(view,
                                                                                        R.id.set_up_tv_user_name_value);
                                                                                if (userNameText != null) {
                                                                                    // The layout root is a NestedScrollView, and it is
                                                                                    // what the fragment returns as its view.
                                                                                    NestedScrollView root = (NestedScrollView) view;
                                                                                    binding = new SetUpBinding(root, signOutButton,
                                                                                            backButton, clearCacheLayout, aboutUsText,
                                                                                            cacheSizeText, cancelAccountText,
                                                                                            changePasswordText, phoneNumberText,
                                                                                            privacyAgreementText, unbindWechatText,
                                                                                            userAgreementText, userNameText);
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
                }
            }
        }
        // Raised when any required view, including the unused containers and labels, is missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view tree; callbacks that still hold this fragment must not touch the
        // binding after this point.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        //显示缓存大小
        binding.cacheSizeText.setText(FileUtils.getSize(binding.root.getContext().getExternalCacheDir()));

        UnbindWechatViewModel unbindWechatViewModel =
                (UnbindWechatViewModel) new z0_2(requireActivity()).d(UnbindWechatViewModel.class);
        // User info arrives from the activity-scoped view model and is observed only while this
        // view exists.
        unbindWechatViewModel.userInfoLiveData.e(getViewLifecycleOwner(), new CropDurationStateObserver(this, 6));

        //返回
        Observable<f_2> backObservable = RxView.clicks(binding.backButton);
        // All entries are throttled to one click per 1000 ms so a double tap cannot open a screen
        // twice.
        backObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 0)).isDisposed();

        //关于我们
        Observable<f_2> aboutUsObservable = RxView.clicks(binding.aboutUsText);
        aboutUsObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 1)).isDisposed();

        //用户协议
        Observable<f_2> userAgreementObservable = RxView.clicks(binding.userAgreementText);
        userAgreementObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 2)).isDisposed();

        //隐私协议
        Observable<f_2> privacyAgreementObservable = RxView.clicks(binding.privacyAgreementText);
        privacyAgreementObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 3)).isDisposed();

        //解绑微信
        Observable<f_2> unbindWeChatObservable = RxView.clicks(binding.unbindWechatText);
        unbindWeChatObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 4)).isDisposed();

        //修改密码
        Observable<f_2> changePasswordObservable = RxView.clicks(binding.changePasswordText);
        changePasswordObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 5)).isDisposed();

        //注销账号
        Observable<f_2> cancelAccountObservable = RxView.clicks(binding.cancelAccountText);
        cancelAccountObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 6)).isDisposed();

        //清除缓存
        Observable<f_2> clearCacheObservable = RxView.clicks(binding.clearCacheLayout);
        clearCacheObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpCallback(this, 7)).isDisposed();

        //退出登录
        Observable<f_2> signOutObservable = RxView.clicks(binding.signOutButton);
        // Sign out goes to the view model itself rather than to this fragment, unlike the other
        // entries.
        signOutObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(unbindWechatViewModel, 0)).isDisposed();
    }
}
