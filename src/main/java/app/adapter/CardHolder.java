/*
 * Keeps a card row's binding and uses its root view as the item view for RecyclerView.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.card.CardItemBinding;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public CardHolder(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
