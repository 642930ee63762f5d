/*
 * Holds the views of two dialog layouts that share one shape, so one fragment can drive either
 * through the same fields. The caller passes in each view it has found, and getRoot returns the
 * layout that holds them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of DialogBindingFragment's two layouts of one shape: actionView is the continue button
 * (dialog_download_exception) or the subtitle RecyclerView (dialog_subtitle).
 */
public final class DialogBindingFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton cancelButton;
    /**
     * Typed as View because its class depends on the layout. Cast it to the right class only after
     * knowing which layout was inflated.
     */
    public final View actionView;
    public final AppCompatTextView messageText;
    public final AppCompatTextView titleText;

    public DialogBindingFragmentBinding(ConstraintLayout root, AppCompatButton cancel, View action,
                                        AppCompatTextView message, AppCompatTextView title) {
        this.root = root;
        this.cancelButton = cancel;
        this.actionView = action;
        this.messageText = message;
        this.titleText = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
