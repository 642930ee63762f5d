/*
 * Click listener shared by several screens: action chooses what the click does, and target is cast
 * to the screen that action expects. Action 0 returns the chosen watermark color, actions 1, 3 and
 * 4 close their activity, and action 2 replaces the folder-add dialog with a name dialog.
 */
package app.ui.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.torroro.save.R;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.torroro.save.ui.welcome.WebActivity;

import app.ui.dialog.FolderAddDialog;

public final class ViewClickHandler implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ViewClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChooseColorDialog dialog = (ChooseColorDialog) target;
                Bundle result = new Bundle();
                // The color is posted as a fragment result under watermark_result, keyed
                // watermark_text_color, before the dialog closes, so a listener on the parent
                // fragment manager receives it.
                result.putInt("watermark_text_color", dialog.binding.colorPicker.getColor());
                dialog.getParentFragmentManager().setFragmentResult("watermark_result", result);
                dialog.dismiss();
                return;
            }
            case 1: {
                Activity activity = (FolderActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                FolderAddDialog dialog = (FolderAddDialog) target;
                // The host of the add dialog is cast to FolderActivity, which supplies the
                // context, the inflater and the target folder for the name dialog.
                FolderActivity folderActivity = (FolderActivity) dialog.host;
                AlertDialog.Builder builder = new AlertDialog.Builder(folderActivity);
                View dialogView = folderActivity.getLayoutInflater().inflate(R.layout.dialog_folder_setname, null);
                EditText nameEdit = dialogView.findViewById(R.id.folderSetName_et_rename);
                builder.setView(dialogView)
                        .setPositiveButton("确定", new InputDialogClickListener(folderActivity, nameEdit))
                        .setNegativeButton("取消", new DismissClickListener(2));
                // The name dialog is shown before the add dialog closes; confirming it creates the
                // folder through InputDialogClickListener mode 1.
                builder.create().show();
                dialog.dismiss();
                return;
            }
            case 3: {
                Activity activity = (FolderDetailsActivity) target;
                activity.finish();
                return;
            }
            case 4: {
                Activity activity = (WebActivity) target;
                activity.finish();
                return;
            }
            // Any unlisted action ignores the click.
            default:
                return;
        }
    }
}
