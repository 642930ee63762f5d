/*
 * Wraps a ProductItemBinding as a RecyclerView row, using the binding's root view as the item
 * view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductItemBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductItemBinding binding;

    public ProductViewHolder(ProductItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
