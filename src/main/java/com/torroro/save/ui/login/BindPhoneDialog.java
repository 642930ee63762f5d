/*
 * Dialog that links a phone number to a WeChat login and then logs in. "Get code" sends the phone
 * to sendBindMobileCode and disables itself. On success, a 60-tick countdown through
 * CountdownFunction and CountdownObserver kind 2 writes bindCountdownText and bindCodeEnabled,
 * which this dialog observes onto the button. "Bind" sends the phone, the code and both WeChat ids
 * to bindMobile. On success, the answer goes to loginResult in the activity-scoped AuthViewModel
 * and the dialog closes. Both answers come back through Reply, which acts on its kind.
 */
package com.torroro.save.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBean;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import app.binding.DialogBinding;
import base.BaseDialogFragment;
import request.RequestParams;
import util.AppUtils2;
import viewmodel.AuthViewModel;
import viewmodel.CountdownFunction;
import viewmodel.CountdownObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * After a WeChat login without a phone: binds a phone (code, then bind) to the WeChat openId and
 * unionid; the reply is a login and goes to loginResult. Binding: saveButton = get code,
 * secondaryButton = bind, nameInput = phone, emailInput = code.
 */
public class BindPhoneDialog extends BaseDialogFragment {
    public String openId;
    public String unionid;
    public DialogBinding binding;
    public AuthViewModel viewModel;

    /**
     * The ids are also put into the arguments, because after the system re-creates the fragment
     * the fields start empty and only the arguments survive.
     */
    public BindPhoneDialog(String openId, String unionid) {
        this.openId = openId;
        this.unionid = unionid;
        Bundle args = new Bundle();
        args.putString("openId", openId);
        args.putString("unionid", unionid);
        setArguments(args);
    }

    /** The system re-creates a shown dialog through this constructor; onCreate reads the ids back. */
    public BindPhoneDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set; only the two-argument constructor sets
        // them.
        openId = requireArguments().getString("openId");
        unionid = requireArguments().getString("unionid");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its window
        // itself.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_bind_phone, container, false);
        binding = new DialogBinding(root, (AppCompatButton) root.findViewById(R.id.bind_phone_bt_get_verify_code),
                (AppCompatButton) root.findViewById(R.id.bind_phone_bt_bind), (ConstraintLayout) root.findViewById(R.id.bind_phone_cl_phone),
                (ConstraintLayout) root.findViewById(R.id.bind_phone_cl_verify_code),
                (AppCompatEditText) root.findViewById(R.id.bind_phone_et_phone),
                (AppCompatEditText) root.findViewById(R.id.bind_phone_et_verify_code));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so the host screen sees the same loginResult,
        // loadingVisible and countdown values.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // The observers are tied to the view's lifecycle, so no update reaches the binding after
        // onDestroyView has cleared it.
        viewModel.bindCountdownText.observe(getViewLifecycleOwner(), binding.saveButton::setText);
        viewModel.bindCodeEnabled.observe(getViewLifecycleOwner(), binding.saveButton::setEnabled);
        // The area code is always the default string resource; this dialog offers no picker.
        String areaCode = getString(R.string.login_default_area_code);
        binding.saveButton.setOnClickListener(v -> {
            // The button is disabled before the request, so a second tap cannot ask for another
            // code; onFailure turns it back on.
            viewModel.bindCodeEnabled.setValue(false);
            ApiClient.getInstance().subscribeMode1(ApiService.service.sendBindMobileCode(RequestParams.create()
                    .put(areaCode, "areaCode").put(binding.nameInput.getText().toString(), "mobilePhone").build()), new Reply(0));
        });
        binding.secondaryButton.setOnClickListener(v -> {
            // loadingVisible lives in the shared view model, so the activity shows the loading
            // state; both Reply paths set it back to false.
            viewModel.loadingVisible.setValue(true);
            ApiClient.getInstance().subscribeMode1(ApiService.service.bindMobile(RequestParams.create()
                    .put(areaCode, "areaCode").put(binding.nameInput.getText().toString(), "mobilePhone")
                    .put(binding.emailInput.getText().toString(), "verifyCode").put(openId, "openId")
                    .put(unionid, "unionid").build()), new Reply(1));
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped once the views are gone, so the fragment does not hold on to
        // them.
        binding = null;
    }

    /** Kind 0 answers the code request (countdown), 1 the bind request (logged in). */
    final class Reply implements HttpCallback {
        final int kind;

        Reply(int kind) {
            this.kind = kind;
        }

        @Override
        public void onSuccess(HttpBean bean) {
            if (kind == 0) {
                // interval(0, 1000) emits at once and then every second. take(60) stops after 60
                // values (0 to 59), so the countdown lasts about a minute. interval runs off the
                // main thread, hence observeOn, because LiveData.setValue must be called on the
                // main thread.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60).map(new CountdownFunction(2))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(viewModel, 2)).isDisposed();
                AppUtils2.showToast(Utils.getApp(), bean.getMessage());
            } else {
                // Loading is hidden before the login is handed on and the dialog is dismissed.
                viewModel.loadingVisible.setValue(false);
                viewModel.loginResult.setValue(bean);
                dismiss();
            }
        }

        @Override
        public void onFailure(HttpBean bean) {
            // Every failure turns the code button back on and hides loading, whichever request
            // failed.
            viewModel.bindCodeEnabled.setValue(true);
            viewModel.loadingVisible.setValue(false);
            AppUtils2.showToast(Utils.getApp(), bean.getMessage());
        }
    }
}
