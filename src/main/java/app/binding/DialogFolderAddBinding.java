/*
 * Groups the add-folder dialog's views, passed in by the caller.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_folder_add: "new folder" and the title.
 */
public final class DialogFolderAddBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView addFolder;
    public final AppCompatTextView title;

    public DialogFolderAddBinding(ConstraintLayout root, AppCompatTextView addFolder, AppCompatTextView title) {
        this.root = root;
        this.addFolder = addFolder;
        this.title = title;
    }
}
