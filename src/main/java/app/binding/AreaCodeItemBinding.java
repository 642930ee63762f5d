package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a card, a container layout and three text views of one area code item. All references are final
 * and set once.
 */
public final class AreaCodeItemBinding {

    public final CardView card;

    public final ConstraintLayout container;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView detailView;

    public AreaCodeItemBinding(CardView card, ConstraintLayout container, AppCompatTextView titleView,
                               AppCompatTextView subtitleView, AppCompatTextView detailView, int kind) {
        this.card = card;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
