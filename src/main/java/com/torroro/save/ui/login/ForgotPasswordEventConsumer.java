/*
 * Handles every ForgotPasswordDialog event, chosen by action. Text changes copy the password,
 * phone and code into the dialog's fields, and the two requests read them back later. Both the
 * send-code and reset requests take the area code from the button text. Their answers go to
 * ForgotPasswordResponseHandler kinds 0 and 1.
 */
package com.torroro.save.ui.login;

import android.content.Intent;

import com.blankj.utilcode.util.KeyboardUtils;

import api.ApiClient;
import api.ApiService;
import request.RequestParams;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Events of ForgotPasswordDialog: 0/1/2 mirror password, phone and code, 3 area-code picker, 4
 * send the code, 5 reset the password.
 */
public final class ForgotPasswordEventConsumer implements Consumer {
    public final ForgotPasswordDialog dialog;
    public final int action;

    public ForgotPasswordEventConsumer(ForgotPasswordDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // Read on every event, even text changes, because the button text is the only place the
        // chosen area code is kept.
        String areaCode = dialog.binding.areaCodeButton.getText().toString();
        switch (action) {
            case 0:
                dialog.password = obj.toString();
                break;
            case 1:
                dialog.phone = obj.toString();
                break;
            case 2:
                dialog.verifyCode = obj.toString();
                break;
            case 3:
                dialog.areaCodeLauncher.launch(new Intent(dialog.binding.root.getContext(), AreaCodeActivity.class));
                break;
            case 4:
                // The code button is disabled at once, so repeat taps cannot send more codes while
                // the request is in flight.
                dialog.viewModel.verifyCodeEnabled.setValue(false);
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendForgotPasswordCode(RequestParams.create()
                                .put(areaCode, "areaCode").put(dialog.phone, "mobilePhone").build()),
                        new ForgotPasswordResponseHandler(dialog, 0));
                break;
            // Any action above 4 resets the password. It hides the keyboard, disables the reset
            // button and shows loading before sending.
            default:
                KeyboardUtils.hideSoftInput(dialog.binding.root);
                dialog.viewModel.resetEnabled.setValue(false);
                dialog.viewModel.loadingVisible.setValue(true);
                ApiClient.getInstance().subscribeMode1(ApiService.service.forgotPassword(RequestParams.create()
                                .put(areaCode, "areaCode").put(dialog.phone, "mobilePhone")
                                .put(dialog.verifyCode, "verifyCode").put(dialog.password, "password").build()),
                        new ForgotPasswordResponseHandler(dialog, 1));
                break;
        }
    }
}
