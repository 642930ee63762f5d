/*
 * Handles every input and click of the cancel-account form, with one instance per action code, and
 * also serves as the HTTP callback for the two requests it starts. Codes 0 and 1 store the typed
 * phone and code on the fragment, and codes 4 and 5 read them back to build the request. The area
 * code is read from the button's text at the moment of sending. Replies, successful or failed, go
 * to one of two LiveData fields of the fragment's view model, where CancelAccountObserver reacts
 * to them.
 */
package callback;

import android.content.Intent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.login.AreaCodeActivity;
import com.torroro.save.ui.mine.set.CancelAccountFragment;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import io.reactivex.rxjava3.functions.Consumer;
import request.RequestParams;

/**
 * The cancel-account form's inputs (0 phone, 1 code), back (2), area-code picker (3), get code
 * (4: /us/sms/code/log/out/user) and cancel (5: /us/log/out/user); as an HttpCallback, kinds 4 and
 * 5 post the replies to the view model (CancelAccountObserver 2 and 3 show them).
 */
public final class CancelAccountCallback implements Consumer, HttpCallback {
    public final CancelAccountFragment fragment;
    public final int action;

    public CancelAccountCallback(CancelAccountFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void accept(Object o) {
        if (action == 0) {
            fragment.phone = o.toString();
        } else if (action == 1) {
            fragment.smsCode = o.toString();
        } else if (action == 2) {
            fragment.dismiss();
        } else if (action == 3) {
            fragment.areaCodeLauncher.launch(new Intent(fragment.requireContext(), AreaCodeActivity.class));
        } else {
            // Reached only by codes 4 and 5; both requests share the area code and phone
            // parameters.
            RequestParams params = RequestParams.create().put(fragment.binding.areaCodeButton.getText().toString(), "areaCode")
                    .put(fragment.phone, "mobilePhone");
            if (action == 4) {
                // The button is disabled before the request so a second tap cannot send another
                // code; the observer enables it again on a failed reply or when the countdown
                // label returns to READY.
                fragment.binding.getSmsButton.setEnabled(false);
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendLogOutCode(params.build()), this);
            } else {
                KeyboardUtils.hideSoftInput(fragment.binding.root);
                // Reuses the builder from above and adds the stored code under "verifyCode".
                ApiClient.getInstance().subscribeMode1(ApiService.service.logOutUser(params.put(fragment.smsCode, "verifyCode").build()), this);
            }
        }
    }

    @Override
    public void onSuccess(HttpBean bean) {
        (action == 4 ? fragment.viewModel.cancelAccountGetAuthCodeLiveData : fragment.viewModel.cancelAccountSubmitLiveData).setValue(bean);
    }

    @Override
    public void onFailure(HttpBean bean) {
        // Failures take the same path as successes, and the observer tells them apart by the
        // reply's code, so a failed get-code reply still reaches the branch that re-enables the
        // button.
        onSuccess(bean);
    }
}
