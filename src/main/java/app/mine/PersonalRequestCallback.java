/*
 * Handles responses for the personal center page by kind: 0 for loading user info, any other kind
 * for saving the nickname.
 */
package app.mine;

import api.HttpCallback;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanUserInfo;
import com.torroro.save.ui.mine.PersonalCenterActivity;

import com.google.gson.Gson;

import util.AppUtils2;

public final class PersonalRequestCallback implements HttpCallback {
    public final int kind;
    public final PersonalCenterActivity activity;

    public PersonalRequestCallback(PersonalCenterActivity personalCenterActivity, int kind) {
        this.kind = kind;
        this.activity = personalCenterActivity;
    }

    @Override // api.HttpCallback
    public final void onSuccess(HttpBean httpBean) {
        switch (this.kind) {
            case 0:
                // The data JSON is parsed into HttpBeanUserInfo and pushed to the view model's
                // userInfo LiveData.
                this.activity.viewModel.userInfo.setValue(new Gson().fromJson(httpBean.getDataJson(), HttpBeanUserInfo.class));
                return;
            default:
                // The save button and loading state are restored before finish, and on failure
                // too, so the page is usable again if it stays open.
                this.activity.viewModel.saveEnabled.setValue(Boolean.TRUE);
                this.activity.viewModel.loading.setValue(Boolean.FALSE);
                this.activity.finish();
                return;
        }
    }

    @Override // api.HttpCallback
    public final void onFailure(HttpBean httpBean) {
        switch (this.kind) {
            case 0:
                // A failed user info load only shows the server message; no view model state
                // changes.
                AppUtils2.showToast(this.activity.binding.root.getContext(), httpBean.getMessage());
                return;
            default:
                this.activity.viewModel.saveEnabled.setValue(Boolean.TRUE);
                this.activity.viewModel.loading.setValue(Boolean.FALSE);
                AppUtils2.showToast(this.activity.binding.root.getContext(), httpBean.getMessage());
                return;
        }
    }
}
