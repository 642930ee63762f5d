/*
 * Wraps an ItemHomeVerticalTopBinding as a RecyclerView row, using the binding's root view as the
 * item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHomeVerticalTopBinding;

public final class TopViewHolder extends RecyclerView.ViewHolder {
    public final ItemHomeVerticalTopBinding binding;

    public TopViewHolder(ItemHomeVerticalTopBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
