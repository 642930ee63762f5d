package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.card.CardItemBinding;

/**
 * Holder for a card item; the binding's CardView root becomes the item view.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public CardViewHolder(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
