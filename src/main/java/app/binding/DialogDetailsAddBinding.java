/*
 * Groups the three views of the add-media dialog, passed in by the caller, so it can wire the two
 * add choices and set the title.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_details_add: "add picture", "add video" and the title.
 */
public final class DialogDetailsAddBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView addPicture;
    public final AppCompatTextView addVideo;
    public final AppCompatTextView title;

    public DialogDetailsAddBinding(ConstraintLayout root, AppCompatTextView addPicture, AppCompatTextView addVideo,
                                   AppCompatTextView title) {
        this.root = root;
        this.addPicture = addPicture;
        this.addVideo = addVideo;
        this.title = title;
    }
}
