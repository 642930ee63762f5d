package com.torroro.save.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.welcome.WebActivity;

import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.HttpCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import util.AppUtils2;
import viewmodel.AuthViewModel;
import viewmodel.CountdownFunction;
import viewmodel.CountdownObserver;

/**
 * What the login forms (LoginFragment, SmsLoginFragment, RegisterFragment) do, done
 * as the login dialogs' handlers do it, on the same view-model fields: one instance per view event
 * (the fragment's action code), view-model field (11 submit button, 13 countdown text, 14 code
 * button), area-code result (12) or server reply (20 code sent, 21 logged in / registered).
 */
abstract class LoginFormListener<F extends Fragment> implements Consumer<Object>, Observer<Object>,
        ActivityResultCallback<ActivityResult>, HttpCallback {
    /**
     * Reply codes 20 and 21 are kept apart from the view event codes (0 to 9) and field codes (11
     * to 14), so one action field can tell every kind of instance apart.
     */
    static final int CODE_REPLY = 20, LOGIN_REPLY = 21;
    final F fragment;
    final int action;

    LoginFormListener(F fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    abstract AuthViewModel viewModel();

    /** The form's area-code, submit and code buttons. */
    abstract TextView areaCodeButton();

    abstract TextView submitButton();

    abstract TextView codeButton();

    /** The form's flags: submit enabled, code button enabled; its countdown kind (CountdownFunction). */
    abstract MutableLiveData<Boolean> submitEnabled();

    abstract MutableLiveData<Boolean> codeEnabled();

    abstract int countdownKind();

    /**
     * Returns a new listener for the same fragment whose action is the reply kind, so onSuccess
     * and onFailure can tell a code reply from a login reply.
     */
    abstract LoginFormListener<F> reply(int kind);

    void agreement(boolean privacy) {
        fragment.startActivity(new Intent(fragment.requireContext(), WebActivity.class)
                .putExtra("title", privacy ? "隐私协议" : "用户协议")
                .putExtra("link", privacy ? "https://www.legal.example/#/PrivacyPolicy" : "https://www.legal.example/#/UserAgreement"));
    }

    void pickAreaCode(androidx.activity.result.ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(fragment.requireContext(), AreaCodeActivity.class));
    }

    /** Asks the host for another login dialog (a show flag of the view model) and leaves this form. */
    void switchTo(MutableLiveData<Boolean> flag) {
        flag.setValue(true);
        close();
    }

    /**
     * The isAdded check skips a form that is already gone. commitAllowingStateLoss lets a reply
     * that arrives after state is saved still remove the form without throwing.
     */
    void close() {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** Code request: the code button waits for the reply, then for the countdown. */
    void requestCode(Observable<?> call) {
        // The button is disabled before the call so repeat taps send nothing more. onFailure
        // enables it again; on success the countdown takes over.
        codeEnabled().setValue(false);
        ApiClient.getInstance().subscribeMode1(call, reply(CODE_REPLY));
    }

    /** Login or register, only with the agreement ticked; the button and the waiting dialog wait for the reply. */
    void submit(CheckBox agreement, Observable<?> call) {
        KeyboardUtils.hideSoftInput(agreement);
        // Without the agreement ticked, only a toast is shown and no flag changes. The keyboard is
        // hidden either way.
        if (!agreement.isChecked()) {
            AppUtils2.showToast(agreement.getContext(), "请阅读协议后并同意");
            return;
        }
        submitEnabled().setValue(false);
        viewModel().loadingVisible.setValue(true);
        ApiClient.getInstance().subscribeMode1(call, reply(LOGIN_REPLY));
    }

    @Override
    public void onChanged(Object value) {
        // Action 11 drives the submit button; 13, 14 and any other code drive the code button. A
        // String is countdown text. Any other value must be a non-null Boolean, or the cast or
        // unboxing throws.
        TextView view = action == 11 ? submitButton() : codeButton();
        if (value instanceof String) {
            view.setText((String) value);
        } else {
            view.setEnabled((Boolean) value);
            view.setClickable((Boolean) value);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancel, or an OK without data, keeps the current area code.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            areaCodeButton().setText(result.getData().getStringExtra("areaCode"));
        }
    }

    @Override
    public void onSuccess(HttpBean bean) {
        if (action == CODE_REPLY) {
            // The first tick comes at once, then one each second. take(60) gives ticks 0 to 59, so
            // the last arrives about 59 seconds after the reply. The observer runs on the main
            // thread.
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60).map(new CountdownFunction(countdownKind()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(viewModel(), countdownKind())).isDisposed();
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        } else {
            // The submit button and the waiting dialog are restored before the result is posted
            // and the form is removed.
            submitEnabled().setValue(true);
            viewModel().loadingVisible.setValue(false);
            // the host (MainEventHandler 7) saves the login and loads the user
            viewModel().loginResult.setValue(bean);
            close();
        }
    }

    @Override
    public void onFailure(HttpBean bean) {
        if (action == CODE_REPLY) {
            codeEnabled().setValue(true);
        } else {
            submitEnabled().setValue(true);
            viewModel().loadingVisible.setValue(false);
        }
        // Uses the application context, so the toast still shows after the form has been removed.
        AppUtils2.showToast(Utils.getApp(), bean.getMessage());
    }
}
