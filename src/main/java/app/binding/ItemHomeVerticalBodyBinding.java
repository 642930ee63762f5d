/*
 * Holds a home row's title and the nested list that scrolls that row's entries, both handed in
 * already found.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of item_home_vertical_body: a row title and the row's horizontal list.
 */
public final class ItemHomeVerticalBodyBinding {

    public final ConstraintLayout root;

    /**
     * A list nested inside a row; like any RecyclerView, it shows nothing until whoever binds the
     * row gives it an adapter and a layout manager.
     */
    public final RecyclerView recyclerView;

    public final AppCompatTextView title;

    public ItemHomeVerticalBodyBinding(ConstraintLayout root, RecyclerView recyclerView, AppCompatTextView title, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
