package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the folder row binding; its root view becomes the item view.
 */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final androidx.fragment.app.g_2 binding;
    public FolderViewHolder(androidx.fragment.app.g_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
