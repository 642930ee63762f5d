/*
 * Receives the outcome of the forgot-password dialog's two network requests and writes it into
 * that dialog's AuthViewModel, using kind to tell which request it serves.
 */
package com.torroro.save.ui.login;


import com.torroro.save.model.bean.HttpBean;

import api.HttpCallback;
import com.blankj.utilcode.util.Utils;
import util.AppUtils2;
import viewmodel.CountdownFunction;
import viewmodel.CountdownObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public final class ForgotPasswordResponseHandler implements HttpCallback {
    public final ForgotPasswordDialog target;
    // 0 handles the verify code request, any other value the password reset request
    public final int kind;

    public ForgotPasswordResponseHandler(ForgotPasswordDialog dialog, int kind) {
        this.kind = kind;
        target = dialog;
    }

    @Override
    public final void onSuccess(HttpBean bean) {
        switch (kind) {
            case 0: {
                // interval with zero initial delay emits 0, 1, 2 and so on, one per second, and
                // take(60) stops after the 60th value, so ticks arrive from 0 s to 59 s. observeOn
                // makes CountdownObserver receive each mapped value on the main thread.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .take(60L)
                        .map(new CountdownFunction(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownObserver(target.viewModel, 0))
                        .isDisposed();
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                break;
            }
            default: {
                // A reset reply, whether it succeeds or fails, sets resetEnabled true and
                // loadingVisible false. On success it also sets showLogin and closes the dialog.
                target.viewModel.resetEnabled.setValue(true);
                target.viewModel.loadingVisible.setValue(false);
                target.viewModel.resetSucceeded.setValue(true);
                // resetSucceeded has no reader: tell the user and return to password login.
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                target.viewModel.showLogin.setValue(true);
                // Dismissal comes after every view-model write, all of which go through target,
                // the dialog being closed.
                target.dismiss();
                break;
            }
        }
    }

    @Override
    public final void onFailure(HttpBean bean) {
        switch (kind) {
            case 0: {
                // A failed code request sets verifyCodeEnabled to true and starts no countdown.
                target.viewModel.verifyCodeEnabled.setValue(true);
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                break;
            }
            default: {
                target.viewModel.resetEnabled.setValue(true);
                target.viewModel.loadingVisible.setValue(false);
                // On failure the dialog stays open, so the user can change the input and press
                // reset again.
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
                break;
            }
        }
    }
}
