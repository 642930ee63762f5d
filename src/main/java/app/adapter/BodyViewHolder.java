/*
 * Wraps an ItemHomeVerticalBodyBinding as a RecyclerView row, using the binding's root view as the
 * item view.
 */
package app.adapter;

import app.binding.ItemHomeVerticalBodyBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BodyViewHolder extends RecyclerView.ViewHolder {
    public final ItemHomeVerticalBodyBinding binding;

    public BodyViewHolder(ItemHomeVerticalBodyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
