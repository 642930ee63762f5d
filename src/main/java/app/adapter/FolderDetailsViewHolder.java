/*
 * Holds a file row's binding so onBindViewHolder reaches its views directly, and gives its root to
 * the base holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderDetailsViewHolder extends RecyclerView.ViewHolder {
    public final app.binding.FolderDetailsItemBinding binding;

    public FolderDetailsViewHolder(app.binding.FolderDetailsItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
