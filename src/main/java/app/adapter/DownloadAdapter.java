/*
 * Lists download entries as cards that show each item's title, reading from the list the caller
 * passes in, which is used directly. Each tap, throttled to one per second, goes to
 * ItemActionConsumer's default branch, which records the item on a ResolutionDialog and closes the
 * fragment behind listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.card.CardItemBinding;

public final class DownloadAdapter extends RecyclerView.Adapter {
    public final List items;
    public final DownloadItemListener listener;

    public DownloadAdapter(List items, DownloadItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.binding.titleView.setText(((HttpBeanDownloadRealData) this.items.get(position)).getItemTitle());
        // Type 5 falls to ItemActionConsumer's default branch, which requires listener to be a
        // DialogBindingFragment whose extra is a ResolutionDialog.
        RxView.clicks(cardHolder.binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemActionConsumer(this, position, 5)).isDisposed();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the inflate overload that takes a parent, so its attach behaviour depends on
        // CardItemBinding.
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new CardHolder(binding);
    }
}
