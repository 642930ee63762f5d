/*
 * Keeps a folder row's binding so binds reach its views directly; its root view goes to the base
 * holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final app.binding.ItemFolderBinding binding;
    public FolderViewHolder(app.binding.ItemFolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
