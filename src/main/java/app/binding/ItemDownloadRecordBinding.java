/*
 * Bundles the views of one download record row so an adapter can fill a recycled row by field
 * access. The views are passed in already found and are stored unchanged.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * Views of item_download_record (a download record row), looked up by MultiTypeDownloadAdapter.
 */
public final class ItemDownloadRecordBinding {

    /**
     * The card is the row's outermost view; the other five views sit inside it.
     */
    public final CardView root;
    public final AppCompatImageButton copyButton;
    public final AppCompatImageView selectImage;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView dateText;
    public final AppCompatTextView urlText;

    /**
     * Assigns each view to its field with no checks, so a null argument stays null in the field.
     */
    public ItemDownloadRecordBinding(CardView root, AppCompatImageButton copyButton, AppCompatImageView selectImage,
                                     AppCompatImageView thumbnailImage, AppCompatTextView dateText,
                                     AppCompatTextView urlText, int kind) {
        this.root = root;
        this.copyButton = copyButton;
        this.selectImage = selectImage;
        this.thumbnailImage = thumbnailImage;
        this.dateText = dateText;
        this.urlText = urlText;
    }
}
