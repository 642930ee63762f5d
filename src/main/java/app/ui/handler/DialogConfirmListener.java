/*
 * Handles the positive button of three text-input dialogs, chosen by mode: checking the folder
 * password, renaming an entry in a folder list, or renaming a file in a folder's details. target
 * and extra are untyped and cast per mode, so the caller must pass the types each branch expects
 * or the cast throws ClassCastException.
 */
package app.ui.handler;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.torroro.save.ui.clip.ClipFragment;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import util.AppUtils2;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final EditText input;
    public final Object extra;
    public final int mode;

    public DialogConfirmListener(Object target, EditText input, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ClipFragment fragment = (ClipFragment) target;
                String password = (String) extra;
                // A plain equals check, so the match is sensitive to case and whitespace.
                if (input.getText().toString().equals(password)) {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(), FolderActivity.class));
                } else {
                    AppUtils2.showToast(fragment.binding.root.getContext(), "密码错误");
                }
                return;
            case 1: {
                FolderActivity folderActivity = (FolderActivity) target;
                File file = (File) extra;
                String secondName = input.getText().toString();
                // The original extension is kept: renaming photo.jpg with the input trip gives
                // trip.jpg, while a file with no extension takes the input unchanged.
                if (FileUtils.rename(file,
                        FileUtils.getFileExtension(file).isEmpty() ? secondName : secondName + "." + FileUtils.getFileExtension(file))) {
                    // The list is rebuilt from disk only when the rename succeeds; a failure shows
                    // a toast and leaves the list as it is.
                    folderActivity.adapter.replaceFolders(FileUtils.listFilesInDir(folderActivity.folderPath));
                } else {
                    AppUtils2.showToast(folderActivity, "重命名失败");
                }
                return;
            }
            default:
                // Any mode other than 0 and 1 lands here and refreshes the file rows with
                // replaceFiles instead of the folder rows.
                FolderDetailsActivity folderActivity = (FolderDetailsActivity) target;
                File file = (File) extra;
                String secondName = input.getText().toString();
                if (FileUtils.rename(file,
                        FileUtils.getFileExtension(file).isEmpty() ? secondName : secondName + "." + FileUtils.getFileExtension(file))) {
                    folderActivity.adapter.replaceFiles(FileUtils.listFilesInDir(folderActivity.folderPath));
                } else {
                    AppUtils2.showToast(folderActivity, "重命名失败");
                }
        }
    }
}
