/*
 * Holds the Save tab's views: the banner, link input, save button, bulletin ticker, two progress
 * bars and status texts. The caller hands in all but bannerImage; the constructor stores them and
 * finds bannerImage itself.
 */
package viewbinding;

import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.stx.xhb.androidx.XBanner;
import com.torroro.save.R;

/** Views of fragment_download, the Save tab (DownloadFragment looks them up, SaveFragment's handlers use them). */
public final class DownloadBinding {
    public final NestedScrollView root;
    public final XBanner banner;
    public final AppCompatButton saveButton;
    public final ConstraintLayout bulletinLayout;
    public final AppCompatEditText linkInput;
    public final AppCompatImageView volumeImage;
    public final LinearProgressIndicator loadingIndicator;
    public final LinearProgressIndicator progressIndicator;
    /**
     * Switches between its child text views, so each new bulletin text can replace the old one in
     * view.
     */
    public final TextSwitcher bulletinSwitcher;
    public final AppCompatTextView statusText;
    public final AppCompatTextView tutorialText;
    public final AppCompatImageView bannerImage;

    /**
     * The loading and progress indicators, and the status and tutorial texts, share types, so
     * swapping them still compiles but binds the wrong views.
     */
    public DownloadBinding(NestedScrollView root, XBanner banner, AppCompatButton saveButton, ConstraintLayout bulletinLayout,
                           AppCompatEditText linkInput, AppCompatImageView volumeImage, LinearProgressIndicator loadingIndicator,
                           LinearProgressIndicator progressIndicator, TextSwitcher bulletinSwitcher, AppCompatTextView statusText,
                           AppCompatTextView tutorialText) {
        this.root = root;
        this.banner = banner;
        this.saveButton = saveButton;
        this.bulletinLayout = bulletinLayout;
        this.linkInput = linkInput;
        this.volumeImage = volumeImage;
        this.loadingIndicator = loadingIndicator;
        this.progressIndicator = progressIndicator;
        this.bulletinSwitcher = bulletinSwitcher;
        this.statusText = statusText;
        this.tutorialText = tutorialText;
        // Looked up under root by id rather than passed in; null when the layout has no such view.
        this.bannerImage = root.findViewById(R.id.download_img_banner);
    }
}
