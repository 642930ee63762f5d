package app.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cards.CardBinding;

/**
 * View holder over a card binding; the card root becomes the item view.
 */
public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public CardHolder(CardBinding binding) {
        // The binding root must be a CardView or the cast fails.
        super((CardView) binding.root);
        this.binding = binding;
    }
}
