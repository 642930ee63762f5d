/*
 * Turns an HTTP response into updates on the screen that made the request. The data field holds
 * that screen, and position tells which list, order type or page the result belongs to. Failures
 * clear the screen's loading flags and show the response message as a toast. Successes parse the
 * JSON payload with Gson and publish it to LiveData on the screen's view model. Every branch casts
 * data without checking, so callers must pair each kind with the matching screen type.
 */
package app.worker;

import api.HttpCallback;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAliPayOrder;
import com.torroro.save.model.bean.HttpBeanWechatPayOrder;
import com.torroro.save.ui.home.HomeFragmentChild;
import com.torroro.save.ui.mine.member.PayDialog;
import com.torroro.save.ui.mine.record.RecordFragment;

import java.util.List;

import util.AppUtils2;

// HTTP result callbacks by kind: 1 home lists, 2 pay order, any other the download-record pages
// (the library kinds of this merged class are in src/unused/app/worker/ResultHandler.java).
public final class ResultHandler implements HttpCallback {

    public int kind;
    public Object data;
    /**
     * For kind 1 this is list 1 or 2; for kind 2, 1 selects a WeChat order and any other value an
     * Alipay order; for the default kind, 0 is the first record page and any other value the
     * second.
     */
    public int position;

    public ResultHandler(int position, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onFailure(HttpBean httpBean) {
        switch (kind) {
            case 1:
                int listIndex = position;
                // Any other index changes no state but still shows the toast.
                if (listIndex == 1) {
                    ((HomeFragmentChild) data).viewModel.stateTypeOne.setValue(Boolean.FALSE);
                } else if (listIndex == 2) {
                    ((HomeFragmentChild) data).viewModel.stateTypeTwo.setValue(Boolean.FALSE);
                }
                AppUtils2.showToast(Utils.getApp(), httpBean.getMessage());
                return;
            case 2:
                ((PayDialog) data).viewModel.payEnabled.setValue(Boolean.TRUE);
                ((PayDialog) data).viewModel.loading.setValue(Boolean.FALSE);
                AppUtils2.showToast(((PayDialog) data).binding.root.getContext(), httpBean.getMessage());
                return;
            default:
                ((RecordFragment) data).viewModel.loading.setValue(Boolean.FALSE);
                AppUtils2.showToast(((RecordFragment) data).binding.getRoot().getContext(), httpBean.getMessage());
                return;
        }
    }

    @Override
    public final void onSuccess(HttpBean httpBean) {
        switch (kind) {
            case 1:
                // The list is parsed before the index is checked, so a position other than 1 or 2
                // parses the payload and then discards it.
                List list = new Gson().fromJson(httpBean.getDataJson(), ((HomeFragmentChild) data).wallpaperListType);
                int listIndex = position;
                if (listIndex == 1) {
                    HomeFragmentChild fragment = (HomeFragmentChild) data;
                    fragment.viewModel.stateTypeOne.setValue(Boolean.FALSE);
                    fragment.viewModel.listTypeOne.setValue(list);
                    return;
                } else if (listIndex == 2) {
                    HomeFragmentChild fragment = (HomeFragmentChild) data;
                    fragment.viewModel.stateTypeTwo.setValue(Boolean.FALSE);
                    fragment.viewModel.listTypeTwo.setValue(list);
                    return;
                } else {
                    return;
                }
            case 2:
                ((PayDialog) data).viewModel.payEnabled.setValue(Boolean.TRUE);
                ((PayDialog) data).viewModel.loading.setValue(Boolean.FALSE);
                androidx.lifecycle.MutableLiveData orderData;
                Object order;
                // Only position 1 reads a WeChat order; every other value is parsed as an Alipay
                // order, so position 2 fills aliPayOrder.
                if (1 == position) {
                    orderData = ((PayDialog) data).viewModel.wechatPayOrder;
                    order = (HttpBeanWechatPayOrder) new Gson().fromJson(httpBean.getDataJson(), HttpBeanWechatPayOrder.class);
                } else {
                    orderData = ((PayDialog) data).viewModel.aliPayOrder;
                    order = (HttpBeanAliPayOrder) new Gson().fromJson(httpBean.getDataJson(), HttpBeanAliPayOrder.class);
                }
                orderData.setValue(order);
                ((PayDialog) data).dismiss();
                return;
            default:
                ((RecordFragment) data).viewModel.loading.setValue(Boolean.FALSE);
                ((RecordFragment) data).showRecords(position, httpBean.getDataJson());
                // Position 0 marks the first record page as done; any other position marks the
                // second.
                if (position == 0) {
                    ((RecordFragment) data).viewModel.firstDone.setValue(Boolean.TRUE);
                    return;
                } else {
                    ((RecordFragment) data).viewModel.secondDone.setValue(Boolean.TRUE);
                    return;
                }
        }
    }

}
