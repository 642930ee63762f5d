/*
 * Drives the change-password screen, with one instance per kind, and serves as the HTTP callback
 * for the two requests it sends. Each edit of phone, code or password is stored on the fragment
 * and re-checks the whole form, posting a Boolean that ChangePasswordStateObserver uses to enable
 * the change button. The request kinds read those stored values, plus the area-code button's text,
 * at the moment of the tap. Replies of either outcome are posted to the view model.
 */
package callback;

import android.content.Intent;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.login.AreaCodeActivity;
import com.torroro.save.ui.mine.set.ChangePasswordFragment;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import io.reactivex.rxjava3.functions.Consumer;
import request.RequestParams;

/**
 * ChangePasswordFragment's change (0: /us/member/new/change/password), inputs (1 phone, 2 code,
 * 3 password), back (4), area code (5) and get code (6: /us/sms/code/change/password); as an
 * HttpCallback, kinds 0 and 6 post the replies to the view model (ChangePasswordStateObserver 3 and 1).
 */
public final class ChangePasswordClickConsumer implements Consumer, HttpCallback {
    public final ChangePasswordFragment fragment;
    public final int kind;

    public ChangePasswordClickConsumer(ChangePasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        if (kind >= 1 && kind <= 3) {
            if (kind == 1) fragment.phone = o.toString();
            else if (kind == 2) fragment.smsCode = o.toString();
            else fragment.password = o.toString();
            // The form is complete when the phone is 5 to 15 digits, the code is non-empty and the
            // password is 6 to 20 characters. For example, phone "13800138000" (11 digits), code
            // "1234" and password "abc12" (5 characters) give false until a sixth character is
            // typed. All three fields are read on every edit, so they must hold non-null strings
            // from the start.
            fragment.viewModel.changePasswordLiveData.setValue(fragment.phone.matches("\\d{5,15}")
                    && !fragment.smsCode.isEmpty() && fragment.password.length() >= 6 && fragment.password.length() <= 20);
        } else if (kind == 4) {
            // Back goes through the activity's dispatcher, so any registered back callbacks run.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else if (kind == 5) {
            fragment.areaCodeLauncher.launch(new Intent(fragment.requireContext(), AreaCodeActivity.class));
        } else {
            // Reached by kinds 0 (change) and 6 (get code), the only ones left after the checks
            // above.
            RequestParams params = RequestParams.create().put(fragment.binding.areaCodeButton.getText().toString(), "areaCode")
                    .put(fragment.phone, "mobilePhone");
            if (kind == 6) {
                // Disabled before the request so a second tap cannot send another code; a failed
                // reply or the READY label enables it again.
                fragment.binding.getSmsButton.setEnabled(false);
                ApiClient.getInstance().subscribeMode1(ApiService.service.sendChangePasswordCode(params.build()), this);
            } else {
                // The change request carries the area code, phone, code and password.
                ApiClient.getInstance().subscribeMode1(ApiService.service.changeMemberPassword(params.put(fragment.smsCode, "verifyCode")
                        .put(fragment.password, "password").build()), this);
            }
        }
    }

    @Override
    public void onSuccess(HttpBean bean) {
        (kind == 6 ? fragment.viewModel.changePasswordGetSmsLiveData : fragment.viewModel.changePasswordSubmitLiveData).setValue(bean);
    }

    @Override
    public void onFailure(HttpBean bean) {
        // Failures are posted like successes; the observer checks the reply's code to tell them
        // apart.
        onSuccess(bean);
    }
}
