/*
 * Keeps the popup dialog's root, picture and close button so the dialog can reach them without new
 * look-ups.
 */
package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_popup: the picture and its close button.
 */
public final class ViewBindingHolder {

    public final ConstraintLayout root;

    public final View closeButton;

    public final View pictureView;

    public ViewBindingHolder(ConstraintLayout root, ConstraintLayout parent, View closeButton, View pictureView, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.pictureView = pictureView;
    }

    /**
     * Gives the same view as the root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
