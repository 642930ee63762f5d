/*
 * Holds the resolution dialog's views, passed in already looked up. Nothing is found here, so each
 * field is exactly the view the caller supplied.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of dialog_resolution (ResolutionDialog looks them up). */
public final class DialogResolutionBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnAudio;
    public final AppCompatButton btnBuyTraffic;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnSubtitle;
    public final RecyclerView recyclerResolution;
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvTitle;

    /**
     * Arguments match by position; the four buttons share one type and the two text views another,
     * so swapping two of them at the call site still compiles but wires the wrong view.
     */
    public DialogResolutionBinding(ConstraintLayout root, AppCompatButton btnAudio, AppCompatButton btnBuyTraffic,
                                   AppCompatButton btnCancel, AppCompatButton btnSubtitle, RecyclerView recyclerResolution,
                                   AppCompatTextView tvMsg, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnAudio = btnAudio;
        this.btnBuyTraffic = btnBuyTraffic;
        this.btnCancel = btnCancel;
        this.btnSubtitle = btnSubtitle;
        this.recyclerResolution = recyclerResolution;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view as the root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
