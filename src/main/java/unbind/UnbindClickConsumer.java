/*
 * Turns the WeChat-unbind screen's events into state and requests. The kind picks the handler.
 * Inputs update the fragment's view model. The two request kinds send the area code and phone to
 * the server and get the reply back through this same object as its HttpCallback.
 */
package unbind;

import android.content.Intent;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.login.AreaCodeActivity;
import com.torroro.save.ui.mine.set.UnbindWechatFragment;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import io.reactivex.rxjava3.functions.Consumer;
import request.RequestParams;
import util.AppUtils2;

/**
 * UnbindWechatFragment's inputs (0 phone, 1 code), back (2), area code (3), get code (4:
 * /us/sms/code/we_chat/unbundle) and unbind (5: /us/we_chat/unbundle, its reply to the view model's
 * state); as an HttpCallback, kind 4 shows the code reply.
 */
public final class UnbindClickConsumer implements Consumer, HttpCallback {
    public final UnbindWechatFragment fragment;
    public final int kind;

    public UnbindClickConsumer(UnbindWechatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        if (kind == 0) {
            fragment.phoneNumber = o.toString();
            // Only 5 to 15 digits pass: "13800138000" (11) enables getting a code, while
            // "12345678901234567" (17) or "+86138" does not.
            fragment.viewModel.phoneNumberValidation.setValue(fragment.phoneNumber.matches("\\d{5,15}"));
        } else if (kind == 1) {
            fragment.viewModel.smsCodeValidation.setValue(o.toString().length() > 0);
        } else if (kind == 2) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else if (kind == 3) {
            // The pick arrives through areaCodeLauncher's callback, not here.
            fragment.areaCodeLauncher.launch(new Intent(fragment.requireContext(), AreaCodeActivity.class));
        } else {
            // The area code is read from the button's text, so whatever it shows is sent; the
            // phone is the last value kind 0 stored.
            RequestParams params = RequestParams.create().put(fragment.binding.unbindWechatBtAreaCode.getText().toString(), "areaCode")
                    .put(fragment.phoneNumber, "mobilePhone");
            if (kind == 4) {
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendWeChatUnbindCode(params.build()), this);
            } else {
                ApiClient.getInstance().subscribeMode1(ApiService.service.unbindWeChat(params.put(
                        fragment.binding.unbindWechatEtSmsCode.getText().toString(), "verifyCode").build()), this);
            }
        }
    }

    @Override
    public void onSuccess(HttpBean bean) {
        if (kind == 4) AppUtils2.showToast(fragment.requireContext(), bean.getMessage());
        else fragment.viewModel.state.setValue(bean);
    }

    /**
     * Failures take the same path as successes, so the server's message or state reaches the
     * screen either way.
     */
    @Override
    public void onFailure(HttpBean bean) {
        onSuccess(bean);
    }
}
