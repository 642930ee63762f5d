/*
 * Shows a server-sent popup as one picture with a close button. The popup is stored in the
 * arguments as a Serializable, so a re-created dialog gets it back in onCreate. onViewCreated
 * sizes the picture from the screen width, loads it with Glide and wires throttled clicks to
 * PopupClickConsumer: the picture opens the link, and the close button dismisses.
 */
package com.torroro.save.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;
import app.ui.handler.DialogConfigurer;
import notification.SaveTaskFactory;
import util.AppUtils2;
import viewbinding.ViewBindingHolder;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanPopup;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * PopupDialog：展示图片的弹窗，点击图片跳转外部链接
 */
public final class PopupDialog extends BaseDialogFragment {
    public static final int DEFAULT = 0;
    public ViewBindingHolder binding;
    public HttpBeanPopup popup;

    /** The system re-creates a shown dialog through this constructor; onCreate reads the popup back. */
    public PopupDialog() {
    }

    public PopupDialog(HttpBeanPopup popup) {
        this.popup = popup;
        Bundle args = new Bundle();
        args.putSerializable("popup", popup);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for both constructors, so popup is always taken from the arguments. If the
        // no-argument constructor were used directly, requireArguments would throw here.
        popup = (HttpBeanPopup) requireArguments().getSerializable("popup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.dialog_popup, container, false);
        ConstraintLayout root = (ConstraintLayout) inflatedView;
        int missingId = R.id.popup_ib_close;
        AppCompatImageButton ibClose = (AppCompatImageButton) AppUtils2.findChildViewById(inflatedView, R.id.popup_ib_close);
        if (ibClose != null) {
            missingId = R.id.popup_img_picture;
            AppCompatImageView imgPicture = (AppCompatImageView) AppUtils2.findChildViewById(inflatedView, R.id.popup_img_picture);
            if (imgPicture != null) {
                // The inflated root must be a ConstraintLayout; it is passed in two positions of
                // the holder.
                this.binding = new ViewBindingHolder(root, root, ibClose, imgPicture, 9);
                return binding.getRoot();
            }
        }
        // Reached when either lookup failed; the exception names the first view not found.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        java.util.Optional.ofNullable(getDialog()).ifPresent(new DialogConfigurer(22));

        // 图片宽度为屏幕宽度减去 60dp，高度按 0.71 的宽高比计算
        int pictureWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        // With a 1080 px wide screen at density 3, 60 dp is 180 px, so the width is 900. The
        // height is 900 / 0.71 ≈ 1267.6, which is truncated to 1267.
        int pictureHeight = (int) ((float) pictureWidth / 0.71);
        ConstraintLayout.LayoutParams pictureParams = new ConstraintLayout.LayoutParams(pictureWidth, pictureHeight);
        // These params replace any the layout set on the picture. The picture is centred between
        // the root's sides and sits in a vertical chain from the root's top to the close button,
        // which needs the root's id to be activePopup_root.
        pictureParams.bottomToTop = R.id.popup_ib_close;
        pictureParams.startToStart = R.id.activePopup_root;
        pictureParams.endToEnd = R.id.activePopup_root;
        pictureParams.topToTop = R.id.activePopup_root;
        pictureParams.verticalChainStyle = 2;
        ((AppCompatImageView) binding.pictureView).setLayoutParams(pictureParams);
        AppUtils2.glideWith((AppCompatImageView) binding.pictureView)
                .load(popup.getPictureAddress())
                .into(((AppCompatImageView) binding.pictureView));
        // The filter runs after the throttle, so a click it rejects still opens a 1000 ms window
        // in which later clicks are dropped. Only clicks it accepts reach the link-opening
        // consumer.
        RxView.clicks((AppCompatImageView) binding.pictureView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .filter(new SaveTaskFactory(this, 15))
                .subscribe(new PopupClickConsumer(this, 0))
                .isDisposed();
        RxView.clicks((AppCompatImageButton) binding.closeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new PopupClickConsumer(this, 1))
                .isDisposed();
    }
}
