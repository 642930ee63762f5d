/*
 * Turns each register-dialog event into an action, with the code fixed at construction choosing
 * the branch. Branches switch to another dialog through view-model flags, open agreement pages,
 * cache typed text on the dialog, launch the area-code picker, or send the code and registration
 * requests. Request branches read the cached text and the area-code button label, lock the
 * relevant controls first, and hand the reply to RegisterCallback.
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
 * Codes must match those RegisterDialog subscribes with; any code without a case, such as 9, goes
 * to the default branch.
 */
public final class RegisterDialogClickConsumer implements Consumer {
    // Selects which view event of the register dialog this consumer handles.
    public final int action;
    public final RegisterDialog dialog;

    public RegisterDialogClickConsumer(RegisterDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                dialog.viewModel.showVerifyCodeLogin.setValue(true);
                dialog.dismiss();
                break;
            case 1:
                dialog.startActivity(new Intent(dialog.binding.rootView.getContext(), WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("link", "https://www.legal.example/#/UserAgreement"));
                break;
            case 2:
                dialog.startActivity(new Intent(dialog.binding.rootView.getContext(), WebActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://www.legal.example/#/PrivacyPolicy"));
                break;
            case 3:
                // obj is the CharSequence emitted by textChanges. Only codes 3 to 5 may be bound
                // to text streams, because the cast fails for what a click stream emits.
                dialog.phone = ((CharSequence) obj).toString();
                break;
            case 4:
                dialog.verifyCode = ((CharSequence) obj).toString();
                break;
            case 5:
                dialog.password = ((CharSequence) obj).toString();
                break;
            case 6:
                Intent intent = new Intent(dialog.binding.rootView.getContext(), AreaCodeActivity.class);

                dialog.areaCodeLauncher.launch(intent);
                break;
            case 7: {
                // The area code comes from the button's label rather than a field.
                // RequestParams.put takes the value first and the key second.
                String areaCode = dialog.binding.registerBtAreaCode.getText().toString();
                String phone = dialog.phone;
                // Disabled before the request so that repeated taps cannot send a second one;
                // RegisterCallback re-enables it on failure.
                dialog.viewModel.registerCodeEnabled.setValue(false);
                RequestParams builder = RequestParams.create();
                builder.put(areaCode, "areaCode");
                builder.put(phone, "mobilePhone");
                RequestParams requestParams = builder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendRegisterCode(requestParams), new RegisterCallback(dialog, 0));
                break;
            }
            case 8:
                // Hidden before the agreement check, so the keyboard closes whether or not the
                // request is sent.
                KeyboardUtils.hideSoftInput(dialog.binding.rootView);
                if (dialog.binding.registerCbAgreement.isChecked()) {
                    String areaCode = dialog.binding.registerBtAreaCode.getText().toString();
                    String phone = dialog.phone;
                    String verifyCode = dialog.verifyCode;
                    String password = dialog.password;
                    // RegisterCallback action 1 resets both flags on success and on failure, so
                    // the button stays locked only while the request is pending.
                    dialog.viewModel.registerEnabled.setValue(false);
                    dialog.viewModel.loadingVisible.setValue(true);
                    RequestParams builder = RequestParams.create();
                    builder.put(areaCode, "areaCode");
                    builder.put(phone, "mobilePhone");
                    builder.put(verifyCode, "verifyCode");
                    builder.put(password, "password");
                    RequestParams requestParams = builder.build();
                    ApiClient.getInstance().subscribeMode1(ApiService.service.registerPhone(requestParams), new RegisterCallback(dialog, 1));
                } else {
                    AppUtils2.showToast(dialog.binding.rootView.getContext(), "请阅读协议后并同意");
                }
                break;
            default:
                dialog.viewModel.showLogin.setValue(true);
                dialog.dismiss();
                break;
        }
    }
}
