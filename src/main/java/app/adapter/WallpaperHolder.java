package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ImageRowBinding;

/**
 * View holder over an image row binding whose root becomes the item view.
 */
public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public final ImageRowBinding binding;

    public WallpaperHolder(ImageRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
