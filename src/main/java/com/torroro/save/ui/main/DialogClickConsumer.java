package com.torroro.save.ui.main;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The buttons of DialogBindingFragment: kind 0 = the download exception dialog's "continue" (runs
 * the last download again), any other kind = cancel (closes the dialog).
 */
public final class DialogClickConsumer implements Consumer<Object> {
    public final DialogBindingFragment fragment;
    public final int kind;

    public DialogClickConsumer(DialogBindingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        if (kind == 0) {
            // extra must be the MainActivity. The stored type and data are started again, and the
            // dialog is dismissed for either kind.
            MainActivity activity = (MainActivity) fragment.extra;
            activity.startDownload(activity.downloadType, activity.downloadData);
        }
        fragment.dismiss();
    }
}
