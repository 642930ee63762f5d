/*
 * Serves as one listener for a rewarded-video ad, for HTTP results and for user-info results,
 * writing into LiveData on activity.viewModel or showing toasts and dialogs on the activity. The
 * type given at construction affects only onSuccess and onFailure. Type 1 ends a pending request
 * and publishes its result, type 3 publishes a popup, and any other value starts the carousel
 * ticker. The ad callbacks ignore type.
 */
package com.torroro.save.ui.main;

import androidx.appcompat.app.AlertDialog;

import account.UserInfoCallback;
import app.adapter.BindConsumer;
import app.ui.handler.DismissClickListener;
import com.google.gson.Gson;
import util.AppUtils2;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanPopup;
import com.torroro.save.model.bean.HttpBeanUserInfo;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import api.HttpCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * MainAdListener：激励视频广告回调及网络请求回调，按 type 区分处理
 */
public final class MainAdListener implements RewardVideoADListener, HttpCallback, UserInfoCallback {
    public final MainActivity activity;
    public final int type;

    public MainAdListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onADLoad() {
        // The load callback ends the wait, so the loading flag is cleared before the show checks,
        // whichever way they go.
        activity.viewModel.loadingVisible.setValue(Boolean.FALSE);
        if (!activity.rewardVideoAD.hasShown()) {
            // 判断广告是否已经过期
            if (activity.rewardVideoAD.isValid()) {
                // 展示广告
                activity.rewardVideoAD.showAD();
            } else {
                // 如果广告过期，则提示过期不做任何操作
                AppUtils2.showToast(activity, "激励视频广告已过期，请再次请求广告后进行广告展示！");
            }
        } else {
            // 如果广告已经播放过，则提示不做任何操作
            AppUtils2.showToast(activity, "此条广告已经展示过，请再次请求广告后进行广告展示！");
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onReward(Map map) {
        // A toast and a dialog both announce the reward; the dialog's only button is given a
        // DismissClickListener.
        AppUtils2.showToast(activity, "奖励已发放");
        new AlertDialog.Builder(activity).setTitle("奖励已发放")
                .setMessage("获取奖励成功，请前往 我的-分享有礼 页面查看")
                .setPositiveButton("确认", new DismissClickListener(5))
                .create()
                .show();
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void showToast(String message) {
        // Uses the context of the activity's root view, so the activity's binding must already be
        // inflated when this is called.
        AppUtils2.showToast(activity.binding.getRoot().getContext(), message);
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onError(AdError adError) {
        // An ad error also clears the loading flag, so the wait indicator does not stay up.
        activity.viewModel.loadingVisible.setValue(Boolean.FALSE);
        AppUtils2.showToast(activity, "激励广告错误：" + adError.getErrorMsg());
    }

    @Override
    public void onUserInfo(HttpBeanUserInfo userInfo, HttpBeanAccountInfo account) {
        // LiveData.setValue must run on the main thread, so user info has to be delivered there.
        // User info is set before account info.
        activity.viewModel.userInfo.setValue(userInfo);
        activity.viewModel.accountInfo.setValue(account);
    }

    @Override
    public void onSuccess(HttpBean httpBean) {
        switch (type) {
            case 1:
                // Type 1 clears both the loading and pending flags before publishing the result.
                // setValue notifies observers at once, so observers of requestResult already see
                // both flags off.
                activity.viewModel.loadingVisible.setValue(Boolean.FALSE);
                activity.viewModel.requestPending.setValue(Boolean.FALSE);
                activity.viewModel.requestResult.setValue(httpBean);
                break;
            case 3:
                // An empty data string leaves popup untouched, so no popup dialog is requested.
                if (!"".equals(httpBean.getDataJson())) {
                    Gson jsonPopupParser = new Gson();
                    HttpBeanPopup httpBeanPopup =
                            jsonPopupParser.fromJson(httpBean.getDataJson(),
                                    HttpBeanPopup.class
                            );
                    activity.viewModel.popup.setValue(httpBeanPopup);
                }
                break;
            default:
                Gson jsonParserCarousel = new Gson();
                // activity.carouselListType gives Gson the list's element type; each tick hands
                // the resulting list to BindConsumer.
                List carouselList = (List) jsonParserCarousel.fromJson(
                        httpBean.getDataJson(),
                        activity.carouselListType
                );
                // The interval starts at 0 and fires every 3000 ms until the view model is cleared:
                // a recreated screen keeps its one ticker, a finished one stops it. An empty list does
                // not start it at all.
                if (carouselList.size() > 0) {
                    // 每 3 秒在主线程推送一次轮播数据
                    Observable.interval(0L, 3000L, TimeUnit.MILLISECONDS)
                            .takeUntil(activity.viewModel.cleared)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BindConsumer(activity.viewModel, carouselList, 1))
                            .isDisposed();
                }
        }
    }

    @Override
    public void onFailure(HttpBean httpBean) {
        switch (type) {
            // Type 1 has no break: it clears the loading flag and then falls through to the toast
            // that every type shows.
            case 1:
                activity.viewModel.loadingVisible.setValue(Boolean.FALSE);
            case 2:
            case 4:
            default:
                AppUtils2.showToast(activity.binding.getRoot().getContext(), httpBean.getMessage());
                break;
        }
    }
}
