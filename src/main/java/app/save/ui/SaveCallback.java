/*
 * Handles the storage-permission result and the HTTP replies for downloading a pasted link on the
 * save screen. When permission is granted, it strips whitespace from the link, disables saving,
 * shows loading and sends one of two download requests, passing a new SaveCallback of kind 2 or 1
 * as the reply handler. That handler restores the button and loading state and posts the reply to
 * a view-model field chosen by kind. The permission side runs on the kind 0 instance created by
 * SaveConsumer.
 */
package app.save.ui;

import android.text.TextUtils;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.save.SaveFragment;

import config.AppConstants;

import java.util.regex.Pattern;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torroro.save.model.bean.HttpBeanBanner;

import java.util.List;

import request.RequestParams;

import util.AppUtils2;

import viewmodel.AuthViewModel;

public final class SaveCallback implements PermissionUtils.SimpleCallback, HttpCallback {

    public final int kind;

    public final SaveFragment fragment;

    public SaveCallback(SaveFragment saveFragment, int kind) {
        this.kind = kind;
        this.fragment = saveFragment;
    }

    @Override // PermissionUtils.SimpleCallback
    public final void onDenied() {
        // No request is sent; the toast only asks the user to grant storage permission by hand.
        AppUtils2.showToast(this.fragment.binding.root.getContext(), "写入外部存储权限被拒绝，请手动打开该权限");
    }

    @Override // PermissionUtils.SimpleCallback
    public final void onGranted() {
        SaveFragment saveFragment = this.fragment;
        // TextUtils.isEmpty is true for both null and "", so either case stops here with a prompt
        // to paste a link.
        if (TextUtils.isEmpty(saveFragment.link)) {
            AppUtils2.showToast(saveFragment.binding.root.getContext(), "请粘贴链接");
            return;
        }
        String link = Pattern.compile("\\s*|\t|\r|\n").matcher(saveFragment.link).replaceAll("");
        // Links to the OSS bucket go to their own endpoint without device details
        if (link.contains("oss-cn-zhangjiakou")) {
            AuthViewModel viewModel = saveFragment.viewModel;
            viewModel.downloadUrl = link;
            // saveEnabled goes FALSE here and back to TRUE in onFailure and in the kind 1 and kind
            // 2 branches of onSuccess, so saving stays off only while a request is pending.
            viewModel.saveEnabled.setValue(Boolean.FALSE);
            saveFragment.viewModel.loadingVisible.setValue(Boolean.TRUE);
            RequestParams params = RequestParams.create();
            params.put(link, "url");
            // Kind 2 sends this reply to the default branch of onSuccess, which posts it to
            // ossResult.
            ApiClient.getInstance().subscribeMode1(ApiService.download.downloadWallpaper(params.build()), new SaveCallback(saveFragment, 2));
            return;
        }
        AuthViewModel viewModel = saveFragment.viewModel;
        viewModel.downloadUrl = link;
        viewModel.saveEnabled.setValue(Boolean.FALSE);
        saveFragment.viewModel.loadingVisible.setValue(Boolean.TRUE);
        RequestParams params = RequestParams.create();
        params.put(link, "url");
        // Unlike the OSS branch, this request also carries the device brand, app version code and
        // Android version name.
        params.put(AppConstants.brand, "brand");
        params.put(AppConstants.versionCode, "versions");
        params.put(AppConstants.androidVersionName, "androidVersionName");
        // Kind 1 sends this reply to linkResult in onSuccess.
        ApiClient.getInstance().subscribeMode1(ApiService.download.downloadFileOne(params.build()), new SaveCallback(saveFragment, 1));
    }

    @Override // api.HttpCallback
    public final void onFailure(HttpBean httpBean) {
        SaveFragment saveFragment = this.fragment;
        // Both branches do the same thing: re-enable saving, hide loading and show the server's
        // message, whatever the kind.
        switch (this.kind) {
            case 1:
                saveFragment.viewModel.saveEnabled.setValue(Boolean.TRUE);
                saveFragment.viewModel.loadingVisible.setValue(Boolean.FALSE);
                AppUtils2.showToast(saveFragment.binding.root.getContext(), httpBean.getMessage());
                return;
            default:
                saveFragment.viewModel.saveEnabled.setValue(Boolean.TRUE);
                saveFragment.viewModel.loadingVisible.setValue(Boolean.FALSE);
                AppUtils2.showToast(saveFragment.binding.root.getContext(), httpBean.getMessage());
                return;
        }
    }

    @Override // api.HttpCallback
    public final void onSuccess(HttpBean httpBean) {
        SaveFragment saveFragment = this.fragment;
        // Kind 3 leaves the button and loading state untouched; kind 1 and the default branch
        // restore them before publishing the reply.
        switch (this.kind) {
            case 3:
                // Kind 3: the banners of /us/slideshow/page/1.
                saveFragment.viewModel.banners.setValue(new Gson().fromJson(httpBean.getDataJson(), new TypeToken<List<HttpBeanBanner>>() {
                }.getType()));
                return;
            case 1:
                saveFragment.viewModel.saveEnabled.setValue(Boolean.TRUE);
                saveFragment.viewModel.loadingVisible.setValue(Boolean.FALSE);
                saveFragment.viewModel.linkResult.setValue(httpBean);
                return;
            // The OSS request (kind 2), and any kind not matched above, end here.
            default:
                saveFragment.viewModel.saveEnabled.setValue(Boolean.TRUE);
                saveFragment.viewModel.loadingVisible.setValue(Boolean.FALSE);
                saveFragment.viewModel.ossResult.setValue(httpBean);
                return;
        }
    }
}
