/*
 * Builds the settings screen. onCreateView checks that the scroll-view layout has every required
 * view and keeps twelve of them plus the root in a SetUpBinding, and onViewCreated fills in the
 * cache size and user details and wires the clicks. The fragment must be hosted by SetUpActivity,
 * whose AccountViewModel supplies the user info and which is handed to the click consumers. Most
 * clicks go to SetUpClickConsumer, the two agreement links go to AgreementLinkConsumer together
 * with the binding, and clear cache goes to ActionConsumer with only the binding. Every click
 * stream is throttled to one accepted tap per second.
 */
package com.torroro.save.ui.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import account.settings.AgreementLinkConsumer;
import account.settings.SetUpClickConsumer;
import account.viewmodel.AccountViewModel;
import app.download.ActionConsumer;

import com.torroro.save.R;
import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.divider.MaterialDivider;
import com.jakewharton.rxbinding4.view.RxView;

import app.binding.SetUpBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import util.AppUtils2;

public class SetUpFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and the user info
     * observer read views through it.
     */
    public SetUpBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_set_up, viewGroup, false);
        // id is updated before each lookup, so if set_up_md_0 is absent, for example, the
        // exception names that divider.
        int id = R.id.set_up_bt_signOut;
        AppCompatButton signOutButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.set_up_bt_signOut);
        if (signOutButton != null) {
            id = R.id.set_up_cl_0;
            // Container views such as set_up_cl_0, the two linear layouts and the divider are only
            // required to exist; they are not stored in the binding.
            if ((ConstraintLayout) AppUtils2.findChildViewById(view, R.id.set_up_cl_0) != null) {
                id = R.id.set_up_ib_back;
                AppCompatImageButton backButton = (AppCompatImageButton) AppUtils2.findChildViewById(view, R.id.set_up_ib_back);
                if (backButton != null) {
                    id = R.id.set_up_ll_1;
                    if ((LinearLayoutCompat) AppUtils2.findChildViewById(view, R.id.set_up_ll_1) != null) {
                        id = R.id.set_up_ll_2;
                        if ((LinearLayoutCompat) AppUtils2.findChildViewById(view, R.id.set_up_ll_2) != null) {
                            id = R.id.set_up_ll_clear_cache;
                            LinearLayoutCompat clearCacheLayout = (LinearLayoutCompat) AppUtils2.findChildViewById(view,
                                    R.id.set_up_ll_clear_cache);
                            if (clearCacheLayout != null) {
                                id = R.id.set_up_md_0;
                                if ((MaterialDivider) AppUtils2.findChildViewById(view, R.id.set_up_md_0) != null) {
                                    id = R.id.set_up_tv_about_us;
                                    AppCompatTextView aboutUsText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                            R.id.set_up_tv_about_us);
                                    if (aboutUsText != null) {
                                        id = R.id.set_up_tv_cache_size;
                                        AppCompatTextView cacheSizeText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                R.id.set_up_tv_cache_size);
                                        if (cacheSizeText != null) {
                                            id = R.id.set_up_tv_cancel_account;
                                            AppCompatTextView cancelAccountText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                    R.id.set_up_tv_cancel_account);
                                            if (cancelAccountText != null) {
                                                id = R.id.set_up_tv_change_password;
                                                AppCompatTextView changePasswordText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                        R.id.set_up_tv_change_password);
                                                if (changePasswordText != null) {
                                                    id = R.id.set_up_tv_phone_number;
                                                    // set_up_tv_phone_number, set_up_tv_title and
                                                    // set_up_tv_user_name are checked but not kept,
                                                    // whereas the matching value views are stored in the
                                                    // binding.
                                                    if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.set_up_tv_phone_number)
                                                            != null) {
                                                        id = R.id.set_up_tv_phone_number_value;
                                                        AppCompatTextView phoneNumberText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                R.id.set_up_tv_phone_number_value);
                                                        if (phoneNumberText != null) {
                                                            id = R.id.set_up_tv_privacy_agreement;
                                                            AppCompatTextView privacyAgreementText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                    R.id.set_up_tv_privacy_agreement);
                                                            if (privacyAgreementText != null) {
                                                                id = R.id.set_up_tv_title;
                                                                if ((AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                        R.id.set_up_tv_title) != null) {
                                                                    id = R.id.set_up_tv_unbind_wechat;
                                                                    AppCompatTextView unbindWechatText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                            R.id.set_up_tv_unbind_wechat);
                                                                    if (unbindWechatText != null) {
                                                                        id = R.id.set_up_tv_user_agreement;
                                                                        AppCompatTextView userAgreementText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                                R.id.set_up_tv_user_agreement);
                                                                        if (userAgreementText != null) {
                                                                            id = R.id.set_up_tv_user_name;
                                                                            if ((AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                                    R.id.set_up_tv_user_name) != null) {
                                                                                id = R.id.set_up_tv_user_name_value;
                                                                                AppCompatTextView userNameText = (AppCompatTextView) AppUtils2.findChildViewById(view,
                                                                                        R.id.set_up_tv_user_name_value);
                                                                                if (userNameText != null) {
                                                                                    // The root must be a NestedScrollView; a layout with
                                                                                    // another root type makes this cast throw
                                                                                    // ClassCastException.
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
        // Reached only when a lookup came back null; the exception carries that view's resource
        // name, for example the full name of set_up_tv_user_name_value if that view is the missing
        // one.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views. The user info observer is bound to the view lifecycle and is removed
        // before this runs, so it never sees the null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        //显示缓存大小
        binding.cacheSizeText.setText(FileUtils.getSize(binding.root.getContext().getExternalCacheDir()));

        // The cast requires the host to be SetUpActivity and throws ClassCastException otherwise.
        // The same instance scopes the view model and is passed to every SetUpClickConsumer and
        // AgreementLinkConsumer.
        SetUpActivity activity = (SetUpActivity) requireActivity();
        AccountViewModel accountViewModel = new ViewModelProvider(activity).get(AccountViewModel.class);
        // Each new user info value rewrites both the nickname and the phone number. Because
        // LiveData delivers its latest value to a newly active observer, a recreated view is
        // filled again from the stored value.
        accountViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), info -> {
            binding.userNameText.setText(info.getNickname());
            binding.phoneNumberText.setText(info.getMobilePhone());
        });

        //返回
        Observable<Unit> backObservable = RxView.clicks(binding.backButton);
        // throttleFirst lets the first click through and drops any within the next 1000 ms, so
        // taps at 0, 500 and 1500 ms yield two events, at 0 and at 1500.
        backObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 0)).isDisposed();

        //关于我们
        Observable<Unit> aboutUsObservable = RxView.clicks(binding.aboutUsText);
        aboutUsObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 1)).isDisposed();

        //用户协议
        Observable<Unit> userAgreementObservable = RxView.clicks(binding.userAgreementText);
        // Both agreement links share AgreementLinkConsumer and differ only in the integer, 0 for
        // the user agreement and 1 for the privacy agreement; this consumer also receives the
        // binding.
        userAgreementObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new AgreementLinkConsumer(activity, binding, 0)).isDisposed();

        //隐私协议
        Observable<Unit> privacyAgreementObservable = RxView.clicks(binding.privacyAgreementText);
        privacyAgreementObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new AgreementLinkConsumer(activity, binding, 1)).isDisposed();

        //解绑微信
        Observable<Unit> unbindWeChatObservable = RxView.clicks(binding.unbindWechatText);
        // SetUpClickConsumer instances are numbered 0 to 5 across back, about us, unbind, change
        // password, cancel account and sign out, with one integer per click target.
        unbindWeChatObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 2)).isDisposed();

        //修改密码
        Observable<Unit> changePasswordObservable = RxView.clicks(binding.changePasswordText);
        changePasswordObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 3)).isDisposed();

        //注销账号
        Observable<Unit> cancelAccountObservable = RxView.clicks(binding.cancelAccountText);
        cancelAccountObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 4)).isDisposed();

        //清除缓存
        Observable<Unit> clearCacheObservable = RxView.clicks(binding.clearCacheLayout);
        // Clear cache is the only click handed to ActionConsumer, and that consumer receives the
        // binding, not the activity.
        clearCacheObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(binding, 18)).isDisposed();

        //退出登录
        Observable<Unit> signOutObservable = RxView.clicks(binding.signOutButton);
        signOutObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SetUpClickConsumer(activity, 5)).isDisposed();
    }
}
