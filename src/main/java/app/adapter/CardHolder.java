package app.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.card.CardItemBinding;

/**
 * View holder over a card binding; the card root becomes the item view.
 */
public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public CardHolder(CardItemBinding binding) {
        // The binding root must be a CardView or the cast fails.
        super((CardView) binding.root);
        this.binding = binding;
    }
}
