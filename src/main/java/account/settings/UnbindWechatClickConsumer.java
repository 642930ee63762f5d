/*
 * Handles input events from the unbind-WeChat dialog by action code. Actions 0 and 1 copy the
 * typed phone and verify-code text into the dialog's fields. Action 2 launches the area-code
 * picker through the dialog's launcher, action 3 requests a verification code, and any other value
 * submits the unbind request. Both requests read the area code from the button's label, disable
 * their button through the shared view model before sending, and pass an UnbindWechatCallback
 * whose action matches the request.
 */
package account.settings;

import android.content.Intent;


import com.torroro.save.ui.login.AreaCodeActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import api.ApiClient;
import api.ApiService;

import io.reactivex.rxjava3.functions.Consumer;

import request.RequestParams;

public final class UnbindWechatClickConsumer implements Consumer {
    public final int action;
    public final UnbindWechatDialog dialog;

    public UnbindWechatClickConsumer(UnbindWechatDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        if (action == 0) {
            // Text-change events carry a CharSequence; toString takes a String snapshot so later
            // edits do not change the stored value.
            CharSequence text = (CharSequence) o;
            dialog.phone = text.toString();
        } else if (action == 1) {
            CharSequence text = (CharSequence) o;
            dialog.verifyCode = text.toString();
        } else if (action == 2) {
            Intent intent = new Intent(dialog.binding.root.getContext(), AreaCodeActivity.class);
            dialog.areaCodeLauncher.launch(intent);
        } else if (action == 3) {
            // The area code comes from the button's visible text, which the picker result sets.
            String areaCode = dialog.binding.areaCodeButton.getText().toString();
            String phone = dialog.phone;
            // Disabled before the request so throttled taps cannot start another send while one is
            // pending; the callback re-enables it on failure.
            dialog.viewModel.unbindCodeEnabled.setValue(Boolean.FALSE);
            RequestParams params = RequestParams.create();
            params.put(areaCode, "areaCode");
            params.put(phone, "mobilePhone");
            ApiClient.getInstance().subscribeMode1(ApiService.service.sendWeChatUnbindCode(params.build()),
                    new UnbindWechatCallback(dialog, 0));
        } else {
            // Hides the soft keyboard before submitting, using the dialog's root view to find the
            // window.
            KeyboardUtils.hideSoftInput(dialog.binding.root);
            String areaCode = dialog.binding.areaCodeButton.getText().toString();
            String phone = dialog.phone;
            // These are whatever the text-change handlers last stored; they stay empty strings if
            // nothing was typed.
            String verifyCode = dialog.verifyCode;
            dialog.viewModel.unbindEnabled.setValue(Boolean.FALSE);
            RequestParams params = RequestParams.create();
            params.put(areaCode, "areaCode");
            params.put(phone, "mobilePhone");
            params.put(verifyCode, "verifyCode");
            ApiClient.getInstance().subscribeMode1(ApiService.service.unbindWeChat(params.build()),
                    new UnbindWechatCallback(dialog, 1));
        }
    }
}
