package callback;

import com.google.gson.Gson;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanUserInfo;

import account.UserInfoCallback;
import api.ApiClient;
import api.ApiService;
import api.HttpCallback;

/**
 * The HttpCallback of a request, by kind: 3 loads the user's info, then the user's account, and
 * hands both to target (a UserInfoCallback); 4 is kind 3's account step; 7 is ResolutionDialog's
 * download request (its reply goes to linkResult).
 */
public final class CallbackWrapper implements HttpCallback {
    public final Object target;
    public final int kind;
    public HttpBeanUserInfo userInfo;

    public CallbackWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean bean) {
        switch (kind) {
            case 3:
                userInfo = new Gson().fromJson(bean.getDataJson(), HttpBeanUserInfo.class);
                ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberAccount(), new CallbackWrapper(this, 4));
                break;
            case 7: {
                // ResolutionDialog's download request: the reply is parsed like a link's.
                androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) target;
                viewmodel.AuthViewModel viewModel = new androidx.lifecycle.ViewModelProvider(dialog.requireActivity()).get(viewmodel.AuthViewModel.class);
                viewModel.loadingVisible.setValue(Boolean.FALSE);
                viewModel.linkResult.setValue(bean);
                dialog.dismiss();
                break;
            }
            case 4:
                CallbackWrapper info = (CallbackWrapper) target;
                ((UserInfoCallback) info.target).onUserInfo(info.userInfo,
                        new Gson().fromJson(bean.getDataJson(), HttpBeanAccountInfo.class));
                break;
        }
    }

    @Override
    public void onFailure(HttpBean bean) {
        switch (kind) {
            case 3:
                ((UserInfoCallback) target).showToast(bean.getMessage());
                break;
            case 4:
                ((UserInfoCallback) ((CallbackWrapper) target).target).showToast(bean.getMessage());
                break;
            case 7:
                androidx.fragment.app.DialogFragment failed = (androidx.fragment.app.DialogFragment) target;
                new androidx.lifecycle.ViewModelProvider(failed.requireActivity()).get(viewmodel.AuthViewModel.class).loadingVisible.setValue(Boolean.FALSE);
                util.AppUtils2.showToast(failed.requireContext(), bean.getMessage());
                break;
        }
    }
}
