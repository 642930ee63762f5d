package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one folder details item: root, more button, icon and three text views. Every
 * field is final and assigned once in the constructor.
 */
public final class FolderDetailsItemBinding {

    public final ConstraintLayout root;

    public final AppCompatImageButton moreButton;

    public final AppCompatImageView icon;

    public final AppCompatTextView dateText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView sizeText;

    public FolderDetailsItemBinding(ConstraintLayout root, AppCompatImageButton moreButton, AppCompatImageView icon,
                                    AppCompatTextView dateText, AppCompatTextView nameText, AppCompatTextView sizeText,
                                    int kind) {
        this.root = root;
        this.moreButton = moreButton;
        this.icon = icon;
        this.dateText = dateText;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

}
