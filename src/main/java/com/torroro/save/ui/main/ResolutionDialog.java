/*
 * Shows the download options for one URL: a list of video and audio entries plus buttons for
 * audio, subtitles, buying traffic and cancel. The server reply arrives as an HttpBean. In
 * onViewCreated, its data JSON is decoded into video, audio and subtitle lists that fill the
 * adapter and decide which buttons appear. The URL and the bean, the latter stored as JSON, are
 * copied into the fragment arguments so onCreate can rebuild them after re-creation. Clicks go
 * through throttled streams to ResolutionClickConsumer and DownloadClickConsumer. requestDownload
 * raises the loading flag of the activity-scoped AuthViewModel before sending the download
 * request.
 */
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

public final class ResolutionDialog extends BaseDialogFragment implements ResolutionMarker {
    public DialogResolutionBinding binding;
    /**
     * Holds the server reply; its download code decides both the buy-traffic visibility and the
     * audio button's action.
     */
    public HttpBean httpBean;
    /**
     * Set only in onViewCreated, so requestDownload must not run before the view is created.
     */
    public AuthViewModel viewModel;

    public HttpBeanDownloadRealData selectedItem;

    public String url;
    public MainCallback activity;

    /** The system re-creates a shown dialog through this constructor; onCreate reads its state back. */
    public ResolutionDialog() {
    }

    /**
     * Besides setting the fields, stores url under the title key and the bean as JSON so the
     * no-argument constructor path can restore them.
     */
    public ResolutionDialog(String url, HttpBean httpBean, MainActivity mainActivity) {
        this.url = url;
        this.httpBean = httpBean;
        this.activity = mainActivity;
        Bundle args = new Bundle();
        args.putString("title", url);
        args.putString("httpBean", new Gson().toJson(httpBean));
        setArguments(args);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.url = requireArguments().getString("title");
        // The bean comes back as a new object parsed from JSON, not the instance given to the
        // constructor.
        this.httpBean = new Gson().fromJson(requireArguments().getString("httpBean"), HttpBean.class);
        // The cast throws ClassCastException when any activity other than MainActivity hosts the
        // dialog.
        this.activity = (MainActivity) requireActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_resolution, viewGroup, false);
        // missingId is advanced before each lookup so the exception names the first view not
        // found, e.g. resolution_bt_cancel when the first two buttons exist.
        int missingId = R.id.resolution_bt_audio;
        AppCompatButton audioButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.resolution_bt_audio);
        if (audioButton != null) {
            missingId = R.id.resolution_bt_buy_traffic;
            AppCompatButton buyTrafficButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.resolution_bt_buy_traffic);
            if (buyTrafficButton != null) {
                missingId = R.id.resolution_bt_cancel;
                AppCompatButton cancelButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.resolution_bt_cancel);
                if (cancelButton != null) {
                    missingId = R.id.resolution_bt_subtitle;
                    AppCompatButton subtitleButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.resolution_bt_subtitle);
                    if (subtitleButton != null) {
                        missingId = R.id.resolution_recycler_resolution;
                        RecyclerView recyclerView = (RecyclerView) AppUtils2.findChildViewById(view, R.id.resolution_recycler_resolution);
                        if (recyclerView != null) {
                            missingId = R.id.resolution_tv_msg;
                            AppCompatTextView messageText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.resolution_tv_msg);
                            if (messageText != null) {
                                missingId = R.id.resolution_tv_title;
                                AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.resolution_tv_title);
                                if (titleText != null) {
                                    this.binding = new DialogResolutionBinding((ConstraintLayout) view, audioButton, buyTrafficButton, cancelButton, subtitleButton, recyclerView, messageText, titleText);
                                    return this.binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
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
        // Scoped to the activity, so the loading flag set here is shared with anything else
        // obtaining AuthViewModel from the same activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        Gson jsonParser = new Gson();
        HttpBean httpBean = this.httpBean;
        HttpBeanDownloadRealDataAll httpBeanDownloadRealDataAll = jsonParser.fromJson(httpBean.getDataJson(), HttpBeanDownloadRealDataAll.class);
        MultiTypeDownloadAdapter multiTypeDownloadAdapter = new MultiTypeDownloadAdapter(httpBean.getDownloadCode(), httpBeanDownloadRealDataAll.getVideo(), httpBeanDownloadRealDataAll.getAudio(), this);
        this.binding.tvMsg.setText(httpBean.getMessage());
        this.binding.recyclerResolution.setLayoutManager(new LinearLayoutManager(this.binding.getRoot().getContext(), RecyclerView.VERTICAL, false));
        this.binding.recyclerResolution.setAdapter(multiTypeDownloadAdapter);
        // Only download code 4 shows the buy-traffic button; every other code, including null,
        // hides it.
        if ("4".equals(httpBean.getDownloadCode())) {
            this.binding.btnBuyTraffic.setVisibility(View.VISIBLE);
        } else {
            this.binding.btnBuyTraffic.setVisibility(View.GONE);
        }
        // Hiding the button for a null or empty audio list is what lets DownloadClickConsumer read
        // the first audio entry without a bounds check.
        if (httpBeanDownloadRealDataAll.getAudio() == null || httpBeanDownloadRealDataAll.getAudio().size() <= 0) {
            this.binding.btnAudio.setVisibility(View.GONE);
        } else {
            this.binding.btnAudio.setVisibility(View.VISIBLE);
        }
        // Same rule for subtitles: the button appears only when at least one subtitle entry
        // exists.
        if (httpBeanDownloadRealDataAll.getSub_list() == null || httpBeanDownloadRealDataAll.getSub_list().size() <= 0) {
            this.binding.btnSubtitle.setVisibility(View.GONE);
        } else {
            this.binding.btnSubtitle.setVisibility(View.VISIBLE);
        }
        // Each button lets one click through per second, and the consumer id picks the action: 0
        // for buy traffic and audio, 1 for subtitles and cancel.
        RxView.clicks(this.binding.btnBuyTraffic).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ResolutionClickConsumer(this, 0)).isDisposed();
        RxView.clicks(this.binding.btnAudio).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DownloadClickConsumer(this, httpBeanDownloadRealDataAll, 0)).isDisposed();
        RxView.clicks(this.binding.btnSubtitle).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DownloadClickConsumer(this, httpBeanDownloadRealDataAll, 1)).isDisposed();
        RxView.clicks(this.binding.btnCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ResolutionClickConsumer(this, 1)).isDisposed();
    }

    /**
     * Requests a download of url with the given resolution, format and subtitle type;
     * any of the last three may be null.
     */
    public final void requestDownload(String url, String resolution, String format, String subtitleType) {
        this.viewModel.loadingVisible.setValue(Boolean.TRUE);
        // Combine resolution and format when both are given, otherwise fall back to the format
        if (resolution != null && format != null) {
            // For example, resolution 1080p with format mp4 gives 1080p+mp4, and a null resolution
            // with format m4a gives m4a. A resolution with a null format stays as it is, and two
            // nulls leave null.
            resolution = resolution + "+" + format;
        } else if (resolution == null) {
            resolution = format;
        }
        // The request carries the URL, the combined resolution, the subtitle type and three app
        // constants for brand, version code and Android version name.
        RequestParams params = RequestParams.create();
        params.put(url, "url");
        params.put(resolution, "resolution");
        params.put(subtitleType, "subtitleType");
        params.put(AppConstants.brand, "brand");
        params.put(AppConstants.versionCode, "versions");
        params.put(AppConstants.androidVersionName, "androidVersionName");
        ApiClient.getInstance().subscribeMode1(ApiService.download.downloadFileTwo(params.build()), new CallbackWrapper(this, 7));
    }
}
