package app.adapter;

import androidx.appcompat.app.z0_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a body row; keeps the row binding so binds can reach its title and nested list.
 */
public final class BodyViewHolder extends RecyclerView.ViewHolder {
    public final z0_2 binding;

    public BodyViewHolder(z0_2 binding) {
        super(binding.o());
        this.binding = binding;
    }
}
