/*
 * Shows a message with recharge, share, watch-ad and cancel buttons, each wired through a
 * throttled click stream to a RechargeClickConsumer. The message is kept in the fragment arguments
 * so onCreate can restore it, and onCreate re-reads the host activity there as MainActivity. The
 * view binding exists only between onCreateView and onDestroyView. The consumers and callbacks
 * reach the buttons, activity and responseType through this dialog's public fields.
 */
package com.torroro.save.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.DialogRechargeBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanAppControl;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;

import base.BaseDialogFragment;
import util.AppUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RechargeDialog extends BaseDialogFragment {
    public DialogRechargeBinding binding;
    /**
     * Passed to Gson by RechargeCallback so the app-control reply decodes into a List of
     * HttpBeanAppControl rather than untyped maps.
     */
    public final TypeToken responseType = new AppControlListType();
    public String message;
    public MainCallback activity;

    /** The system re-creates a shown dialog through this constructor; onCreate reads its state back. */
    public RechargeDialog() {
    }

    /**
     * Also writes the message into the arguments, because the no-argument constructor used on
     * re-creation leaves the fields empty.
     */
    public RechargeDialog(String message, MainActivity mainActivity) {
        this.message = message;
        this.activity = mainActivity;
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Overwrites the fields set by the constructor; requireArguments and the cast throw if
        // there are no arguments or the activity is not MainActivity.
        this.message = requireArguments().getString("message");
        this.activity = (MainActivity) requireActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recharge, container, false);
        // missingId tracks the id being looked up so the exception below can name the first missing view.
        int missingId = R.id.recharge_bt_cancel;
        AppCompatButton cancelButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.recharge_bt_cancel);
        if (cancelButton != null) {
            missingId = R.id.recharge_bt_recharge;
            AppCompatButton rechargeButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.recharge_bt_recharge);
            if (rechargeButton != null) {
                missingId = R.id.recharge_bt_share;
                AppCompatButton shareButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.recharge_bt_share);
                if (shareButton != null) {
                    missingId = R.id.recharge_bt_watch_ad;
                    AppCompatButton watchAdButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.recharge_bt_watch_ad);
                    if (watchAdButton != null) {
                        missingId = R.id.recharge_tv_title;
                        AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.recharge_tv_title);
                        if (titleText != null) {
                            this.binding = new DialogRechargeBinding((ConstraintLayout) view, cancelButton, rechargeButton, shareButton, watchAdButton, titleText);
                            return this.binding.getRoot();
                        }
                    }
                }
            }
        }
        // For example, if the cancel and recharge buttons are found but the share button is not,
        // missingId holds recharge_bt_share and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the old view tree; binding stays null until the next onCreateView.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        this.binding.titleText.setText(this.message);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens the member screen once.
        RxView.clicks(this.binding.rechargeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RechargeClickConsumer(this, 0)).isDisposed();
        RxView.clicks(this.binding.shareButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RechargeClickConsumer(this, 1)).isDisposed();
        RxView.clicks(this.binding.watchAdButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RechargeClickConsumer(this, 2)).isDisposed();
        RxView.clicks(this.binding.cancelButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RechargeClickConsumer(this, 3)).isDisposed();
    }

    //自定义dataList的类型
    private static class AppControlListType extends TypeToken<List<HttpBeanAppControl>> {
    }
}
