/*
 * Runs the action for an unthrottled item click, using type to tell which adapter the click came
 * from. Type 0 copies a download record's source to the clipboard. Types 1 and 2 open a popup menu
 * for a folder or a folder entry, and its choices go to FolderMenuItemListener. Type 3 opens
 * WallpaperDetailsActivity for a theme wallpaper, and any other type does nothing. As in
 * ItemActionConsumer, the item is read at click time from the adapter's list by the stored
 * position.
 */
package app.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanDownloadRecord;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.torroro.save.ui.home.WallpaperDetailsActivity;
import com.torroro.save.ui.home.WallpaperThemeActivity;
import com.torroro.save.ui.mine.record.RecordFragment;

import java.util.List;

import util.AppUtils2;

/** Handles item clicks for several adapters; {@link #type} selects the adapter. */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiTypeDownloadAdapter multiTypeDownloadAdapter = (MultiTypeDownloadAdapter) adapter;
                // In this mode labels holds the RecordFragment, whose clipboard and binding are
                // used; the clip label is the app name string.
                RecordFragment recordFragment = (RecordFragment) multiTypeDownloadAdapter.labels;
                String downloadSource = ((HttpBeanDownloadRecord) ((List) multiTypeDownloadAdapter.records).get(position)).getDownloadSource();
                recordFragment.clipboard.setPrimaryClip(ClipData.newPlainText(recordFragment.getString(R.string.app_name), downloadSource));
                // The toast takes its context from the fragment's root view, so the fragment's
                // binding must still exist when the click arrives.
                AppUtils2.showToast(recordFragment.binding.getRoot().getContext(), "\u590d\u5236\u6210\u529f");
                return;
            case 1:
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                // Type 0 tells FolderMenuItemListener the position belongs to a FolderAdapter;
                // case 2 passes 1 for a FolderDetailsAdapter.
                popupMenu.setOnMenuItemClickListener(new FolderMenuItemListener(folderAdapter, position, 0));
                popupMenu.inflate(R.menu.folder_menu);
                popupMenu.show();
                return;
            case 2:
                FolderDetailsAdapter folderDetailsAdapter = (FolderDetailsAdapter) adapter;
                Context detailsContext = view.getContext();
                PopupMenu detailsPopupMenu = new PopupMenu(detailsContext, view);
                detailsPopupMenu.setOnMenuItemClickListener(new FolderMenuItemListener(folderDetailsAdapter, position, 1));
                detailsPopupMenu.inflate(R.menu.folder_details_menu);
                detailsPopupMenu.show();
                return;
            case 3:
                WallpaperThemeAdapter wallpaperThemeAdapter = (WallpaperThemeAdapter) adapter;
                HttpBeanVerticalWallpaper.HorizontalWallpaper horizontalWallpaper = (HttpBeanVerticalWallpaper.HorizontalWallpaper) wallpaperThemeAdapter.items.get(position);
                // host must be the WallpaperThemeActivity, since it serves as both the Intent
                // context and the launcher.
                WallpaperThemeActivity wallpaperThemeActivity = (WallpaperThemeActivity) wallpaperThemeAdapter.host;
                Intent intent = new Intent(wallpaperThemeActivity, WallpaperDetailsActivity.class);
                // WallpaperDetailsActivity receives the wallpaper's oneId under "wallpaperType"
                // and its full url under "wallpaperUrl".
                intent.putExtra("wallpaperType", horizontalWallpaper.getOneId());
                intent.putExtra("wallpaperUrl", horizontalWallpaper.getUrl());
                wallpaperThemeActivity.startActivity(intent);
                return;
            default:
                // (ExoPlayer's playback-speed item click: moved to src/unused)
                return;
        }
    }
}
