/*
 * Groups the views of one folder row, supplied already found, and getRoot hands back the outer
 * layout as the row's view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_folder: the folder icon (opens it), the "more" button, the entry count and the name.
 */
public final class ItemFolderBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageButton moreButton;
    public final AppCompatTextView itemsText;
    public final AppCompatTextView nameText;

    /**
     * Stores the four child views and their container exactly as passed; nothing is looked up or
     * checked here.
     */
    public ItemFolderBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatImageButton moreButton,
                             AppCompatTextView itemsText, AppCompatTextView nameText) {
        this.root = root;
        this.icon = icon;
        this.moreButton = moreButton;
        this.itemsText = itemsText;
        this.nameText = nameText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
