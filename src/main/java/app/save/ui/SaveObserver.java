/*
 * Binds the save screen's view-model data to its views and handles the banner carousel. As a
 * LiveData observer it updates, depending on kind, the bulletin title, the first banner image, the
 * carousel data, the loading and progress indicators, the status text or the save button. As the
 * XBanner adapter and click listener it loads each banner picture with Glide and opens external
 * links. As an Rx predicate it reports whether the bulletin (kind 0) or the banners (other kinds)
 * have loaded, matching the fields SaveMapper reads.
 */
package app.save.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torroro.save.model.bean.HttpBeanBanner;
import com.torroro.save.model.bean.HttpBeanBulletin;
import com.torroro.save.ui.save.SaveFragment;
import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

/* One class serves several callbacks of the save screen; kind selects the branch. */
public final class SaveObserver implements Observer, Predicate, XBanner.OnItemClickListener, XBanner.XBannerAdapter {

    public final int kind;

    public final SaveFragment fragment;

    public SaveObserver(SaveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SaveFragment saveFragment = this.fragment;
        switch (this.kind) {
            case 4:
                HttpBeanBulletin httpBeanBulletin = (HttpBeanBulletin) obj;
                saveFragment.binding.bulletinSwitcher.setText(httpBeanBulletin.getTitle());
                return;
            case 5:
                List list = (List) obj;
                // An empty list leaves the current banner image as it is.
                if (list.size() > 0) {
                    Glide.with(saveFragment).load(((HttpBeanBanner) list.get(0)).getPicUrl()).into(saveFragment.binding.bannerImage);
                    return;
                }
                return;
            case 6:
                List<HttpBeanBanner> banners = (List) obj;
                saveFragment.binding.banner.setBannerData(banners);
                return;
            case 7:
                Integer visibility = (Integer) obj;
                // The integer goes straight to setVisibility, so it must be one of View.VISIBLE,
                // INVISIBLE or GONE (0, 4 or 8).
                saveFragment.binding.loadingIndicator.setVisibility(visibility.intValue());
                return;
            case 8:
                Integer progress = (Integer) obj;
                saveFragment.binding.progressIndicator.setProgress(progress.intValue());
                return;
            case 9:
                String status = (String) obj;
                saveFragment.binding.statusText.setText(status);
                return;
            // Kinds 0 to 3, and any kind above 9, land here and treat the value as a Boolean; the
            // button is made both enabled and clickable so that a disabled state blocks taps.
            default:
                Boolean enabled = (Boolean) obj;
                saveFragment.binding.saveButton.setEnabled(enabled.booleanValue());
                saveFragment.binding.saveButton.setClickable(enabled.booleanValue());
                return;
        }
    }

    @Override // com.stx.xhb.androidx.XBanner.OnItemClickListener
    public final void onItemClick(XBanner xBanner, Object obj, View view, int position) {
        Fragment fragment = this.fragment;
        HttpBeanBanner httpBeanBanner = (HttpBeanBanner) obj;
        // Only urlType "0" opens a link; any other type, or null (equals is called on the
        // literal), does nothing on click.
        if ("0".equals(httpBeanBanner.getUrlType())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(httpBeanBanner.getOutsideChain()));
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app for this link
            }
        }
    }

    @Override // com.stx.xhb.androidx.XBanner.XBannerAdapter
    public final void loadBanner(XBanner xBanner, Object obj, View view, int position) {
        SaveFragment saveFragment = this.fragment;
        // The view is cast to ImageView, so each banner item view must be one; a white drawable
        // shows while the picture loads and if loading fails.
        Glide.with(saveFragment).load(((HttpBeanBanner) obj).getPicUrl()).placeholder(new ColorDrawable(Color.WHITE)).error(new ColorDrawable(Color.WHITE)).into((ImageView) view);
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.fragment.viewModel.bulletin.getValue() != null;
            default:
                return this.fragment.viewModel.banners.getValue() != null;
        }
    }
}
