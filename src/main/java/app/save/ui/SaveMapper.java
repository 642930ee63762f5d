/*
 * Maps any incoming Rx item to a current view-model value and ignores the item itself: kind 0
 * yields the bulletin and any other kind yields the banner list. LiveData.getValue returns null
 * before a value is set; SaveObserver.test checks the same fields.
 */
package app.save.ui;

import com.torroro.save.ui.save.SaveFragment;

import io.reactivex.rxjava3.functions.Function;

public final class SaveMapper implements Function {

    public final int kind;

    public final SaveFragment fragment;

    public SaveMapper(SaveFragment saveFragment, int kind) {
        this.kind = kind;
        this.fragment = saveFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.fragment.viewModel.bulletin.getValue();
            default:
                return this.fragment.viewModel.banners.getValue();
        }
    }
}
