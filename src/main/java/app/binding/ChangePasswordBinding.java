/*
 * Holds the views of one of two screens in a single object. The ConstraintLayout constructor fills
 * the named button and edit-text fields plus six Object slots. The NestedScrollView constructor
 * fills only Object slots, with a scroll view, a banner, progress bars and text views. No method
 * reads the fields, so callers pick fields by which constructor ran and cast each Object slot back
 * to the type stored there. All fields are public and non-final, so a holder can reassign them
 * after construction.
 */
package app.binding;

import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.stx.xhb.androidx.XBanner;

/**
 * Views of dialog_change_password (the view constructor with the ConstraintLayout root, named fields).
 * The slots hold another layout's views in the NestedScrollView constructor; the class's MediaItem
 * builder members (an ExoPlayer internal merged in) are in src/unused/app/binding.
 */
public final class ChangePasswordBinding {

    /**
     * Set only by the ConstraintLayout constructor; after the NestedScrollView constructor runs,
     * this field and the other six typed fields stay null.
     */
    public ConstraintLayout root;
    public AppCompatButton areaCodeButton;
    public AppCompatButton changeButton;
    public AppCompatButton getVerifyCodeButton;
    public AppCompatEditText passwordEdit;
    public AppCompatEditText phoneEdit;
    public AppCompatEditText verifyCodeEdit;

    /**
     * Typed Object so each slot can take a different view class from each constructor. For
     * example, title holds a ConstraintLayout in one constructor and a NestedScrollView in the
     * other, so a cast must match the constructor used.
     */
    public Object title;
    public Object extras;
    public Object uri;
    public Object liveConfig;
    public Object subtitleConfigs;
    public Object artist;
    public Object mediaId;
    public Object clippingConfig;
    public Object drmConfig;
    public Object config;
    public Object metadata;
    public Object playlistItems;
    public Object tag;

    /** The views of dialog_change_password. */
    public ChangePasswordBinding(ConstraintLayout constraintLayout, AppCompatButton button, AppCompatButton button2, AppCompatButton button3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatEditText editText, AppCompatEditText editText2, AppCompatEditText editText3, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatTextView textView) {
        this.root              = constraintLayout;
        this.areaCodeButton    = button;
        this.changeButton      = button2;
        this.getVerifyCodeButton = button3;
        // The three extra ConstraintLayouts, two image views and the text view go into Object
        // slots in argument order: uri, title, config, drmConfig, liveConfig, tag.
        this.uri               = constraintLayout2;
        this.title             = constraintLayout3;
        this.config            = constraintLayout4;
        this.passwordEdit      = editText;
        this.phoneEdit         = editText2;
        this.verifyCodeEdit    = editText3;
        this.drmConfig         = imageView;
        this.liveConfig        = imageView2;
        this.tag               = textView;
    }

    /**
     * The scroll view becomes title, while root, the three buttons and the three edit fields stay
     * null. The first progress indicator lands in playlistItems and the second in mediaId.
     */
    public ChangePasswordBinding(NestedScrollView nestedScrollView, XBanner xBanner, AppCompatButton button, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatEditText editText, AppCompatImageView imageView, AppCompatImageView imageView2, LinearProgressIndicator linearProgressIndicator, LinearProgressIndicator linearProgressIndicator2, TextSwitcher textSwitcher, AppCompatTextView textView, AppCompatTextView textView2) {
        this.title             = nestedScrollView;
        this.config            = xBanner;
        this.metadata          = button;
        this.artist            = constraintLayout;
        this.uri               = constraintLayout2;
        this.clippingConfig    = editText;
        this.drmConfig         = imageView;
        this.liveConfig        = imageView2;
        this.playlistItems     = linearProgressIndicator;
        this.mediaId           = linearProgressIndicator2;
        this.subtitleConfigs   = textSwitcher;
        this.tag               = textView;
        this.extras            = textView2;
    }

}
