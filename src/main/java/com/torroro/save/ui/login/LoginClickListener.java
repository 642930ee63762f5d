/*
 * Dispatches LoginFragment events by action code. It reuses LoginFormListener's helpers (switchTo,
 * agreement, close, pickAreaCode, submit) and feeds them this fragment's views and LiveData
 * through the overrides at the end. Text changes store the phone and password on the fragment. The
 * password login request built here reads them back, together with the area code shown on its
 * button.
 */
package com.torroro.save.ui.login;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ApiService;
import request.RequestParams;
import util.AppUtils2;
import viewmodel.AuthViewModel;

/**
 * LoginFragment's events by its codes: 0 code login, 1 WeChat, 2 privacy, 3 user agreement, 4/5
 * phone/password, 6 back, 7 area code, 8 login (/us/password/login), 9 forgot password, 10 register;
 * the rest as in LoginFormListener.
 */
public final class LoginClickListener extends LoginFormListener<LoginFragment> {
    public LoginClickListener(LoginFragment fragment, int action) {
        super(fragment, action);
    }

    @Override
    public void accept(Object o) {
        AuthViewModel viewModel = fragment.viewModel;
        switch (action) {
            case 0: switchTo(viewModel.showVerifyCodeLogin); break;
            case 1: {
                // as LoginClickHandler 8: the agreement first, then WeChat must be installed
                IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), "YOUR_WECHAT_APP_ID", false);
                // Both checks share one toast. When the agreement is unchecked its prompt wins,
                // and the install prompt shows only when the agreement is checked but WeChat is
                // missing.
                if (!fragment.binding.agreementCheckBox.isChecked() || !api.isWXAppInstalled()) {
                    AppUtils2.showToast(fragment.requireContext(), !fragment.binding.agreementCheckBox.isChecked() ? "请阅读协议后并同意" : "请安装微信");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The WeChat SDK returns this state with its response, so the current time
                    // marks this request.
                    req.state = String.valueOf(System.currentTimeMillis());
                    api.sendReq(req);
                }
                break;
            }
            // Privacy passes true and the user agreement passes false.
            case 2: case 3: agreement(action == 2); break;
            case 4: fragment.phone = o.toString(); break;
            case 5: fragment.password = o.toString(); break;
            case 6: close(); break;
            case 7: pickAreaCode(fragment.areaCodeLauncher); break;
            case 8:
                submit(fragment.binding.agreementCheckBox, ApiService.service.loginWithPassword(RequestParams.create()
                        .put(fragment.binding.areaCodeButton.getText().toString(), "areaCode")
                        .put(fragment.phone, "mobilePhone").put(fragment.password, "password").build()));
                break;
            case 9: switchTo(viewModel.forgotPasswordRequested); break;
            // Any code above 9 opens registration.
            default: switchTo(viewModel.showRegister); break;
        }
    }

    @Override AuthViewModel viewModel() { return fragment.viewModel; }
    @Override TextView areaCodeButton() { return fragment.binding.areaCodeButton; }
    @Override TextView submitButton() { return fragment.binding.loginButton; }
    /**
     * No code button is handed to the base class for this form; null is returned.
     */
    @Override TextView codeButton() { return null; }
    @Override MutableLiveData<Boolean> submitEnabled() { return fragment.viewModel.loginEnabled; }
    @Override MutableLiveData<Boolean> codeEnabled() { return fragment.viewModel.loginCodeEnabled; }
    /**
     * Kind 1 picks this form's countdown.
     */
    @Override int countdownKind() { return 1; }
    /**
     * Builds a listener on the same fragment with the given kind as its action code.
     */
    @Override LoginClickListener reply(int kind) { return new LoginClickListener(fragment, kind); }
}
