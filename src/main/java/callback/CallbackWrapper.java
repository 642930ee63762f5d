/*
 * Routes each HTTP reply to the screen or view model that asked for it. The kind chosen at
 * construction selects a branch in onSuccess and onFailure, and target is cast to the type that
 * branch expects. Kind 3 chains a second request whose kind-4 wrapper points back at the first, so
 * the user info stored on the kind-3 instance is read when the account reply arrives. onUserInfo
 * and showToast always treat target as a MineFragment. A kind absent from a switch does nothing
 * there.
 */
package callback;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanUserInfo;

import com.google.gson.reflect.TypeToken;
import android.content.Intent;

import com.torroro.save.model.bean.HttpBeanAppControl;
import com.torroro.save.model.bean.HttpBeanProduct;
import com.torroro.save.ui.welcome.UpdateActivity;
import com.torroro.save.ui.mine.MineFragment;
import com.torroro.save.ui.mine.member.MemberActivity;
import com.torroro.save.ui.mine.record.RecordFragment;

import java.util.List;

import account.UserInfoCallback;
import account.viewmodel.AccountViewModel;
import util.AppUtils2;
import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import com.torroro.save.model.bean.HttpBeanLogin;
import com.torroro.save.ui.login.LoginDialog;
import com.torroro.save.ui.login.LoginExpiredActivity;
import com.torroro.save.ui.main.MainActivity;
import config.AppConstants;

/**
 * The HttpCallback of a request, by kind: 3 loads the user's info, then the user's account, and
 * hands both to target (a UserInfoCallback); 4 is kind 3's account step; 5 password login of a
 * LoginDialog; 6 re-login of a LoginExpiredActivity; 20 WeChat login reply for a MainActivity.
 * Kind 8 is the Mine tab's UserInfoCallback; 9 deletes download records; 11 loads the member
 * products; 13 the settings' user; 14 the version-control reply (update switch on: UpdateActivity);
 * 7 is ResolutionDialog's download request (its reply goes to linkResult).
 */
public final class CallbackWrapper implements HttpCallback, UserInfoCallback {
    /**
     * Its runtime type must match what the branch for kind casts it to; otherwise the reply throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;
    /**
     * Set only by a kind-3 instance and read by its kind-4 child; it stays null for every other
     * kind.
     */
    public HttpBeanUserInfo userInfo;

    public CallbackWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean bean) {
        // Several branches call LiveData.setValue, which must run on the main thread, so replies
        // are expected to arrive there.
        switch (kind) {
            case 3:
                userInfo = new Gson().fromJson(bean.getDataJson(), HttpBeanUserInfo.class);
                // The account request starts only after the user info has been parsed and stored,
                // so the kind-4 step finds userInfo set. Passing this rather than target lets the
                // child reach both the info and the final receiver.
                ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberAccount(), new CallbackWrapper(this, 4));
                break;
            case 7: {
                // ResolutionDialog's download request: the reply is parsed like a link's.
                androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) target;
                // The view model is scoped to the dialog's activity, so the screen under the
                // dialog still observes linkResult after the dialog closes.
                viewmodel.AuthViewModel viewModel = new androidx.lifecycle.ViewModelProvider(dialog.requireActivity()).get(viewmodel.AuthViewModel.class);
                viewModel.loadingVisible.setValue(Boolean.FALSE);
                viewModel.linkResult.setValue(bean);
                // The dialog is dismissed only on success; on failure it stays open and shows the
                // toast.
                dialog.dismiss();
                break;
            }
            case 4:
                // target is the kind-3 wrapper, and that wrapper's own target is the
                // UserInfoCallback that receives both parts.
                CallbackWrapper info = (CallbackWrapper) target;
                ((UserInfoCallback) info.target).onUserInfo(info.userInfo,
                        new Gson().fromJson(bean.getDataJson(), HttpBeanAccountInfo.class));
                break;
            case 5:
                LoginDialog dialog = (LoginDialog) target;
                // Login is re-enabled and the spinner hidden on both outcomes, but only success
                // posts the result and closes the dialog.
                dialog.viewModel.loginEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);
                dialog.viewModel.loginResult.setValue(bean);
                dialog.dismiss();
                break;
            case 6:
                HttpBeanLogin login = new Gson().fromJson(bean.getDataJson(), HttpBeanLogin.class);
                // Persists the new id and token first, then clears the shared showing flag and
                // closes the screen.
                AppUtils2.saveLogin(login.getId(), login.getToken());
                AppConstants.loginExpiredShowing = false;
                ((LoginExpiredActivity) target).finish();
                break;
            case 20:
                ((MainActivity) target).viewModel.wechatLoginResult.setValue(bean);
                break;
            case 9:
                AppUtils2.showToast(((RecordFragment) target).requireContext(), bean.getMessage());
                ((RecordFragment) target).loadPage(true);
                break;
            case 11:
                ((MemberActivity) target).showProducts(new Gson().fromJson(bean.getDataJson(),
                        new TypeToken<List<HttpBeanProduct>>() { }.getType()));
                break;
            case 14:
                List<HttpBeanAppControl> controls = new Gson().fromJson(bean.getDataJson(), new TypeToken<List<HttpBeanAppControl>>() { }.getType());
                // Only the first entry is checked. A list whose first item has isOpen 1 opens the
                // update screen, while null, an empty list or isOpen 0 do nothing.
                if (controls != null && !controls.isEmpty() && controls.get(0).getIsOpen() == 1) {
                    ((MainActivity) target).startActivity(new Intent((MainActivity) target, UpdateActivity.class));
                }
                break;
            case 13:
                ((AccountViewModel) target).userInfoLiveData.setValue(new Gson().fromJson(bean.getDataJson(), HttpBeanUserInfo.class));
                break;
        }
    }

    @Override
    public void onFailure(HttpBean bean) {
        // There is no branch here for 13 or 14, so failures of those kinds are silent.
        switch (kind) {
            case 3:
                ((UserInfoCallback) target).showToast(bean.getMessage());
                break;
            case 4:
                ((UserInfoCallback) ((CallbackWrapper) target).target).showToast(bean.getMessage());
                break;
            case 5:
                LoginDialog dialog = (LoginDialog) target;
                dialog.viewModel.loginEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                break;
            case 6:
            case 20:
                // The application context makes the toast independent of the target's state;
                // neither kind changes any screen on failure.
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                break;
            case 9:
                AppUtils2.showToast(((RecordFragment) target).requireContext(), bean.getMessage());
                break;
            case 11:
                AppUtils2.showToast((MemberActivity) target, bean.getMessage());
                break;
            case 7:
                androidx.fragment.app.DialogFragment failed = (androidx.fragment.app.DialogFragment) target;
                // Hides the spinner through the same activity-scoped view model as on success, but
                // keeps the dialog open and posts nothing.
                new androidx.lifecycle.ViewModelProvider(failed.requireActivity()).get(viewmodel.AuthViewModel.class).loadingVisible.setValue(Boolean.FALSE);
                util.AppUtils2.showToast(failed.requireContext(), bean.getMessage());
                break;
        }
    }

    @Override
    public void onUserInfo(HttpBeanUserInfo userInfo, HttpBeanAccountInfo accountInfo) {
        // Reached through kind 4's chain when this instance is the Mine tab's callback; target
        // must be a MineFragment here, whatever kind this instance has.
        MineFragment fragment = (MineFragment) target;
        // refreshing is cleared both here and in showToast, so a pull-to-refresh stops after
        // either reply.
        fragment.viewModel.refreshing.setValue(Boolean.FALSE);
        fragment.viewModel.userInfo.setValue(userInfo);
        fragment.viewModel.accountInfo.setValue(accountInfo);
    }

    @Override
    public void showToast(String message) {
        MineFragment fragment = (MineFragment) target;
        fragment.viewModel.refreshing.setValue(Boolean.FALSE);
        // The fragment may be detached by the time a failure arrives. getContext is then null, and
        // only the refreshing flag changes.
        if (fragment.getContext() != null) AppUtils2.showToast(fragment.getContext(), message);
    }
}
