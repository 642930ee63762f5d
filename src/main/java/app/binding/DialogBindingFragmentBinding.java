package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of DialogBindingFragment's two layouts of one shape: dialog_download_exception (action =
 * the continue button) and dialog_subtitle (action = the subtitle RecyclerView).
 */
public final class DialogBindingFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton cancelButton;
    public final View actionView;
    public final AppCompatTextView messageText;
    public final AppCompatTextView titleText;

    public DialogBindingFragmentBinding(ConstraintLayout root, AppCompatButton cancelButton, View actionView,
                                        AppCompatTextView messageText, AppCompatTextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.actionView = actionView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
