/*
 * Holds the about-us screen's views after the fragment has found them: the back button, logo,
 * name, title and version text under one root. The caller passes every view into the constructor,
 * so this class does no lookup of its own and only groups the fragment's references.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_about_us, looked up by AboutUsFragment.
 */
public final class AboutUsBinding {

    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView versionText;

    public AboutUsBinding(ConstraintLayout root, AppCompatImageButton backButton, AppCompatImageView logoImage,
                          AppCompatTextView nameText, AppCompatTextView titleText, AppCompatTextView versionText, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
