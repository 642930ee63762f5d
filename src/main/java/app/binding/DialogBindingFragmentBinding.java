package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of DialogBindingFragment's two layouts of one shape, under the names its callers use:
 * c = cancel, d = the continue button (dialog_download_exception) or the subtitle RecyclerView
 * (dialog_subtitle), e = message, f = title; a() = the root.
 */
public final class DialogBindingFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton c;
    public final View d;
    public final AppCompatTextView e;
    public final AppCompatTextView f;

    public DialogBindingFragmentBinding(ConstraintLayout root, AppCompatButton cancel, View action,
                                        AppCompatTextView message, AppCompatTextView title) {
        this.root = root;
        this.c = cancel;
        this.d = action;
        this.e = message;
        this.f = title;
    }

    public ConstraintLayout a() {
        return root;
    }
}
