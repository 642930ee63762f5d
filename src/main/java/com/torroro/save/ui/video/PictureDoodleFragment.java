/*
 * Shows a picked picture with a drawing surface over it, a colour picker and an export button.
 * onCreateView checks the required children and builds the binding. onViewCreated hands that
 * binding to the hosting PictureDoodleActivity, loads the activity's imageSource into the photo
 * view, and routes colour choices and export clicks to handlers built with the activity rather
 * than this fragment. The fragment must therefore be hosted by a PictureDoodleActivity, or the
 * cast throws ClassCastException.
 */
package com.torroro.save.ui.video;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.torroro.save.model.util.doodle.DoodleView;
import com.jakewharton.rxbinding4.view.RxView;
import com.skydoves.colorpickerview.ColorPickerView;

import app.ui.handler.DoodleColorListener;
import app.ui.handler.DoodleSaveConsumer;

import com.bumptech.glide.Glide;
import com.torroro.save.ui.clip.PictureDoodleActivity;

import java.util.concurrent.TimeUnit;

import util.AppUtils2;

import app.binding.PictureDoodleBinding;

public class PictureDoodleFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that span.
     */
    public PictureDoodleBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_picture_doodle, container, false);
        // look up each required child view; the first missing one is reported
        int missingId = R.id.picture_doodle_bt_export;
        AppCompatButton exportButton = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.picture_doodle_bt_export);
        // missingId is moved forward before each nested lookup, so a failed lookup leaves it
        // naming that view.
        if (exportButton != null) {
            missingId = R.id.picture_doodle_cl_doodle;
            ConstraintLayout doodleLayout = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.picture_doodle_cl_doodle);
            if (doodleLayout != null) {
                missingId = R.id.picture_doodle_color_picker;
                ColorPickerView colorPicker = (ColorPickerView) AppUtils2.findChildViewById(view, R.id.picture_doodle_color_picker);
                if (colorPicker != null) {
                    missingId = R.id.picture_doodle_doodle;
                    DoodleView doodleView = (DoodleView) AppUtils2.findChildViewById(view, R.id.picture_doodle_doodle);
                    if (doodleView != null) {
                        missingId = R.id.picture_doodle_img_photo;
                        AppCompatImageView photoImage = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.picture_doodle_img_photo);
                        if (photoImage != null) {
                            // The root is cast before the title is checked, so a root that is not
                            // a ConstraintLayout throws ClassCastException even when the title is
                            // also absent.
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = R.id.picture_doodle_tv_title;
                            AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.picture_doodle_tv_title);
                            // The title only has to exist; the binding does not keep it.
                            if (titleText != null) {
                                binding = new PictureDoodleBinding(root, exportButton, doodleLayout, colorPicker,
                                        doodleView, photoImage);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names the full resource name of the first
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views so the fragment, which can outlive its view, stops holding them.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // the picked picture, under the doodle
        PictureDoodleActivity activity = (PictureDoodleActivity) requireActivity();
        // The activity receives the binding so that it shares these views; the colour and save
        // handlers below are given the activity.
        activity.binding = binding;
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops along
        // with it.
        Glide.with(this).load(activity.imageSource).into(binding.photoImage);

        // 涂鸦画板置于顶层并使用半透明像素格式
        binding.doodleView.setZOrderOnTop(true);
        // setZOrderOnTop draws the surface above the window, and so above the photo; the
        // translucent format lets unpainted pixels show the photo through.
        binding.doodleView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // 监听颜色选择事件
        binding.colorPicker.setColorListener(new DoodleColorListener(activity));

        // 监听导出点击事件
        RxView.clicks(binding.saveButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DoodleSaveConsumer(activity, 0))
                .isDisposed();
    }
}
