/*
 * Shows a list of directories, each row giving the directory's name and how many entries it holds.
 * The whole list is swapped through replaceFolders. Rows are inflated from item_folder and bound
 * by position. Taps on a row's icon and more button go to FolderClickListener and
 * ItemClickListener, which get this adapter and the position so they can reach folders and host.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.blankj.utilcode.util.FileUtils;

import app.binding.ItemFolderBinding;

import app.ui.dialog.FolderHost;
import util.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter implements PopupMenu.OnMenuItemClickListener {
    public File movingFile;
    /**
     * FolderMenuItemListener casts this host to FolderActivity, so the rename and delete menu
     * items need it to be that activity.
     */
    public final FolderHost host;
    public final ArrayList<File> folders = new ArrayList<>();

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Removal is reported before the clear because its count comes from getItemCount, which reads
     * folders. With 5 old and 3 new folders, positions 0 to 4 are removed, then 0 to 2 are
     * inserted. An empty list skips the removal notice.
     */
    public final void replaceFolders(List<File> data) {
        if (folders.size() > 0) {
            notifyItemRangeRemoved(0, getItemCount());
            folders.clear();
        }
        folders.addAll(data);
        notifyItemRangeInserted(0, getItemCount());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder)holder;
        folderViewHolder.binding.nameText
                .setText(folders.get(position).getName());
        // The directory's entries are counted again on every bind and the suffix 项 is appended, so
        // a folder with 4 entries shows 4项.
        String listSize = FileUtils.listFilesInDir(folders.get(position)).size()+"项";
        folderViewHolder.binding.itemsText
                .setText(listSize);
        // Listeners are set again on every bind so a recycled row acts on its current position.
        folderViewHolder.binding
                .icon.setOnClickListener(
                new FolderClickListener(this, position, folderViewHolder, 1));

        folderViewHolder.binding
                .moreButton.setOnClickListener(
                        new ItemClickListener(this, position, 1));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false);
        // id follows each lookup, so the exception names the first required view that is absent,
        // checked in the order icon, more button, item count, name.
        int id = R.id.itemFolder_ib_icon;
        AppCompatImageView iconImage =
                (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemFolder_ib_icon);

        if (iconImage != null) {
            id = R.id.itemFolder_ib_more;
            AppCompatImageButton moreButton =
                    (AppCompatImageButton) AppUtils2.findChildViewById(view, R.id.itemFolder_ib_more);

            if(moreButton != null){
                id = R.id.itemFolder_tv_items;
                AppCompatTextView itemsText =
                        (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemFolder_tv_items);

                if(itemsText != null){
                    id = R.id.itemFolder_tv_name;
                    AppCompatTextView nameText =
                            (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemFolder_tv_name);

                    if (nameText != null){
                        ItemFolderBinding binding =
                                new ItemFolderBinding((ConstraintLayout) view,
                                        iconImage, moreButton,
                                        itemsText, nameText);

                        return new FolderViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final int getItemCount() {
        return folders.size();
    }

    public FolderAdapter(FolderHost host) {
        this.host = host;
    }


}
