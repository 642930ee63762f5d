/*
 * Carries out the SMS-code login dialog's events: opening the agreement pages, caching the typed
 * phone and code on the dialog, launching the area-code picker, requesting a login code and
 * logging in. It also switches to the password-login or register dialog through view-model flags
 * before dismissing. Both network branches read the area code from the btAreaCode label, lock
 * their button, and pass the reply to LoginCallback with action 0 for the code request and 1 for
 * the login.
 */
package com.torroro.save.ui.login;

import android.content.Intent;


import com.torroro.save.ui.welcome.WebActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import api.ApiClient;
import api.ApiService;
import request.RequestParams;
import util.AppUtils2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * One consumer type serves every event of the SMS-code login dialog; the action code fixed at construction
 * picks the branch and must match the codes VerifyCodeLoginDialog subscribes with.
 */
public final class VerifyCodeLoginClickConsumer implements Consumer {
    // Selects which view event of the login dialog this consumer handles.
    public final int action;
    public final VerifyCodeLoginDialog dialog;

    public VerifyCodeLoginClickConsumer(VerifyCodeLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                dialog.startActivity(new Intent(dialog.binding.rootView.getContext(), WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("link", "https://www.legal.example/#/UserAgreement"));
                break;
            case 1:
                dialog.startActivity(new Intent(dialog.binding.rootView.getContext(), WebActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://www.legal.example/#/PrivacyPolicy"));
                break;
            case 2:
                // Codes 2 and 3 must be bound to text-change streams, because obj is cast to
                // CharSequence and a click's emission would fail the cast.
                dialog.phone = ((CharSequence) obj).toString();
                break;
            case 3:

                dialog.verifyCode = ((CharSequence) obj).toString();

                break;
            case 4:
                Intent intent = new Intent(dialog.binding.rootView.getContext(), AreaCodeActivity.class);

                dialog.areaCodeLauncher.launch(intent);
                break;
            case 5: {
                // RequestParams.put takes the value first and the key second, so this request
                // carries the keys areaCode and mobilePhone.
                String areaCode = dialog.binding.btAreaCode.getText().toString();
                String phone = dialog.phone;
                // Locked before sending so that repeated taps cannot fire a second request;
                // LoginCallback action 0 re-enables it on failure.
                dialog.viewModel.loginCodeEnabled.setValue(false);
                RequestParams builder = RequestParams.create();
                builder.put(areaCode, "areaCode");
                builder.put(phone, "mobilePhone");
                RequestParams requestParams = builder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendMessageLoginCode(requestParams), new LoginCallback(dialog, 0));
                break;
            }
            case 6:
                // Runs before the agreement check, so the keyboard closes even when a toast is
                // shown instead of a request.
                KeyboardUtils.hideSoftInput(dialog.binding.rootView);
                if (dialog.binding.cbAgreement.isChecked()) {
                    String areaCode = dialog.binding.btAreaCode.getText().toString();
                    String phone = dialog.phone;
                    String verifyCode = dialog.verifyCode;
                    // LoginCallback action 1 restores both flags whatever the outcome. Unlike
                    // registration, this request carries no password.
                    dialog.viewModel.loginEnabled.setValue(false);
                    dialog.viewModel.loadingVisible.setValue(true);
                    RequestParams builder = RequestParams.create();
                    builder.put(areaCode, "areaCode");
                    builder.put(phone, "mobilePhone");
                    builder.put(verifyCode, "verifyCode");
                    RequestParams requestParams = builder.build();
                    ApiClient.getInstance().subscribeMode1(ApiService.service.loginWithPhone(requestParams), new LoginCallback(dialog, 1));
                } else {
                    AppUtils2.showToast(dialog.binding.rootView.getContext(), "请阅读协议后并同意");
                }
                break;
            case 7:
                dialog.viewModel.showLogin.setValue(true);
                dialog.dismiss();
                break;
            // Any code other than 0 to 7 lands here and raises showRegister before dismissing.
            default:
                dialog.viewModel.showRegister.setValue(true);
                dialog.dismiss();
                break;
        }
    }
}
