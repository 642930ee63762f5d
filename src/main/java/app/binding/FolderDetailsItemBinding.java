package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one folder details item: root, close button, icon and three text views. Every
 * field is final and assigned once in the constructor.
 */
public final class FolderDetailsItemBinding {

    public final ConstraintLayout root;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView footer;

    public FolderDetailsItemBinding(ConstraintLayout root, AppCompatImageButton closeButton, AppCompatImageView icon,
                                    AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView footer,
                                    int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

}
