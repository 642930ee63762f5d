/*
 * Turns the change-password dialog's input events into dialog state and server requests, with each
 * instance fixed to one action so one class serves the text inputs, the area-code picker and both
 * buttons. The text actions store the latest text on the dialog's password, phone and verifyCode
 * fields, and the button actions read those fields later, so typing must come before a button
 * fires. Each button action disables its own button through the dialog's view model and sends its
 * request. The reply then comes back to the same instance as the HttpCallback, which re-enables
 * the button, closes the dialog or starts the code countdown.
 */
package account.settings;

import android.content.Intent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.login.AreaCodeActivity;

import java.util.concurrent.TimeUnit;

import account.viewmodel.CountdownConsumer;
import account.viewmodel.CountdownFunction;
import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import request.RequestParams;
import util.AppUtils2;

/**
 * The change-password dialog's inputs (0 password, 1 phone, 2 code), area-code picker (3), change
 * (4: /us/member/new/change/password) and get-code (5: /us/sms/code/change/password) buttons; as an
 * HttpCallback, kinds 4 and 5 handle those requests' replies.
 */
public final class ChangePasswordInputHandler implements Consumer, HttpCallback {
    /**
     * The dialog whose fields, binding and view model every action reads or writes; the handlers
     * and observers built for it exchange data through it.
     */
    public final ChangePasswordDialog dialog;
    /**
     * Chosen at construction and never changed. Any value above 3 other than 4 takes the get-code
     * path, and in onSuccess and onFailure any value other than 5 is handled as the change
     * request.
     */
    public final int action;

    public ChangePasswordInputHandler(ChangePasswordDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void accept(Object o) {
        if (action == 0) {
            dialog.password = o.toString();
        } else if (action == 1) {
            dialog.phone = o.toString();
        } else if (action == 2) {
            dialog.verifyCode = o.toString();
        } else if (action == 3) {
            dialog.resultLauncher.launch(new Intent(dialog.binding.root.getContext(), AreaCodeActivity.class));
        } else {
            // Both requests begin with the area code shown on the picker button and the stored
            // phone. The change request then adds the verification code and the new password.
            RequestParams params = RequestParams.create().put(dialog.binding.areaCodeButton.getText().toString(), "areaCode")
                    .put(dialog.phone, "mobilePhone");
            if (action == 4) {
                KeyboardUtils.hideSoftInput(dialog.binding.root);
                // Disabled before sending so a second tap cannot start another request. onSuccess
                // and onFailure set it back.
                dialog.viewModel.changePasswordEnabled.setValue(Boolean.FALSE);
                ApiClient.getInstance().subscribeMode1(ApiService.service.changeMemberPassword(params.put(dialog.verifyCode, "verifyCode")
                        .put(dialog.password, "password").build()), this);
            } else {
                dialog.viewModel.changePasswordCodeEnabled.setValue(Boolean.FALSE);
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendChangePasswordCode(params.build()), this);
            }
        }
    }

    @Override
    public void onSuccess(HttpBean bean) {
        AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        if (action == 5) {
            // Ticks 0 to 59 one second apart, the first at once. CountdownFunction maps tick 0 to
            // 59s and tick 58 to 1s, and maps tick 59 to the ready label. CountdownConsumer kind 1
            // re-enables the code button on that label, so the button stays off for about a
            // minute.
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownFunction(1))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(dialog.viewModel, 1)).isDisposed();
        } else {
            dialog.viewModel.changePasswordEnabled.setValue(Boolean.TRUE);
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpBean bean) {
        AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        (action == 5 ? dialog.viewModel.changePasswordCodeEnabled : dialog.viewModel.changePasswordEnabled).setValue(Boolean.TRUE);
    }
}
