/*
 * Positive-button listener for two input dialogs; the constructor used fixes the mode and what
 * data holds.
 */
package app.ui.handler;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torroro.save.ui.clip.folder.FolderActivity;
import com.blankj.utilcode.util.FileUtils;
import com.tencent.mmkv.MMKV;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {

    public final EditText editText;
    public final Object data;
    public final int mode;

    public InputDialogClickListener(EditText editText, MMKV mmkv) {
        // Mode 0: data is the MMKV store, and the typed text becomes the folder password.
        mode = 0;
        this.editText = editText;
        this.data = mmkv;
    }

    public InputDialogClickListener(FolderActivity folderActivity, EditText editText) {
        // Mode 1: data is the FolderActivity whose folderPath receives a new subfolder.
        mode = 1;
        this.data = folderActivity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                FolderActivity folderActivity = (FolderActivity) data;
                String dirName = editText.getText().toString();
                // createOrExistsDir leaves an existing folder in place, so a duplicate name adds
                // nothing, and the list is reloaded from disk either way.
                FileUtils.createOrExistsDir(folderActivity.folderPath + "/" + dirName);
                folderActivity.adapter.replaceFolders(FileUtils.listFilesInDir(folderActivity.folderPath));
                return;
            // Overwrites any saved password with the typed text, even when the text is empty.
            default:
                ((MMKV) data).encode("folder_password", editText.getText().toString());
        }
    }
}
