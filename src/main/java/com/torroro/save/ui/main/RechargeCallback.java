/*
 * Runs the two chained requests behind the recharge dialog's watch-ad button. Id 0 takes the
 * watch-status reply and, on success, sends the app-control request with a new instance of id 1.
 * Id 1 decodes that reply and checks the open flag of the third entry. When the flag is non-zero,
 * it shows the loading indicator, loads a reward video ad on MainActivity and dismisses the
 * dialog. A failure at either step shows the server message as a toast.
 */
package com.torroro.save.ui.main;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAppControl;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import util.AppUtils2;

import java.util.List;

public final class RechargeCallback implements HttpCallback {
    public final int id;
    public final RechargeDialog dialog;

    public RechargeCallback(RechargeDialog rechargeDialog, int id) {
        this.id = id;
        this.dialog = rechargeDialog;
    }

    @Override // api.HttpCallback
    public final void onSuccess(HttpBean httpBean) {
        RechargeDialog rechargeDialog = this.dialog;
        switch (this.id) {
            case 0:
                ApiClient.getInstance().subscribeMode1(ApiService.service.getAndroidVersionControl(), new RechargeCallback(rechargeDialog, 1));
                return;
            default:
                // The dialog's responseType decodes a typed list, which must hold at least three
                // entries for get(2); a flag of 0 does nothing and leaves the dialog open.
                if (((HttpBeanAppControl) ((List) new Gson().fromJson(httpBean.getDataJson(), rechargeDialog.responseType)).get(2)).getIsOpen() != 0) {
                    MainActivity mainActivity = (MainActivity) rechargeDialog.activity;
                    mainActivity.viewModel.loadingVisible.setValue(Boolean.TRUE);
                    // Created once and kept on the activity, so later calls reuse the same ad
                    // object and listener.
                    if (mainActivity.rewardVideoAD == null) {
                        mainActivity.rewardVideoAD = new RewardVideoAD(mainActivity, "YOUR_REWARD_VIDEO_POS_ID", mainActivity.adListener);
                    }
                    String userId = AppUtils2.getUserId();
                    mainActivity.rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(userId).build());
                    mainActivity.rewardVideoAD.loadAD();
                    rechargeDialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // api.HttpCallback
    public final void onFailure(HttpBean httpBean) {
        switch (this.id) {
            case 0:
                AppUtils2.showToast(Utils.getApp(), httpBean.getMessage());
                return;
            default:
                AppUtils2.showToast(Utils.getApp(), httpBean.getMessage());
                return;
        }
    }
}
