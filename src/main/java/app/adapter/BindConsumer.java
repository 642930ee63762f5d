/*
 * Runs one of two reactions, chosen by kind, on a target and source that are passed in untyped and
 * cast back when a value arrives. Kind 0 moves the product highlight to the clicked holder and
 * redraws the affected rows. Any other kind shows one bulletin from a list for each incoming Long
 * value.
 */
package app.adapter;

import viewmodel.AuthViewModel;

import com.torroro.save.model.bean.HttpBeanBulletin;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class BindConsumer implements Consumer {
    public final int kind;

    public final Object target;
    public final Object source;

    public BindConsumer(Object target, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                ProductAdapter adapter = (ProductAdapter) target;
                ProductViewHolder holder = (ProductViewHolder) source;
                // the previously highlighted item becomes the selected one
                adapter.selectedPosition = adapter.highlightPosition;
                // The position is read when the click arrives, not when the row was bound.
                // Example: with highlight 0, a click on row 2 gives selected 0 and highlight 2,
                // and rows 0 and 2 are redrawn.
                adapter.highlightPosition = holder.getBindingAdapterPosition();
                int previous = adapter.selectedPosition;
                // Skips -1, the value selectedPosition starts with and the value RecyclerView uses
                // for no position.
                if (previous != -1) {
                    adapter.notifyItemChanged(previous);
                }
                adapter.notifyItemChanged(adapter.highlightPosition);
                return;
            }
            default: {
                AuthViewModel viewModel = (AuthViewModel) target;
                List list = (List) source;
                Long tick = (Long) obj;
                // cycles through the bulletins, one per tick
                HttpBeanBulletin bulletin = (HttpBeanBulletin) list.get((int) (tick % list.size()));
                viewModel.bulletin.setValue(bulletin);
                return;
            }
        }
    }
}
