/*
 * Holds the top home row's title, its three preview images and the three crown badges, all
 * supplied already found; getRoot returns the outer layout.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_home_vertical_top: the title, three previews and their crowns.
 */
public final class ItemHomeVerticalTopBinding {

    public final ConstraintLayout root;

    /**
     * The previews and the crowns share the suffixes 0 to 2, so code that fills one slot by number
     * should touch the image and the crown with the same suffix.
     */
    public final AppCompatImageView image0, image1, image2, crown0, crown1, crown2;

    public final AppCompatTextView title;

    public ItemHomeVerticalTopBinding(ConstraintLayout root, AppCompatImageView image0, AppCompatImageView image1,
                                      AppCompatImageView image2, AppCompatImageView crown0, AppCompatImageView crown1,
                                      AppCompatImageView crown2, AppCompatTextView title, int kind) {
        this.root = root;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.crown0 = crown0;
        this.crown1 = crown1;
        this.crown2 = crown2;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
