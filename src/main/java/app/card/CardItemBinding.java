/*
 * Inflates one download option card and finds its title text. root and card are the same CardView,
 * exposed under two names.
 */
package app.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.torroro.save.R;

/** Views of item_download_card: a card with one title (format and subtitle lists). */
public final class CardItemBinding {
    public final CardView root;
    public final CardView card;
    public final AppCompatTextView titleView;

    private CardItemBinding(CardView root) {
        this.root = root;
        this.card = root;
        this.titleView = root.findViewById(R.id.item_download_card_tv_title);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Because attach is false, the parent only supplies layout parameters, and the card comes
        // back unattached, as a list adapter requires.
        return new CardItemBinding((CardView) inflater.inflate(R.layout.item_download_card, parent, false));
    }
}
