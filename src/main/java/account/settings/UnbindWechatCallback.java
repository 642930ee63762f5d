/*
 * Handles responses to the two unbind-WeChat requests. Action 0 handles the send-code request, and
 * any other value handles the unbind request. A sent code starts a countdown feeding the shared
 * view model, and a successful unbind closes the dialog. The button disabled before sending is
 * re-enabled on failure, and on unbind success. Every path shows the server's message as a toast.
 */
package account.settings;

import com.blankj.utilcode.util.Utils;
import com.torroro.save.model.bean.HttpBean;

import account.viewmodel.CountdownConsumer;
import account.viewmodel.CountdownFunction;
import util.AppUtils2;

import api.HttpCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public final class UnbindWechatCallback implements HttpCallback {
    public final int action;
    public final UnbindWechatDialog dialog;

    public UnbindWechatCallback(UnbindWechatDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBean bean) {
        // interval(0, 1000) emits 0 at once and then one value per second, and take(60) ends after
        // value 59, about 59 seconds in. The mapped values are delivered on the main thread.
        if (action == 0) {
            // 60 second countdown for the verify code button
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownFunction(4))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(dialog.viewModel, 0))
                    .isDisposed();
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        } else {
            // The unbind button was disabled when the request was sent, so both outcomes re-enable
            // it.
            dialog.viewModel.unbindEnabled.setValue(true);
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpBean bean) {
        if (action == 0) {
            // A failed send starts no countdown, so the code button is re-enabled at once to allow
            // a retry.
            dialog.viewModel.unbindCodeEnabled.setValue(true);
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        } else {
            dialog.viewModel.unbindEnabled.setValue(true);
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        }
    }
}
