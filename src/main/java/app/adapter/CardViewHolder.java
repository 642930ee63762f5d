package app.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.card.CardItemBinding;

/**
 * Holder for a card item; casts the binding root to CardView before passing it to super.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public CardViewHolder(CardItemBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
