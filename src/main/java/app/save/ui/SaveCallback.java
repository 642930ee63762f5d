package app.save.ui;

import android.text.TextUtils;

import androidx.appcompat.app.z0_2;
import androidx.core.widget.NestedScrollView;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.save.SaveFragment;

import constants.AppConstants;

import java.util.regex.Pattern;

import task.ResultCallback;

import util.AppUtils2;

import viewmodel.AuthViewModel;

/**
 * Kind 0 is the permission callback; kind 1 handles general link parsing and kind 2 handles OSS
 * link parsing.
 */
public final class SaveCallback implements ResultCallback, HttpCallback {

    public final int kind;

    public final SaveFragment fragment;

    public SaveCallback(SaveFragment saveFragment, int i) {
        this.kind = i;
        this.fragment = saveFragment;
    }

    @Override // task.ResultCallback
    public final void onDenied() {
        AppUtils2.showToast(((NestedScrollView) this.fragment.binding.root).getContext(), "写入外部存储权限被拒绝，请手动打开该权限");
    }

    @Override // task.ResultCallback
    public final void onGranted() {
        SaveFragment saveFragment = this.fragment;
        // An empty or null link shows a prompt and sends no request.
        if (TextUtils.isEmpty(saveFragment.link)) {
            AppUtils2.showToast(((NestedScrollView) saveFragment.binding.root).getContext(), "请粘贴链接");
            return;
        }
        // Because "\\s*" can match empty, every whitespace run is removed, including spaces inside
        // the link; for example "a b\n" becomes "ab".
        String allString = Pattern.compile("\\s*|\t|\r|\n").matcher(saveFragment.link).replaceAll("");
        // Links to the OSS bucket go to their own endpoint without device details
        if (allString.contains("oss-cn-zhangjiakou")) {
            AuthViewModel viewModel = saveFragment.viewModel;
            viewModel.url = allString;
            // The save button is disabled and the loader shown until onSuccess or onError turns
            // them back.
            viewModel.saveEnabled.g(Boolean.FALSE);
            saveFragment.viewModel.loading.g(Boolean.TRUE);
            z0_2 params = z0_2.m();
            params.a(allString, "url");
            // Kind 2 sends the reply to ossResult; the other branch uses kind 1 and linkResult.
            ApiClient.getInstance().request(ApiService.service.parseOssLink(params.v()), new SaveCallback(saveFragment, 2));
            return;
        }
        AuthViewModel viewModel = saveFragment.viewModel;
        viewModel.url = allString;
        viewModel.saveEnabled.g(Boolean.FALSE);
        saveFragment.viewModel.loading.g(Boolean.TRUE);
        z0_2 params = z0_2.m();
        params.a(allString, "url");
        params.a(AppConstants.brand, "brand");
        params.a(AppConstants.versions, "versions");
        params.a(AppConstants.androidVersionName, "androidVersionName");
        // The general endpoint also gets brand and version details alongside the link.
        ApiClient.getInstance().request(ApiService.service.parseLink(params.v()), new SaveCallback(saveFragment, 1));
    }

    @Override // api.HttpCallback
    public final void onError(HttpBean httpBean) {
        SaveFragment saveFragment = this.fragment;
        switch (this.kind) {
            case 1:
                // Both kinds restore the button and hide the loader before showing the server
                // message, so a failure never leaves the screen locked.
                saveFragment.viewModel.saveEnabled.g(Boolean.TRUE);
                saveFragment.viewModel.loading.g(Boolean.FALSE);
                AppUtils2.showToast(((NestedScrollView) saveFragment.binding.root).getContext(), httpBean.getMessage());
                return;
            default:
                saveFragment.viewModel.saveEnabled.g(Boolean.TRUE);
                saveFragment.viewModel.loading.g(Boolean.FALSE);
                AppUtils2.showToast(((NestedScrollView) saveFragment.binding.root).getContext(), httpBean.getMessage());
                return;
        }
    }

    @Override // api.HttpCallback
    public final void onSuccess(HttpBean httpBean) {
        SaveFragment saveFragment = this.fragment;
        switch (this.kind) {
            case 1:
                // Kind 1 publishes to linkResult and any other kind to ossResult, matching the
                // request that created this callback.
                saveFragment.viewModel.saveEnabled.g(Boolean.TRUE);
                saveFragment.viewModel.loading.g(Boolean.FALSE);
                saveFragment.viewModel.linkResult.g(httpBean);
                return;
            default:
                saveFragment.viewModel.saveEnabled.g(Boolean.TRUE);
                saveFragment.viewModel.loading.g(Boolean.FALSE);
                saveFragment.viewModel.ossResult.g(httpBean);
                return;
        }
    }
}
