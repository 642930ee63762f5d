package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.TextRowBinding;

/**
 * View holder over a text row binding whose root becomes the item view.
 */
public final class AreaCodeHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public AreaCodeHolder(TextRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
