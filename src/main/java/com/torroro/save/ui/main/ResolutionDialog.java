package com.torroro.save.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeDownloadAdapter;
import api.ApiClient;
import api.ApiService;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanDownloadRealDataAll;
import com.jakewharton.rxbinding4.view.RxView;
import base.BaseDialogFragment;
import callback.CallbackWrapper;
import config.AppConstants;
import databinding.DialogResolutionBinding;
import com.google.gson.Gson;
import request.RequestParams;
import util.AppUtils2;
import viewmodel.AuthViewModel;

import java.util.concurrent.TimeUnit;

/**
 * Shows download options parsed from a server response and starts the chosen download.
 */
public final class ResolutionDialog extends BaseDialogFragment implements ResolutionMarker {
    /**
     * Null between onDestroyView and the next onCreateView.
     */
    public DialogResolutionBinding binding;
    public HttpBean httpBean;
    public AuthViewModel viewModel;

    public HttpBeanDownloadRealData selectedItem;

    public String title;
    public MainCallback activity;

    /** The system re-creates a shown dialog through this constructor; onCreate reads its state back. */
    public ResolutionDialog() {
    }

    public ResolutionDialog(String str, HttpBean httpBean, MainActivity mainActivity) {
        this.title = str;
        this.httpBean = httpBean;
        this.activity = mainActivity;
        Bundle args = new Bundle();
        args.putString("title", str);
        args.putString("httpBean", new Gson().toJson(httpBean));
        setArguments(args);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.title = requireArguments().getString("title");
        this.httpBean = new Gson().fromJson(requireArguments().getString("httpBean"), HttpBean.class);
        this.activity = (MainActivity) requireActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_resolution, viewGroup, false);
        int i = R.id.resolution_bt_audio;
        AppCompatButton appCompatButton = (AppCompatButton) AppUtils2.findChildViewById(inflate, R.id.resolution_bt_audio);
        if (appCompatButton != null) {
            i = R.id.resolution_bt_buy_traffic;
            AppCompatButton appCompatButton2 = (AppCompatButton) AppUtils2.findChildViewById(inflate, R.id.resolution_bt_buy_traffic);
            if (appCompatButton2 != null) {
                i = R.id.resolution_bt_cancel;
                AppCompatButton appCompatButton3 = (AppCompatButton) AppUtils2.findChildViewById(inflate, R.id.resolution_bt_cancel);
                if (appCompatButton3 != null) {
                    i = R.id.resolution_bt_subtitle;
                    AppCompatButton appCompatButton4 = (AppCompatButton) AppUtils2.findChildViewById(inflate, R.id.resolution_bt_subtitle);
                    if (appCompatButton4 != null) {
                        i = R.id.resolution_recycler_resolution;
                        RecyclerView recyclerView = (RecyclerView) AppUtils2.findChildViewById(inflate, R.id.resolution_recycler_resolution);
                        if (recyclerView != null) {
                            i = R.id.resolution_tv_msg;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.resolution_tv_msg);
                            if (appCompatTextView != null) {
                                i = R.id.resolution_tv_title;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.resolution_tv_title);
                                if (appCompatTextView2 != null) {
                                    this.binding = new DialogResolutionBinding((ConstraintLayout) inflate, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, recyclerView, appCompatTextView, appCompatTextView2);
                                    return this.binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // The view model is scoped to the host activity so the loading flag is shared with it.
        this.viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        Gson jsonParser = new Gson();
        HttpBean httpBean = this.httpBean;
        // The response data is parsed once here and handed to the adapter and the click handlers.
        HttpBeanDownloadRealDataAll httpBeanDownloadRealDataAll = (HttpBeanDownloadRealDataAll) jsonParser.fromJson(httpBean.getDataJson(), HttpBeanDownloadRealDataAll.class);
        MultiTypeDownloadAdapter multiTypeDownloadAdapter = new MultiTypeDownloadAdapter(httpBean.getDownloadCode(), httpBeanDownloadRealDataAll.getVideo(), httpBeanDownloadRealDataAll.getAudio(), this);
        ((AppCompatTextView) this.binding.tvMsg).setText(httpBean.getMessage());
        ((RecyclerView) this.binding.recyclerResolution).setLayoutManager(new LinearLayoutManager(this.binding.getRoot().getContext(), 1, false));
        ((RecyclerView) this.binding.recyclerResolution).setAdapter(multiTypeDownloadAdapter);
        // The buy-traffic button appears only for download code "4".
        if ("4".equals(httpBean.getDownloadCode())) {
            ((AppCompatButton) this.binding.btnBuyTraffic).setVisibility(0);
        } else {
            ((AppCompatButton) this.binding.btnBuyTraffic).setVisibility(8);
        }
        // Audio and subtitle buttons are hidden when their lists are null or empty, which keeps
        // the first-element read in DownloadClickConsumer in range.
        if (httpBeanDownloadRealDataAll.getAudio() == null || httpBeanDownloadRealDataAll.getAudio().size() <= 0) {
            ((AppCompatButton) this.binding.btnAudio).setVisibility(8);
        } else {
            ((AppCompatButton) this.binding.btnAudio).setVisibility(0);
        }
        if (httpBeanDownloadRealDataAll.getSub_list() == null || httpBeanDownloadRealDataAll.getSub_list().size() <= 0) {
            ((AppCompatButton) this.binding.btnSubtitle).setVisibility(8);
        } else {
            ((AppCompatButton) this.binding.btnSubtitle).setVisibility(0);
        }
        // Every button ignores repeat clicks within one second.
        RxView.clicks((AppCompatButton) this.binding.btnBuyTraffic).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ResolutionClickConsumer(this, 0)).isDisposed();
        RxView.clicks((AppCompatButton) this.binding.btnAudio).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DownloadClickConsumer(this, httpBeanDownloadRealDataAll, 0)).isDisposed();
        RxView.clicks((AppCompatButton) this.binding.btnSubtitle).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DownloadClickConsumer(this, httpBeanDownloadRealDataAll, 1)).isDisposed();
        RxView.clicks((AppCompatButton) this.binding.btnCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ResolutionClickConsumer(this, 1)).isDisposed();
    }

    /**
     * Requests a download for url str with resolution str2, format str3 and subtitle type str4;
     * any of the last three may be null.
     */
    public final void requestDownload(String str, String str2, String str3, String str4) {
        // Loading is set before the request, and the callback is expected to clear it.
        this.viewModel.loadingVisible.setValue(Boolean.TRUE);
        // Combine resolution and format when both are given, otherwise fall back to the format
        if (str2 != null && str3 != null) {
            // Both given: "1080p" and "mp4" become "1080p+mp4".
            str2 = str2 + "+" + str3;
        } else if (str2 == null) {
            // With only a format, the format is sent as the resolution; if both are null, so is
            // the resolution.
            str2 = str3;
        }
        RequestParams m = RequestParams.create();
        m.put(str, "url");
        m.put(str2, "resolution");
        m.put(str4, "subtitleType");
        m.put(AppConstants.brand, "brand");
        m.put(AppConstants.versionCode, "versions");
        m.put(AppConstants.androidVersionName, "androidVersionName");
        // CallbackWrapper id 7 selects the handler for this download reply.
        ApiClient.getInstance().subscribeMode1(ApiService.download.downloadFileTwo(m.build()), new CallbackWrapper(this, 7));
    }
}
