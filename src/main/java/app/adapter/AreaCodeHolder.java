/*
 * Keeps an area-code row's binding, using its card as the item view for RecyclerView.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AreaCodeItemBinding;

public final class AreaCodeHolder extends RecyclerView.ViewHolder {
    public final AreaCodeItemBinding binding;

    public AreaCodeHolder(AreaCodeItemBinding binding) {
        super(binding.card);
        this.binding = binding;
    }
}
