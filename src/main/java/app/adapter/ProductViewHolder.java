package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AreaCodeItemBinding;

/**
 * Holder for a product card; the root view passed to super is the binding's root.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final AreaCodeItemBinding binding;

    public ProductViewHolder(AreaCodeItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
