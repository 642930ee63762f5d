/*
 * Shows an about screen. onCreateView checks that all five required views exist in the inflated
 * layout and keeps them in an AboutUsBinding. onViewCreated then fills in the version text and
 * wires the back button. The binding field is valid only between onCreateView and onDestroyView,
 * and onViewCreated relies on the framework calling it after onCreateView has set that field.
 */
package com.torroro.save.ui.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torroro.save.R;
import com.jakewharton.rxbinding4.view.RxView;

import app.binding.AboutUsBinding;
import app.download.ActionConsumer;

import config.AppConstants;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import util.AppUtils2;

public class AboutUsFragment extends Fragment {
    public AboutUsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_about_us, viewGroup, false);
        // id is reassigned before each lookup so that, when a lookup fails, id names that view.
        // For example, a missing logo leaves id at about_us_img_logo, and the exception at the end
        // reports that resource name.
        int id = R.id.about_us_ib_back;
        AppCompatImageButton backButton = (AppCompatImageButton) AppUtils2.findChildViewById(view, R.id.about_us_ib_back);
        if (backButton != null) {
            id = R.id.about_us_img_logo;
            AppCompatImageView logoImage = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.about_us_img_logo);
            if (logoImage != null) {
                id = R.id.about_us_tv_name;
                AppCompatTextView nameText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.about_us_tv_name);
                if (nameText != null) {
                    id = R.id.about_us_tv_title;
                    AppCompatTextView titleText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.about_us_tv_title);
                    if (titleText != null) {
                        id = R.id.about_us_tv_version;
                        AppCompatTextView versionText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.about_us_tv_version);
                        if (versionText != null) {
                            return (binding = new AboutUsBinding((ConstraintLayout) view, backButton, logoImage, nameText,
                                    titleText, versionText, 3)).root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are destroyed, since the fragment
        // object can outlive its view, for example while on the back stack.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.versionText.setText(AppConstants.versionName);
        Observable<Unit> observable = RxView.clicks(binding.backButton);
        // throttleFirst passes the first click and drops any others for the next 1000 ms, so
        // clicks at 0, 400 and 1200 ms reach the consumer twice, at 0 and at 1200.
        observable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(requireActivity(), 17)).isDisposed();
    }
}
