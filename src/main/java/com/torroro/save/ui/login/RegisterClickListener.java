/*
 * Turns each RegisterFragment event into a step of the shared form logic. The action code fixed at
 * construction picks the branch in accept. Field edits are stored on the fragment, and the
 * register and code branches build request bodies from those stored values plus the area-code
 * button's text. Server replies come back to a fresh instance made by reply, whose action is 20 or
 * 21, so the inherited onSuccess and onFailure branch on that code.
 */
package com.torroro.save.ui.login;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import api.ApiService;
import request.RequestParams;
import viewmodel.AuthViewModel;

/**
 * RegisterFragment's events by its codes: 0 register (/us/new/register/phone), 1 password login, 2
 * privacy, 3 user agreement, 4/5/6 phone/code/password, 7 back, 8 area code, 9 get code
 * (/us/sms/code/register); the rest as in LoginFormListener, on the register dialog's fields.
 */
public final class RegisterClickListener extends LoginFormListener<RegisterFragment> {
    public RegisterClickListener(RegisterFragment fragment, int action) {
        super(fragment, action);
    }

    @Override
    public void accept(Object o) {
        // Codes outside 0-8 all fall to the default branch, so 9 and any unknown code request a
        // register code.
        switch (action) {
            case 0:
                // Sends the phone, code and password values the text events 4-6 last stored, and
                // takes the area code from the button label that onActivityResult sets after the
                // picker returns.
                submit(fragment.binding.agreementCheckBox, ApiService.service.registerPhone(RequestParams.create()
                        .put(fragment.binding.areaCodeButton.getText().toString(), "areaCode").put(fragment.phone, "mobilePhone")
                        .put(fragment.smsCode, "verifyCode").put(fragment.password, "password").build()));
                break;
            case 1: switchTo(fragment.viewModel.showLogin); break;
            // Code 2 passes true and opens the privacy page; code 3 opens the user agreement.
            case 2: case 3: agreement(action == 2); break;
            case 4: fragment.phone = o.toString(); break;
            case 5: fragment.smsCode = o.toString(); break;
            case 6: fragment.password = o.toString(); break;
            case 7: close(); break;
            case 8: pickAreaCode(fragment.areaCodeLauncher); break;
            default:
                requestCode(ApiService.service.sendRegisterCode(RequestParams.create()
                        .put(fragment.binding.areaCodeButton.getText().toString(), "areaCode").put(fragment.phone, "mobilePhone").build()));
                break;
        }
    }

    @Override AuthViewModel viewModel() { return fragment.viewModel; }
    @Override TextView areaCodeButton() { return fragment.binding.areaCodeButton; }
    @Override TextView submitButton() { return fragment.binding.registerButton; }
    @Override TextView codeButton() { return fragment.binding.smsButton; }
    @Override MutableLiveData<Boolean> submitEnabled() { return fragment.viewModel.registerEnabled; }
    @Override MutableLiveData<Boolean> codeEnabled() { return fragment.viewModel.registerCodeEnabled; }
    /**
     * Kind 3 is handed to CountdownFunction and CountdownObserver after a code reply, so the
     * countdown feeds the register dialog's fields.
     */
    @Override int countdownKind() { return 3; }
    @Override RegisterClickListener reply(int kind) { return new RegisterClickListener(fragment, kind); }
}
