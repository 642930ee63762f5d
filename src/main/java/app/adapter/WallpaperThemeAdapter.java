/*
 * Shows a theme's wallpapers as image rows. Each row loads the wallpaper's small-image URL through
 * Glide with shared request options and shows a crown badge by download type. onCreateViewHolder
 * inflates item_wallpaper_theme, wires its two images into a HorizontalItemBinding and fails fast
 * if either is absent. A tap on the image goes to ItemClickListener type 3, which opens the
 * wallpaper's details through host.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.binding.HorizontalItemBinding;
import com.torroro.save.ui.home.WallpaperThemeActivity;
import util.AppUtils2;

public final class WallpaperThemeAdapter extends RecyclerView.Adapter {
    public final RequestOptions requestOptions;
    public final WallpaperThemeActivity host;
    /**
     * The caller fills this list; rows read from it at bind and click time, so changes appear only
     * after the adapter is notified.
     */
    public final ArrayList items = new ArrayList();

    public WallpaperThemeAdapter(RequestOptions requestOptions, WallpaperThemeActivity host) {
        this.requestOptions = requestOptions;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        // requestOptions is shared by every row, so whatever it sets applies to each image alike.
        AppUtils2.glideWith(wallpaperHolder.binding.wallpaperView).load(((HttpBeanVerticalWallpaper.HorizontalWallpaper) this.items.get(position)).getUrlMin()).apply(this.requestOptions).into(wallpaperHolder.binding.wallpaperView);
        // Badge shown (VISIBLE) only for download type "1"; otherwise INVISIBLE keeps its
        // layout space. A null download type throws here.
        int visibility = ((HttpBeanVerticalWallpaper.HorizontalWallpaper) this.items.get(position)).getDownloadType().equals("1") ? View.VISIBLE : View.INVISIBLE;
        wallpaperHolder.binding.crownView.setVisibility(visibility);
        // A new listener per bind captures the current position and replaces the one set by an
        // earlier bind of the recycled view.
        ItemClickListener itemClickListener = new ItemClickListener(this, position, 3);
        wallpaperHolder.binding.wallpaperView.setOnClickListener(itemClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallpaper_theme, viewGroup, false);
        // missingId names the view being looked up, so a missing crown reports
        // item_wallpaper_theme_img_crown and a missing wallpaper image reports
        // item_wallpaper_theme_img_wallpaper.
        int missingId = R.id.item_wallpaper_theme_img_crown;
        AppCompatImageView crownImage = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.item_wallpaper_theme_img_crown);
        if (crownImage != null) {
            missingId = R.id.item_wallpaper_theme_img_wallpaper;
            AppCompatImageView wallpaperImage = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.item_wallpaper_theme_img_wallpaper);
            if (wallpaperImage != null) {
                HorizontalItemBinding binding = new HorizontalItemBinding((ConstraintLayout) view, crownImage, wallpaperImage, 1);
                return new WallpaperHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
