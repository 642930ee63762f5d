/*
 * Handles every view event of LoginDialog in one RxJava Consumer, choosing the action by index.
 * Text changes store the phone or password on the dialog. Clicks open an agreement page or the
 * area-code picker, switch flows by setting an AuthViewModel flag and dismissing, send a password
 * login, or start an IWXAPI authorization. The indices match those passed in
 * LoginDialog.onViewCreated, where 0 is the privacy text and 9 reaches the default branch.
 */
package com.torroro.save.ui.login;

import android.content.Intent;


import com.torroro.save.ui.welcome.WebActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ApiClient;
import api.ApiService;
import callback.CallbackWrapper;
import request.RequestParams;
import util.AppUtils2;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginClickHandler implements Consumer {
    public final LoginDialog dialog;
    // Selects which view event of the login dialog this consumer handles
    public final int index;

    public LoginClickHandler(LoginDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        switch (index) {
            case 0: {
                // Opens WebActivity with title and link extras; the default branch does the same
                // for the other agreement.
                dialog.startActivity(new Intent(dialog.binding.root.getContext(), WebActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://www.legal.example/#/PrivacyPolicy"));
                break;
            }
            case 1: {
                // Cases 1 and 2 are fed by textChanges, so o is a CharSequence. Indices fed by
                // clicks ignore o.
                CharSequence charSequence = (CharSequence) o;
                dialog.mobilePhone = charSequence.toString();
                break;
            }
            case 2: {
                CharSequence charSequence = (CharSequence) o;
                dialog.password = charSequence.toString();
                break;
            }
            case 3: {
                Intent intent = new Intent(dialog.binding.root.getContext(), AreaCodeActivity.class);
                // The picked code comes back through LoginDialogHandler.onActivityResult, which
                // writes it onto areaCodeButton. Case 4 reads it from that button's text.
                dialog.areaCodeLauncher.launch(intent);
                break;
            }
            case 4: {
                String areaCode;
                String phone;
                String password;
                KeyboardUtils.hideSoftInput(dialog.binding.root);
                // Login goes ahead only with the agreement box ticked; otherwise a toast is shown
                // and no request is sent.
                if (dialog.binding.agreementCheckBox.isChecked()) {
                    areaCode = dialog.binding.areaCodeButton.getText().toString();
                    phone = dialog.mobilePhone;
                    password = dialog.password;
                    // LoginDialogHandler observes loginEnabled, so false disables and unclicks the
                    // login button until the flag is set true again.
                    dialog.viewModel.loginEnabled.setValue(false);
                    dialog.viewModel.loadingVisible.setValue(true);
                    RequestParams builder = RequestParams.create();
                    builder.put(areaCode, "areaCode");
                    builder.put(phone, "mobilePhone");
                    builder.put(password, "password");
                    RequestParams body = builder.build();
                    // The reply goes to a CallbackWrapper constructed with the dialog and index 5.
                    ApiClient.getInstance().subscribeMode1(ApiService.service.loginWithPassword(body), new CallbackWrapper(dialog, 5));
                } else {
                    AppUtils2.showToast(dialog.binding.root.getContext(), "请阅读协议后并同意");
                }
                break;
            }
            case 5: {
                dialog.viewModel.showVerifyCodeLogin.setValue(Boolean.TRUE);
                // The flag is set before dismissing. The model is scoped to the activity, so the
                // value outlives this dialog; cases 6 and 7 follow the same order.
                dialog.dismiss();
                break;
            }
            case 6: {
                dialog.viewModel.showRegister.setValue(true);
                dialog.dismiss();
                break;
            }
            case 7: {
                dialog.viewModel.forgotPasswordRequested.setValue(true);
                dialog.dismiss();
                break;
            }
            case 8: {
                IWXAPI api;
                String message;
                // The agreement check comes first. With the box unticked, the agreement message is
                // shown whether or not the app is installed. With the box ticked and the app
                // absent, the install message is shown.
                api = WXAPIFactory.createWXAPI(dialog.binding.root.getContext(), "YOUR_WECHAT_APP_ID", false);
                if (!dialog.binding.agreementCheckBox.isChecked() || !api.isWXAppInstalled()) {
                    message = !dialog.binding.agreementCheckBox.isChecked() ? "请阅读协议后并同意" : "请安装微信";
                    AppUtils2.showToast(dialog.binding.root.getContext(), message);
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // state is the current time in milliseconds as a string, so requests made at
                    // different moments carry different values.
                    req.state = String.valueOf(System.currentTimeMillis());
                    api.sendReq(req);
                }
                break;
            }
            default: {
                dialog.startActivity(new Intent(dialog.binding.root.getContext(), WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("link", "https://www.legal.example/#/UserAgreement"));
                break;
            }
        }
    }
}
