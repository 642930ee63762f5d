/*
 * Maps SmsLoginFragment's event codes onto the shared form steps. Phone and code edits are kept on
 * the fragment. Code 6 asks for an SMS code with the area code and phone, and the default branch
 * logs in with area code, phone and code once the agreement box is ticked. Its flags are the view
 * model's login fields, and its countdown kind is 1.
 */
package com.torroro.save.ui.login;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import api.ApiService;
import request.RequestParams;
import viewmodel.AuthViewModel;

/**
 * SmsLoginFragment's events by its codes: 0 privacy, 1 user agreement, 2/3 phone/code, 4 back, 5
 * area code, 6 get code (/us/sms/code/message/login), 7 login (/us/phone/login); the rest as in
 * LoginFormListener, on the code-login dialog's fields.
 */
public final class SmsLoginClickListener extends LoginFormListener<SmsLoginFragment> {
    public SmsLoginClickListener(SmsLoginFragment fragment, int action) {
        super(fragment, action);
    }

    @Override
    public void accept(Object o) {
        switch (action) {
            // Unlike the register form, 0 here is privacy and 1 is the user agreement.
            case 0: case 1: agreement(action == 0); break;
            case 2: fragment.phone = o.toString(); break;
            case 3: fragment.smsCode = o.toString(); break;
            case 4: close(); break;
            case 5: pickAreaCode(fragment.areaCodeLauncher); break;
            // Disables the code button until the reply; a successful reply starts the countdown,
            // and a failure turns the button back on.
            case 6:
                requestCode(ApiService.service.sendMessageLoginCode(RequestParams.create()
                        .put(fragment.binding.areaCodeButton.getText().toString(), "areaCode").put(fragment.phone, "mobilePhone").build()));
                break;
            // Code 7 and any other unlisted code log in.
            default:
                submit(fragment.binding.agreementCheckBox, ApiService.service.loginWithPhone(RequestParams.create()
                        .put(fragment.binding.areaCodeButton.getText().toString(), "areaCode")
                        .put(fragment.phone, "mobilePhone").put(fragment.smsCode, "verifyCode").build()));
                break;
        }
    }

    @Override AuthViewModel viewModel() { return fragment.viewModel; }
    @Override TextView areaCodeButton() { return fragment.binding.areaCodeButton; }
    @Override TextView submitButton() { return fragment.binding.smsLoginButton; }
    @Override TextView codeButton() { return fragment.binding.getSmsButton; }
    @Override MutableLiveData<Boolean> submitEnabled() { return fragment.viewModel.loginEnabled; }
    @Override MutableLiveData<Boolean> codeEnabled() { return fragment.viewModel.loginCodeEnabled; }
    @Override int countdownKind() { return 1; }
    /**
     * Each request gets its own listener whose action is the reply kind (20 or 21), and this event
     * listener keeps its own code.
     */
    @Override SmsLoginClickListener reply(int kind) { return new SmsLoginClickListener(fragment, kind); }
}
