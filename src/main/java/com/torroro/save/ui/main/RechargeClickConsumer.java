/*
 * Dispatches clicks from RechargeDialog's four buttons by the id the dialog passes: 0 recharge, 1
 * share, 2 watch ad, and any other value cancel. Recharge opens the member screen and closes the
 * dialog. Share opens a web page while leaving the dialog up. Watch ad starts the request chain
 * handled by RechargeCallback.
 */
package com.torroro.save.ui.main;

import android.content.Intent;

import com.torroro.save.ui.mine.member.MemberActivity;
import com.torroro.save.ui.welcome.WebActivity;
import com.tencent.mmkv.MMKV;

import api.ApiClient;
import api.ApiService;
import config.AppConstants;
import util.AppUtils2;

import io.reactivex.rxjava3.functions.Consumer;

public final class RechargeClickConsumer implements Consumer {
    public final int id;
    public final RechargeDialog dialog;

    public RechargeClickConsumer(RechargeDialog rechargeDialog, int id) {
        this.id = id;
        this.dialog = rechargeDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        RechargeDialog rechargeDialog = this.dialog;
        switch (this.id) {
            case 0:
                rechargeDialog.startActivity(new Intent(rechargeDialog.binding.getRoot().getContext(), MemberActivity.class));
                rechargeDialog.dismiss();
                return;
            case 1:
                String userId = AppUtils2.getUserId();
                // A missing token is sent as an empty string, while userId is concatenated as
                // returned, so a null would appear as the text null.
                String token = MMKV.defaultMMKV().decodeString("token");
                rechargeDialog.startActivity(new Intent(rechargeDialog.binding.getRoot().getContext(), WebActivity.class).putExtra("title", "分享").putExtra("link", "https://app.sharesite.example/share/index.html#/?token=" + (token != null ? token : "") + "&userId=" + userId + "&versionCode=" + AppConstants.versionCode + "&AppName=0"));
                return;
            case 2:
                // The dialog stays open here; RechargeCallback dismisses it only after it starts
                // loading the ad.
                ApiClient.getInstance().subscribeMode1(ApiService.service.getAdvertisingWatchStatus(), new RechargeCallback(rechargeDialog, 0));
                return;
            default:
                rechargeDialog.dismiss();
                return;
        }
    }
}
