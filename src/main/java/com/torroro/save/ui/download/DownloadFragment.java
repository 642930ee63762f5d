/*
 * Inflates the download screen, checks that each required child view exists, and wraps them in a
 * DownloadBinding that lives until the view is destroyed. Once the view exists, it sets up the
 * bulletin text switcher and the image banner and subscribes handler objects to the activity-wide
 * AuthViewModel's LiveData. Every Save* handler gets this fragment cast to SaveFragment plus a
 * number, so the screen's reactions run in those handler classes rather than here. onCreateView
 * must run first, because onViewCreated reads the binding it builds.
 */
package com.torroro.save.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import androidx.lifecycle.ViewModelProvider;

import app.save.ui.ChipOutlineProvider;
import app.save.ui.SaveConsumer;
import app.save.ui.SaveMapper;
import app.save.ui.SaveObserver;
import app.save.ui.SaveTitleFactory;
import com.torroro.save.ui.save.SaveFragment;
import util.AppUtils2;
import viewbinding.DownloadBinding;
import viewmodel.AuthViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadFragment extends Fragment {

    public static final int DEFAULT_CHECK_INDEX = 0;

    /**
     * Non-null only between onCreateView and onDestroyView, so handlers must not touch it outside
     * that window.
     */
    public DownloadBinding binding;
    /**
     * Taken from a provider scoped to the activity, so every fragment of the same activity that
     * asks for AuthViewModel gets this same instance.
     */
    public AuthViewModel viewModel;

    public String linkText="";

    public DownloadFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        //逐个查找子View，缺失时抛出异常
        int id;
        // Each lookup first stores its id in id, so a break out of this labelled block skips the
        // return and reaches the throw with the id of the first view that was not found.
        missingId: {
            id = R.id.download_banner_tutorial;
            XBanner downloadBannerTutorial = (XBanner) AppUtils2.findChildViewById(view, R.id.download_banner_tutorial);
            if (downloadBannerTutorial == null) {
                break missingId;
            }
            id = R.id.download_bt_get_material;
            AppCompatButton downloadBtGetMaterial = (AppCompatButton) AppUtils2.findChildViewById(view, R.id.download_bt_get_material);
            if (downloadBtGetMaterial == null) {
                break missingId;
            }
            id = R.id.download_cl_bulletin;
            ConstraintLayout downloadClBulletin = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.download_cl_bulletin);
            if (downloadClBulletin == null) {
                break missingId;
            }
            id = R.id.download_et_link;
            AppCompatEditText downloadEtLink = (AppCompatEditText) AppUtils2.findChildViewById(view, R.id.download_et_link);
            if (downloadEtLink == null) {
                break missingId;
            }
            id = R.id.download_img_volume;
            AppCompatImageView downloadImgVolume = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.download_img_volume);
            if (downloadImgVolume == null) {
                break missingId;
            }
            id = R.id.download_pi_indeterminate;
            LinearProgressIndicator downloadPiIndeterminate = (LinearProgressIndicator) AppUtils2.findChildViewById(view,
                    R.id.download_pi_indeterminate);
            if (downloadPiIndeterminate == null) {
                break missingId;
            }
            id = R.id.download_pi_progress;
            LinearProgressIndicator downloadPiProgress = (LinearProgressIndicator) AppUtils2.findChildViewById(view,
                    R.id.download_pi_progress);
            if (downloadPiProgress == null) {
                break missingId;
            }
            id = R.id.download_ts_bulletin;
            TextSwitcher downloadTsBulletin = (TextSwitcher) AppUtils2.findChildViewById(view, R.id.download_ts_bulletin);
            if (downloadTsBulletin == null) {
                break missingId;
            }
            id = R.id.download_tv_progress;
            AppCompatTextView downloadTvProgress = (AppCompatTextView) AppUtils2.findChildViewById(view,
                    R.id.download_tv_progress);
            if (downloadTvProgress == null) {
                break missingId;
            }
            id = R.id.download_tv_tutorial;
            AppCompatTextView downloadTvTutorial = (AppCompatTextView) AppUtils2.findChildViewById(view,
                    R.id.download_tv_tutorial);
            if (downloadTvTutorial == null) {
                break missingId;
            }
            // The layout's root must be a NestedScrollView, or this cast throws
            // ClassCastException; it runs only after all ten children were found.
            NestedScrollView root = (NestedScrollView) view;
            binding = new DownloadBinding(root, downloadBannerTutorial, downloadBtGetMaterial, downloadClBulletin,
                    downloadEtLink, downloadImgVolume, downloadPiIndeterminate, downloadPiProgress, downloadTsBulletin,
                    downloadTvProgress, downloadTvTutorial);
            return root;
        }
        // getResourceName gives the full "package:type/entry" name, so a missing download_et_link
        // produces a message ending in id/download_et_link instead of a bare number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is gone, while the fragment itself may live on
        // and later get a new view.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //初始化动画
        //初始化TextSwitcher
        // The screen runs as the Save tab (SaveFragment) with the app/save/ui handlers.
        SaveFragment self = (SaveFragment) this;
        // The cast just above throws ClassCastException unless this instance is a SaveFragment;
        // the factory must be set before the switcher shows any text, since it builds the
        // switcher's two child views.
        binding.bulletinSwitcher.setFactory(new SaveTitleFactory(self));
        // Both animations are loaded with the root view's context, which exists because
        // onCreateView already built the binding.
        binding.bulletinSwitcher.setInAnimation(AnimationUtils.loadAnimation(binding.root.getContext(), R.anim.text_switcher_in));
        binding.bulletinSwitcher.setOutAnimation(AnimationUtils.loadAnimation(binding.root.getContext(), R.anim.text_switcher_out));

        //初始化XBanner
        binding.banner.setClipToOutline(true);
        // With clipping turned on in the line above, the banner is cut to whatever outline this
        // provider supplies.
        binding.banner.setOutlineProvider(new ChipOutlineProvider(this, 0));
        // The alpha transformer fades pages in and out as they change.
        binding.banner.setPageTransformer(Transformer.Alpha);
        binding.banner.setBannerPlaceholderImg(R.drawable.placeholder_map,
                ImageView.ScaleType.FIT_XY);
        // The banners come from the server (SaveObserver 6 sets them, 0 loads each picture).
        binding.banner.loadImage(new SaveObserver(self, 0));
        // A separate observer instance from the one given to loadImage, even though both get the
        // number 0.
        binding.banner.setOnItemClickListener(new SaveObserver(self, 0));

        //初始化ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and a recreated view does not stack duplicates.
        viewModel.bulletin.observe(getViewLifecycleOwner(), new SaveObserver(self, 4));
        viewModel.banners.observe(getViewLifecycleOwner(), new SaveObserver(self, 5));
        // banners has two observers, 5 and 6, and every change to it is delivered to both.
        viewModel.banners.observe(getViewLifecycleOwner(), new SaveObserver(self, 6));
        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new SaveObserver(self, 7));
        viewModel.progress.observe(getViewLifecycleOwner(), new SaveObserver(self, 8));
        viewModel.progressText.observe(getViewLifecycleOwner(), new SaveObserver(self, 9));
        // Observers 7 to 10 pass progress state and the save button's enabled flag from the shared
        // view model into the fragment.
        viewModel.saveEnabled.observe(getViewLifecycleOwner(), new SaveObserver(self, 10));

        //公告点击事件
        RxView.clicks(binding.bulletinSwitcher)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .filter(new SaveObserver(self, 0))
                .map(new SaveMapper(self, 0))
                .subscribe(new SaveConsumer(self,0))
                .isDisposed();
        //首个轮播图点击事件
        RxView.clicks(binding.bannerImage)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .filter(new SaveObserver(self, 1))
                .map(new SaveMapper(self, 1))
                .subscribe(new SaveConsumer(self,1))
                .isDisposed();

        //输入链接事件
        RxTextView.textChanges(binding.linkInput)
                .subscribe(new SaveConsumer(self,3))
                .isDisposed();

        //开始获取资源事件
        RxView.clicks(binding.saveButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new SaveConsumer(self,2))
                .isDisposed();
    }

}
