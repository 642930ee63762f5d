/*
 * Handles LoginExpiredActivity's view events by index. Indices 0 and 1 store the phone and
 * password text on the activity, and 2 opens the area-code picker through the activity's launcher.
 * Any other index sends a password login built from the area code text, phone and password. The
 * reply goes to a CallbackWrapper constructed with the activity and index 6.
 */
package com.torroro.save.ui.login;

import android.content.Intent;


import com.blankj.utilcode.util.KeyboardUtils;

import api.ApiClient;
import api.ApiService;
import callback.CallbackWrapper;
import request.RequestParams;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginExpiredClickHandler implements Consumer {
    public final LoginExpiredActivity activity;
    // Selects which view event of the login screen this consumer handles
    public final int index;

    public LoginExpiredClickHandler(LoginExpiredActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (index) {
            case 0: {
                // For indices 0 and 1, o is the CharSequence emitted by a text-change stream.
                CharSequence charSequence = (CharSequence) o;
                activity.mobilePhone = charSequence.toString();
                break;
            }
            case 1: {
                CharSequence charSequence = (CharSequence) o;
                activity.password = charSequence.toString();
                break;
            }
            case 2: {
                Intent intent = new Intent(activity.binding.root.getContext(), AreaCodeActivity.class);
                activity.areaCodeLauncher.launch(intent);
                break;
            }
            default: {
                String areaCode;
                String phone;
                String password;
                KeyboardUtils.hideSoftInput(activity.binding.root);
                // The area code is read from binding.areaCodeText when the request is sent. The
                // phone and password come from the fields that cases 0 and 1 keep current.
                areaCode = activity.binding.areaCodeText.getText().toString();
                phone = activity.mobilePhone;
                password = activity.password;
                RequestParams builder = RequestParams.create();
                builder.put(areaCode, "areaCode");
                builder.put(phone, "mobilePhone");
                builder.put(password, "password");
                RequestParams body = builder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.loginWithPassword(body), new CallbackWrapper(activity, 6));
                break;
            }
        }
    }
}
