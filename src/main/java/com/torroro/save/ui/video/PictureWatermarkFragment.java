package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;

import videoedit.WatermarkClickConsumer;
import videoedit.WatermarkStateObserver;

import viewmodel.DownloadViewModel;

import java.util.concurrent.TimeUnit;

import k1.a_2;

import bindings.PictureWatermarkBinding;

import watermark.WatermarkConfig;

/**
 * Watermark editor for a picture, sharing the activity-scoped DownloadViewModel with the other
 * edit screens.
 */
public class PictureWatermarkFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    public DownloadViewModel viewModel;

    public PictureWatermarkBinding binding;

    /**
     * watermarkConfig and watermarkText are set elsewhere and stay null until then.
     */
    public WatermarkConfig watermarkConfig;

    public String watermarkText;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_picture_watermark, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.picture_watermark_bt_clean;
        // Nine views are required; missingId always names the one being looked up, so a failed
        // lookup reports the right ID.
        AppCompatButton cleanButton = (AppCompatButton) a_2.D(view, R.id.picture_watermark_bt_clean);
        if (cleanButton != null) {
            missingId = R.id.picture_watermark_bt_export;
            AppCompatButton exportButton = (AppCompatButton) a_2.D(view, R.id.picture_watermark_bt_export);
            if (exportButton != null) {
                missingId = R.id.picture_watermark_bt_preview;
                AppCompatButton previewButton = (AppCompatButton) a_2.D(view, R.id.picture_watermark_bt_preview);
                if (previewButton != null) {
                    missingId = R.id.picture_watermark_et_text;
                    AppCompatEditText textEdit = (AppCompatEditText) a_2.D(view, R.id.picture_watermark_et_text);
                    if (textEdit != null) {
                        missingId = R.id.picture_watermark_et_transparency;
                        AppCompatEditText transparencyEdit = (AppCompatEditText) a_2.D(view,
                                R.id.picture_watermark_et_transparency);
                        if (transparencyEdit != null) {
                            missingId = R.id.picture_watermark_img_photo;
                            AppCompatImageView photoImage = (AppCompatImageView) a_2.D(view,
                                    R.id.picture_watermark_img_photo);
                            if (photoImage != null) {
                                missingId = R.id.picture_watermark_switch_entire;
                                SwitchCompat entireSwitch = (SwitchCompat) a_2.D(view,
                                        R.id.picture_watermark_switch_entire);
                                if (entireSwitch != null) {
                                    missingId = R.id.picture_watermark_tv_entire;
                                    // The two text views are only checked for presence; the
                                    // binding does not keep them.
                                    if ((AppCompatTextView) a_2.D(view, R.id.picture_watermark_tv_entire) != null) {
                                        missingId = R.id.picture_watermark_tv_title;
                                        if ((AppCompatTextView) a_2.D(view, R.id.picture_watermark_tv_title) != null) {
                                            // The layout root must be a NestedScrollView, or this
                                            // cast fails.
                                            NestedScrollView root = (NestedScrollView) view;
                                            binding = new PictureWatermarkBinding(root, cleanButton, exportButton,
                                                    previewButton, textEdit, transparencyEdit, photoImage, entireSwitch);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the message carries the resource name
        // rather than the bare integer ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = (DownloadViewModel) new z0_2(
                requireActivity()
        ).d(DownloadViewModel.class);
        // Bound to the view lifecycle, so state updates stop before binding is cleared.
        viewModel.state.e(
                getViewLifecycleOwner(), new WatermarkStateObserver(this)
        );

        // 监听清除点击事件
        RxView.clicks(binding.pictureWatermarkBtClean)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkClickConsumer(this, 0))
                .isDisposed();

        // 监听预览点击事件
        RxView.clicks(binding.pictureWatermarkBtPreview)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkClickConsumer(this, 1))
                .isDisposed();

        // 监听导出点击事件
        RxView.clicks(binding.pictureWatermarkBtExport)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkClickConsumer(this, 2))
                .isDisposed();
    }
}
