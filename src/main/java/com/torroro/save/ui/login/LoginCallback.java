/*
 * Handles the HTTP outcome of the SMS-code login dialog's two requests, chosen by the action code:
 * 0 for sending the code, any other value for the login itself. Failure branches re-enable the
 * button that was disabled before the request and toast the server's message. A successful code
 * send starts a one-second countdown. A successful login clears the loading state, publishes the
 * response through the shared view model and closes the dialog.
 */
package com.torroro.save.ui.login;

import com.torroro.save.model.bean.HttpBean;

import api.HttpCallback;
import com.blankj.utilcode.util.Utils;
import viewmodel.CountdownFunction;
import viewmodel.CountdownObserver;
import util.AppUtils2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public final class LoginCallback implements HttpCallback {
    public final int action;
    public final VerifyCodeLoginDialog dialog;

    public LoginCallback(VerifyCodeLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(HttpBean response) {
        switch (action) {
            case 0:
                dialog.viewModel.loginCodeEnabled.setValue(true);

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
            default:
                dialog.viewModel.loginEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
        }
    }

    @Override
    public final void onSuccess(HttpBean response) {
        switch (action) {
            // interval fires its first tick at 0 ms, so take(60) yields ticks 0 through 59 and the
            // stream completes about 59 seconds after the send. Results are observed on the main
            // thread because LiveData setValue is main-thread only.
            case 0:
                // 60-second countdown for the verification code button
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60).map(new CountdownFunction(1)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(dialog.viewModel, 1)).isDisposed();

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
            default:
                dialog.viewModel.loginEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);

                // The response reaches whoever observes loginResult on the view model. The dialog
                // is dismissed only after it is published.
                dialog.viewModel.loginResult.setValue(response);

                dialog.dismiss();
                break;
        }
    }
}
