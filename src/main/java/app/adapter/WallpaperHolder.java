/*
 * Keeps a wallpaper row's binding, with its root as the item view, for WallpaperThemeAdapter.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HorizontalItemBinding;

public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public final HorizontalItemBinding binding;

    public WallpaperHolder(HorizontalItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
