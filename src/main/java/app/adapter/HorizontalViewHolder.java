/*
 * Keeps a wallpaper cell's binding so binds reach its image and crown views; its root view goes to
 * the base holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HorizontalItemBinding;

public final class HorizontalViewHolder extends RecyclerView.ViewHolder {
    public final HorizontalItemBinding binding;
    public HorizontalViewHolder(HorizontalItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
