/*
 * Handles the popup menu of a folder row or a file row, chosen by menuKind: 0 works on a
 * FolderAdapter, any other value on a FolderDetailsAdapter. The listener keeps the adapter and row
 * position it was built with. It reads the File at that position from the adapter's list and casts
 * the adapter's host back to its activity to show dialogs, reload the list or finish. Menu items
 * are told apart by title text, so the menu titles must match these strings exactly.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.blankj.utilcode.util.FileUtils;

import app.ui.dialog.FolderDetailsHost;
import app.ui.dialog.FolderHost;
import app.ui.handler.DialogConfirmListener;
import app.ui.handler.DismissClickListener;
import util.AppUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public final class FolderMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final int menuKind;
    public final RecyclerView.Adapter adapter;
    /**
     * The position is captured when the listener is built and indexes the adapter's current list,
     * which replaceFolders and replaceFiles rebuild after a delete.
     */
    public final int position;

    public FolderMenuItemListener(RecyclerView.Adapter adapter, int position, int menuKind) {
        this.menuKind = menuKind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (menuKind){
            case 0:
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                FolderHost host = folderAdapter.host;
                ArrayList<File> folders = folderAdapter.folders;
                // 重命名 opens a dialog built from dialog_folder_rename. On 确定, DialogConfirmListener
                // receives the activity, the text field and the target file.
                if(item.getTitle().equals("重命名")){
                    File file = folders.get(position);
                    FolderActivity folderActivity = ((FolderActivity) host);
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(folderActivity);

                    View view = folderActivity.getLayoutInflater()
                            .inflate(R.layout.dialog_folder_rename, null);

                    EditText editText = view.findViewById(R.id.folderRename_et_rename);
                    builder.setView(view)
                            .setPositiveButton("确定", new DialogConfirmListener(folderActivity, editText,
                                    file, 1))
                            .setNegativeButton("取消", new DismissClickListener(3));

                    builder.create().show();
                }else if(item.getTitle().equals("删除")){

                    File file = folders.get(position);
                    FolderActivity folderActivity = ((FolderActivity) host);
                    // On success the whole list is read again from folderPath rather than one row
                    // being removed, so counts and order come from disk. On failure the 删除失败 toast
                    // shows.
                    if(FileUtils.delete(file)){
                        folderActivity.adapter.replaceFolders(
                                FileUtils.listFilesInDir(folderActivity.folderPath));
                    }else {
                        AppUtils2.showToast(folderActivity,"删除失败");
                    }
                } else if(item.getTitle().equals("加密")){
                    File file = folders.get(position);
                }
                return false;
            default:
                // Every menuKind other than 0 lands here, so the adapter must be a
                // FolderDetailsAdapter or the cast throws.
                FolderDetailsAdapter folderDetailsAdapter = (FolderDetailsAdapter) adapter;
                FolderDetailsHost detailsHost = folderDetailsAdapter.host;
                ArrayList<File> files = folderDetailsAdapter.files;

                if(item.getTitle().equals("重命名")){
                    File file = files.get(position);
                    FolderDetailsActivity folderDetailsActivity = ((FolderDetailsActivity) detailsHost);
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(folderDetailsActivity);

                    View view = folderDetailsActivity.getLayoutInflater()
                            .inflate(R.layout.dialog_folder_rename, null);

                    EditText editText = view.findViewById(R.id.folderRename_et_rename);
                    builder.setView(view)
                            .setPositiveButton("确定", new DialogConfirmListener(folderDetailsActivity, editText,
                                    file, 2))
                            .setNegativeButton("取消", new DismissClickListener(4));

                    builder.create().show();
                }else if(item.getTitle().equals("移动")){
                    File file = files.get(position);
                    FolderDetailsActivity folderDetailsActivity = ((FolderDetailsActivity) detailsHost);
                    EventBus.getDefault().post(file);
                    folderDetailsActivity.finish();
                }else if(item.getTitle().equals("删除")){
                    File file = files.get(position);
                    FolderDetailsActivity folderDetailsActivity = ((FolderDetailsActivity) detailsHost);
                    // File.delete removes only a file or an empty directory. On failure the list
                    // is left as it was and a toast shows.
                    if(file.delete()){
                        folderDetailsActivity.adapter.replaceFiles(
                                FileUtils.listFilesInDir(folderDetailsActivity.folderPath));
                    }else {
                        AppUtils2.showToast(folderDetailsActivity,"删除失败");
                    }
                }
                return false;

        }
    }
}
