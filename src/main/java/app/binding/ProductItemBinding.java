/*
 * Bundles one member product card: the card itself, its inner layout, and the title, price and
 * currency labels, all handed in already found.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_member_product (a member product card), looked up by ProductAdapter.
 */
public final class ProductItemBinding {

    public final CardView root;
    public final ConstraintLayout content;
    public final AppCompatTextView price;
    public final AppCompatTextView rmb;
    public final AppCompatTextView title;

    /**
     * Three text views of the same type are assigned in the order price, rmb, title. The caller
     * must pass them in that order, because a mix-up still compiles.
     */
    public ProductItemBinding(CardView root, ConstraintLayout content, AppCompatTextView price,
                              AppCompatTextView rmb, AppCompatTextView title, int kind) {
        this.root = root;
        this.content = content;
        this.price = price;
        this.rmb = rmb;
        this.title = title;
    }
}
