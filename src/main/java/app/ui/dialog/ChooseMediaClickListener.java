/*
 * Handles taps in the add-media dialog by asking the folder-details screen that hosts the dialog
 * to pick videos (index 0) or images (any other index), then closing the dialog.
 */
package app.ui.dialog;

import android.view.View;

import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.luck.picture.lib.config.SelectMimeType;

public final class ChooseMediaClickListener implements View.OnClickListener {

    /**
     * FolderAddDialog passes 0 for the add-video view and 1 for the add-picture view; any value
     * other than 0 behaves like 1.
     */
    public final int index;

    public final FolderAddDialog dialog;

    public ChooseMediaClickListener(FolderAddDialog folderAddDialog, int index) {
        this.index = index;
        this.dialog = folderAddDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderDetailsActivity folderDetailsActivity;
        switch (this.index) {
            case 0: {
                FolderAddDialog folderAddDialog = this.dialog;
                // The cast assumes the dialog's host is a FolderDetailsActivity; any other host
                // activity throws ClassCastException here.
                folderDetailsActivity = (FolderDetailsActivity) folderAddDialog.host;
                folderDetailsActivity.selectMedia(SelectMimeType.ofVideo());
                folderAddDialog.dismiss();
                return;
            }
            default: {
                FolderAddDialog folderAddDialog = this.dialog;
                folderDetailsActivity = (FolderDetailsActivity) folderAddDialog.host;
                folderDetailsActivity.selectMedia(SelectMimeType.ofImage());
                folderAddDialog.dismiss();
                return;
            }
        }
    }
}
