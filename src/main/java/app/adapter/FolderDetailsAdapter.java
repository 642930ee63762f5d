/*
 * Lists the files of one directory, each row showing a thumbnail, last-modified time, name and
 * size. replaceFiles swaps the whole list. onCreateViewHolder inflates item_folder_details and
 * checks every required view, and onBindViewHolder fills the row and hands the more button to
 * ItemClickListener with the adapter and position. FolderMenuItemListener reads files and host
 * back from this adapter when a menu item is chosen.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import app.ui.dialog.FolderDetailsHost;
import util.AppUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FolderDetailsAdapter extends RecyclerView.Adapter {
    /**
     * The menu listener casts this to FolderDetailsActivity, so rename, move and delete need it to
     * be that activity.
     */
    public final FolderDetailsHost host;
    /**
     * One formatter is shared by every bind. It gives month-day and 24-hour time with no year, and
     * Locale.US keeps the output independent of the device language.
     */
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
    public final ArrayList<File> files = new ArrayList<>();


    /**
     * Removal is reported while files still holds the old entries, since getItemCount supplies the
     * range. With 2 old and 6 new files, positions 0 to 1 are removed and 0 to 5 are inserted.
     * When the list is empty, only the insert is sent.
     */
    public final void replaceFiles(List<? extends File> files) {
        if (this.files.size() > 0) {
            notifyItemRangeRemoved(0, getItemCount());
            this.files.clear();
        }
        this.files.addAll(files);
        notifyItemRangeInserted(0, getItemCount());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderDetailsViewHolder folderDetailsViewHolder = (FolderDetailsViewHolder)holder;
        // Glide is handed the File itself and decodes it into the row icon.
        Glide.with(folderDetailsViewHolder.binding.icon)
                .load(files.get(position))
                .into(folderDetailsViewHolder.binding.icon);
        // lastModified gives milliseconds since the epoch. It gives 0 when the file is missing or
        // unreadable, and the row then shows the epoch in the default time zone.
        Date date = new Date(files.get(position).lastModified());
        folderDetailsViewHolder.binding.dateText
                .setText(dateFormat.format(date));

        folderDetailsViewHolder.binding.nameText
                .setText(files.get(position).getName());

        folderDetailsViewHolder.binding.sizeText
                .setText(FileUtils.getSize(files.get(position)));

        // The listener is set again on each bind so a recycled row's menu targets its current
        // position.
        folderDetailsViewHolder.binding.moreButton
                .setOnClickListener(new ItemClickListener(this, position, 2));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_folder_details, parent, false);
        // id follows each lookup, so the exception names the first missing view, checked in the
        // order more button, icon, date, name, size.
        int id = R.id.itemFolderDetails_ib_more;
        AppCompatImageButton moreButton =
                (AppCompatImageButton) AppUtils2.findChildViewById(view, R.id.itemFolderDetails_ib_more);

        if (moreButton != null){
            id = R.id.itemFolderDetails_img_icon;
            AppCompatImageView iconImage =
                    (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemFolderDetails_img_icon);

            if (iconImage != null) {
                id = R.id.itemFolderDetails_tv_date;
                AppCompatTextView dateText =
                        (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemFolderDetails_tv_date);

                if (dateText != null) {
                    id = R.id.itemFolderDetails_tv_name;
                    AppCompatTextView nameText =
                            (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemFolderDetails_tv_name);

                    if (nameText != null) {
                        id = R.id.itemFolderDetails_tv_size;
                        AppCompatTextView sizeText =
                                (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemFolderDetails_tv_size);

                        if (sizeText != null) {
                            app.binding.FolderDetailsItemBinding binding =
                                    new app.binding.FolderDetailsItemBinding((ConstraintLayout) view, moreButton, iconImage, dateText, nameText, sizeText, 1);

                            return new FolderDetailsViewHolder(binding);

                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    public FolderDetailsAdapter(FolderDetailsHost host) {
        this.host = host;
    }
}
