package app.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder whose item view is the binding's CardView root.
 */
public final class RecordHolder extends RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.v_2 binding;

    public RecordHolder(androidx.appcompat.widget.v_2 binding) {
        super((CardView) binding.b);
        this.binding = binding;
    }
}
