/*
 * Keeps a download-record row's binding, whose select icon FolderClickListener toggles, with its
 * root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDownloadRecordBinding;

public final class RecordHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadRecordBinding binding;

    public RecordHolder(ItemDownloadRecordBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
