package com.torroro.save.ui.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.model.bean.HttpBeanProduct;
import com.torroro.save.ui.home.CounterFunction;
import com.torroro.save.ui.mine.MineViewModel;

import java.util.concurrent.TimeUnit;

import app.binding.PayBinding;
import app.download.ActionConsumer;
import base.BaseDialogFragment;

/**
 * The pay dialog of a member product: WeChat (checked) or Alipay, then pay (ActionConsumer 15:
 * installed check, /us/pay/new/order, ResultHandler kind 2 puts the unpaid order in the view model).
 */
public class PayDialog extends BaseDialogFragment {
    /**
     * Null only after re-creation through the no-argument constructor.
     */
    public final HttpBeanProduct setting;
    public PayBinding binding;
    public MineViewModel viewModel;

    public PayDialog(HttpBeanProduct setting) {
        this.setting = setting;
    }

    /** The FragmentManager's re-creation (the product is gone then: the dialog closes). */
    public PayDialog() {
        // Passes null so onViewCreated can see that the product is gone.
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PayBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fetched before the null check, so the dialog shares the activity's MineViewModel either
        // way.
        viewModel = new ViewModelProvider(requireActivity()).get(MineViewModel.class);
        if (setting == null) {
            // Without a product there is nothing to show or pay for.
            dismiss();
            return;
        }
        // Enabled or disabled by the pay flow, e.g. while an order is being created.
        viewModel.payEnabled.observe(getViewLifecycleOwner(), binding.payButton::setEnabled);
        // E.g. title "Month" and sell price 30 give "Month  ¥30" (two spaces).
        binding.titleText.setText(setting.getTitle() + "  ¥" + setting.getSellPrice());
        // CounterFunction 1: the checked WeChat option pays with type 1, otherwise Alipay.
        RxView.clicks(binding.payButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new CounterFunction(this, 1)).subscribe(new ActionConsumer(this, 15)).isDisposed();
    }
}
