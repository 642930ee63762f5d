package app.download;

import app.adapter.ProductAdapter;
import app.adapter.ProductViewHolder;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Lets a product click through to the highlight update only when the tapped row is not the one
 * already highlighted.
 */
public final class ItemPredicate implements Predicate<Object> {
    public final ProductAdapter adapter;
    public final ProductViewHolder holder;
    public final int kind;

    public ItemPredicate(ProductAdapter adapter, ProductViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        // A holder with no position reports -1. It passes unless highlightPosition is also -1.
        return holder.getBindingAdapterPosition() != adapter.highlightPosition;
    }
}
