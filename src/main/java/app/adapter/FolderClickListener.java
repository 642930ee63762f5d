/*
 * Reacts to a tap on a row for two adapters, chosen by type. Type 0 toggles a download record's
 * selection in a MultiTypeDownloadAdapter and keeps the position list, the id list and the row's
 * select icon in step. Any other type works on a FolderAdapter. If a file is waiting to be moved,
 * it moves the file into the tapped folder, shows a toast and clears the pending move. Otherwise
 * it opens FolderDetailsActivity with the folder's name and path.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.model.bean.HttpBeanDownloadRecord;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.AppUtils2;

/** Handles record selection (type 0) and folder open/move (other types). */
public final class FolderClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public FolderClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiTypeDownloadAdapter multiTypeDownloadAdapter = (MultiTypeDownloadAdapter) adapter;
                RecordHolder recordHolder = (RecordHolder) holder;
                // Positions are stored boxed, so remove(Integer.valueOf(position)) removes the
                // matching value rather than the element at that index; the record's id leaves
                // secondaryItems at the same time so the two lists stay matched.
                if (((List) multiTypeDownloadAdapter.selection).contains(Integer.valueOf(position))) {
                    ((List) multiTypeDownloadAdapter.selection).remove(Integer.valueOf(position));
                    ((List) multiTypeDownloadAdapter.secondaryItems).remove(((HttpBeanDownloadRecord) ((List) multiTypeDownloadAdapter.records).get(position)).getId());
                    recordHolder.binding.selectImage.setSelected(false);
                    return;
                }
                ((List) multiTypeDownloadAdapter.selection).add(Integer.valueOf(position));
                ((List) multiTypeDownloadAdapter.secondaryItems).add(((HttpBeanDownloadRecord) ((List) multiTypeDownloadAdapter.records).get(position)).getId());
                recordHolder.binding.selectImage.setSelected(true);
                return;
            default:
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                File file = folderAdapter.movingFile;
                ArrayList folders = folderAdapter.folders;
                if (file != null) {
                    String message;
                    // The target path is the folder (File.toString gives its path) plus the moving
                    // file's name, so folder /a/b and file c.mp4 give /a/b/c.mp4; the toast shows
                    // one message on success and another on failure.
                    if (FileUtils.move(file.getPath(), folders.get(position) + "/" + folderAdapter.movingFile.getName())) {
                        message = "\u79fb\u52a8\u6210\u529f";
                    } else {
                        message = "\u79fb\u52a8\u5931\u8d25";
                    }
                    AppUtils2.showToast(folderViewHolder.binding.getRoot().getContext(), message);
                    // Clearing movingFile ends move mode whether or not the move worked, and
                    // notifyDataSetChanged rebinds every row.
                    folderAdapter.movingFile = null;
                    folderAdapter.notifyDataSetChanged();
                    return;
                }
                Intent intent = new Intent(view.getContext(), FolderDetailsActivity.class);
                intent.putExtra("name", ((File) folders.get(position)).getName());
                intent.putExtra("path", ((File) folders.get(position)).getPath());
                view.getContext().startActivity(intent);
                return;
        }
    }
}
