/*
 * Shows a picked picture with watermark text, a transparency field, a whole-picture switch and a
 * colour swatch, plus clear, preview and export buttons. onCreateView checks the required children
 * and builds the binding. onViewCreated gives that binding to the hosting
 * PictureWatermarkActivity, loads its imageSource into the photo view and routes the four clicks
 * to WatermarkConsumer instances built with the activity. The text, transparency and switch views
 * are only handed over in the binding; nothing in this fragment reads them.
 */
package com.torroro.save.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;

import app.ui.handler.WatermarkConsumer;

import com.bumptech.glide.Glide;
import com.torroro.save.ui.clip.PictureWatermarkActivity;

import java.util.concurrent.TimeUnit;

import util.AppUtils2;

import app.binding.PictureWatermarkBinding;

public class PictureWatermarkFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public PictureWatermarkBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_picture_watermark, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.picture_watermark_bt_clean;
        AppCompatButton cleanButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.picture_watermark_bt_clean);
        // missingId advances before each nested lookup, so a failed lookup leaves it naming that
        // view; for example, a missing transparency field leaves it at
        // picture_watermark_et_transparency.
        if (cleanButton != null) {
            missingId = R.id.picture_watermark_bt_export;
            AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.picture_watermark_bt_export);
            if (exportButton != null) {
                missingId = R.id.picture_watermark_bt_preview;
                AppCompatButton previewButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.picture_watermark_bt_preview);
                if (previewButton != null) {
                    missingId = R.id.picture_watermark_et_text;
                    AppCompatEditText textEdit = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.picture_watermark_et_text);
                    if (textEdit != null) {
                        missingId = R.id.picture_watermark_et_transparency;
                        AppCompatEditText transparencyEdit = (AppCompatEditText) AppUtils2.findChildViewById(view,
                                R.id.picture_watermark_et_transparency);
                        if (transparencyEdit != null) {
                            missingId = R.id.picture_watermark_img_photo;
                            AppCompatImageView photoImage = (AppCompatImageView) AppUtils2.findChildViewById(view,
                                    R.id.picture_watermark_img_photo);
                            if (photoImage != null) {
                                missingId = R.id.picture_watermark_switch_entire;
                                SwitchCompat entireSwitch = (SwitchCompat) AppUtils2.findChildViewById(view,
                                        R.id.picture_watermark_switch_entire);
                                if (entireSwitch != null) {
                                    missingId = R.id.picture_watermark_tv_entire;
                                    // The two text views only have to exist; the binding does not
                                    // keep them.
                                    if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.picture_watermark_tv_entire) != null) {
                                        missingId = R.id.picture_watermark_tv_title;
                                        if ((AppCompatTextView) AppUtils2.findChildViewById(view, R.id.picture_watermark_tv_title) != null) {
                                            // The cast requires the layout root to be a
                                            // NestedScrollView; any other root throws
                                            // ClassCastException.
                                            NestedScrollView root = (NestedScrollView) view;
                                            // the swatch of the watermark colour, clicked to pick it
                                            AppCompatImageView colorImage = root.findViewById(R.id.picture_watermark_img_color);
                                            // The swatch is looked up outside the checked chain,
                                            // so its absence raises no exception here and it goes
                                            // into the binding exactly as findViewById returned
                                            // it.
                                            binding = new PictureWatermarkBinding(root, cleanButton, exportButton,
                                                    previewButton, textEdit, transparencyEdit, photoImage, colorImage, entireSwitch);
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
        // Reached only after a null lookup; the message names the full resource name of the first
        // absent view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views so the fragment does not hold them past onDestroyView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // the picked picture; the actions are the host activity's (WatermarkConsumer 0 colour, 1 clear, 2 preview, 3 save)
        PictureWatermarkActivity activity = (PictureWatermarkActivity) requireActivity();
        // The activity gets the binding before the consumers are built, and the consumers are
        // given the activity rather than the fragment.
        activity.binding = binding;
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(activity.imageSource).into(binding.imageView);
        // Each click stream uses throttleFirst(1000 ms): the first click passes and any others
        // within the next second are dropped, so a quick double tap on export runs consumer 3
        // once.
        RxView.clicks(binding.colorPreview)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkConsumer(activity, 0))
                .isDisposed();

        // 监听清除点击事件
        RxView.clicks(binding.cleanButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkConsumer(activity, 1))
                .isDisposed();

        // 监听预览点击事件
        RxView.clicks(binding.previewButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkConsumer(activity, 2))
                .isDisposed();

        // 监听导出点击事件
        RxView.clicks(binding.saveButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WatermarkConsumer(activity, 3))
                .isDisposed();
    }
}
