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
import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.torroro.save.model.bean.BeanTutorial;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import utils.ViewUtils;
import viewbinding.DownloadBinding;
import viewmodel.DownloadViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadFragment extends Fragment {

    public static final int DEFAULT_CHECK_INDEX = 0;

    public DownloadBinding binding;
    public DownloadViewModel viewModel;

    public String linkText="";

    public DownloadFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        //逐个查找子View，缺失时抛出异常
        int id;
        // Each lookup sets id before checking, so on a missing view the exception after the block
        // names exactly the view that was not found.
        missingId: {
            id = R.id.download_banner_tutorial;
            XBanner downloadBannerTutorial = (XBanner) ViewUtils.findChildViewById(view, R.id.download_banner_tutorial);
            if (downloadBannerTutorial == null) {
                break missingId;
            }
            id = R.id.download_bt_get_material;
            AppCompatButton downloadBtGetMaterial = (AppCompatButton) ViewUtils.findChildViewById(view, R.id.download_bt_get_material);
            if (downloadBtGetMaterial == null) {
                break missingId;
            }
            id = R.id.download_cl_bulletin;
            ConstraintLayout downloadClBulletin = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.download_cl_bulletin);
            if (downloadClBulletin == null) {
                break missingId;
            }
            id = R.id.download_et_link;
            AppCompatEditText downloadEtLink = (AppCompatEditText) ViewUtils.findChildViewById(view, R.id.download_et_link);
            if (downloadEtLink == null) {
                break missingId;
            }
            id = R.id.download_img_volume;
            AppCompatImageView downloadImgVolume = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.download_img_volume);
            if (downloadImgVolume == null) {
                break missingId;
            }
            id = R.id.download_pi_indeterminate;
            LinearProgressIndicator downloadPiIndeterminate = (LinearProgressIndicator) ViewUtils.findChildViewById(view,
                    R.id.download_pi_indeterminate);
            if (downloadPiIndeterminate == null) {
                break missingId;
            }
            id = R.id.download_pi_progress;
            LinearProgressIndicator downloadPiProgress = (LinearProgressIndicator) ViewUtils.findChildViewById(view,
                    R.id.download_pi_progress);
            if (downloadPiProgress == null) {
                break missingId;
            }
            id = R.id.download_ts_bulletin;
            TextSwitcher downloadTsBulletin = (TextSwitcher) ViewUtils.findChildViewById(view, R.id.download_ts_bulletin);
            if (downloadTsBulletin == null) {
                break missingId;
            }
            id = R.id.download_tv_progress;
            AppCompatTextView downloadTvProgress = (AppCompatTextView) ViewUtils.findChildViewById(view,
                    R.id.download_tv_progress);
            if (downloadTvProgress == null) {
                break missingId;
            }
            id = R.id.download_tv_tutorial;
            AppCompatTextView downloadTvTutorial = (AppCompatTextView) ViewUtils.findChildViewById(view,
                    R.id.download_tv_tutorial);
            if (downloadTvTutorial == null) {
                break missingId;
            }
            // The layout's root must be a NestedScrollView, otherwise this cast throws
            // ClassCastException.
            NestedScrollView root = (NestedScrollView) view;
            binding = new DownloadBinding(root, downloadBannerTutorial, downloadBtGetMaterial, downloadClBulletin,
                    downloadEtLink, downloadImgVolume, downloadPiIndeterminate, downloadPiProgress, downloadTsBulletin,
                    downloadTvProgress, downloadTvTutorial);
            // Returning here skips the throw below; only a break out of the block reaches it.
            return root;
        }
        // getResourceName throws Resources.NotFoundException if id has no entry name, hiding the
        // intended message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds every child view, so it is dropped with the view hierarchy; any
        // callback running after this point sees null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //初始化动画
        //初始化TextSwitcher
        ((TextSwitcher) binding.downloadTsBulletin).setFactory(new TextSwitcherViewFactory(this));
        ((TextSwitcher) binding.downloadTsBulletin).setInAnimation(AnimationUtils.loadAnimation(((NestedScrollView) binding.root).getContext(), R.anim.text_switcher_in));
        ((TextSwitcher) binding.downloadTsBulletin).setOutAnimation(AnimationUtils.loadAnimation(((NestedScrollView) binding.root).getContext(), R.anim.text_switcher_out));

        //初始化XBanner
        ((XBanner) binding.downloadBannerTutorial).setClipToOutline(true);
        ((XBanner) binding.downloadBannerTutorial).setOutlineProvider(new BannerOutlineProvider(this, 0));
        ((XBanner) binding.downloadBannerTutorial).setPageTransformer(Transformer.Alpha);
        ((XBanner) binding.downloadBannerTutorial).setBannerPlaceholderImg(R.drawable.placeholder_map,
                ImageView.ScaleType.FIT_XY);
        ((XBanner) binding.downloadBannerTutorial).loadImage(new DownloadFragmentCallback(this, 0));
        // Order here is the banner page order; each entry carries a drawable id, not a URL.
        List<BeanTutorial> beanTutorialList = new ArrayList<>();
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_0));
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_1));
        beanTutorialList.add(new BeanTutorial(R.drawable.download_tutorial_2));
        ((XBanner) binding.downloadBannerTutorial).setBannerData(beanTutorialList);

        //初始化ViewModel
        viewModel = (DownloadViewModel) new z0_2(requireActivity()).d(DownloadViewModel.class);
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // even if the fragment instance lives on.
        viewModel.ossDataObList.observe(getViewLifecycleOwner(), new DownloadFragmentCallback(this, 1));
        viewModel.mList.observe(getViewLifecycleOwner(), new DownloadFragmentCallback(this, 2));
        viewModel.downloadProgress.observe(getViewLifecycleOwner(), new DownloadFragmentCallback(this, 3));
        viewModel.downloadPlatformName.observe(getViewLifecycleOwner(), new DownloadFragmentCallback(this, 4));
        // The second argument selects which callback behaviour runs: 1 to 5 handle the five
        // LiveData streams, 0 the banner image load and 6 the bulletin click filter.
        viewModel.askLinkTip.observe(getViewLifecycleOwner(), new DownloadFragmentCallback(this, 5));

        //公告点击事件
        RxView.clicks((TextSwitcher) binding.downloadTsBulletin)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .filter(new DownloadFragmentCallback(this, 6))
                .map(new ClickToLinkMapper(this, 0))
                .subscribe(new ClickEventConsumer(this,2))
                .isDisposed();

        //输入链接事件
        RxTextView.textChanges((AppCompatEditText) binding.downloadEtLink)
                .subscribe(new ClickEventConsumer(this,0))
                .isDisposed();

        //开始获取资源事件
        RxView.clicks((AppCompatButton) binding.downloadBtGetMaterial)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ClickEventConsumer(this,1))
                .isDisposed();
    }

}
