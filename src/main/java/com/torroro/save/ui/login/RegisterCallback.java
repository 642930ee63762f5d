/*
 * Mirrors the login callback for RegisterDialog: action 0 is the registration-code request and any
 * other value is the register-and-login request. Failures re-enable the button that
 * RegisterDialogClickConsumer disabled and toast the server message. A successful code send starts
 * a countdown tagged 3. A successful registration clears the loading state, hands the response to
 * loginResult and dismisses the dialog.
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

public final class RegisterCallback implements HttpCallback {
    public final int action;
    public final RegisterDialog dialog;

    public RegisterCallback(RegisterDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(HttpBean response) {
        switch (action) {
            case 0:
                dialog.viewModel.registerCodeEnabled.setValue(true);

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
            default:
                dialog.viewModel.registerEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
        }
    }

    @Override
    public final void onSuccess(HttpBean response) {
        switch (action) {
            // Ticks 0..59 arrive one second apart starting immediately, so the countdown ends
            // about 59 seconds after the code is sent. The mapper and the observer both get 3,
            // where the login callback gives both 1.
            case 0:
                // 60-second countdown for the verification code button
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60).map(new CountdownFunction(3)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(dialog.viewModel, 3)).isDisposed();

                AppUtils2.showToast(Utils.getApp(), response.getMessage());
                break;
            default:
                dialog.viewModel.registerEnabled.setValue(true);
                dialog.viewModel.loadingVisible.setValue(false);

                // Registration success is published on loginResult, the same LiveData the login
                // callback uses, so its observers see a registration the same way as a login.
                dialog.viewModel.loginResult.setValue(response);

                dialog.dismiss();
                break;
        }
    }
}
