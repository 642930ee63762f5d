/*
 * Handles the buy-traffic and cancel buttons of ResolutionDialog: id 0 opens the member screen and
 * leaves the dialog open, and any other id dismisses it.
 */
package com.torroro.save.ui.main;

import android.content.Intent;

import com.torroro.save.ui.mine.member.MemberActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResolutionClickConsumer implements Consumer {
    public final int id;
    public final ResolutionDialog dialog;

    public ResolutionClickConsumer(ResolutionDialog resolutionDialog, int id) {
        this.id = id;
        this.dialog = resolutionDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        ResolutionDialog resolutionDialog = this.dialog;
        switch (i) {
            case 0:
                // The dialog's binding must still be set, since its root view supplies the context
                // for the intent.
                resolutionDialog.startActivity(new Intent(resolutionDialog.binding.getRoot().getContext(), (Class<?>) MemberActivity.class));
                return;
            default:
                resolutionDialog.dismiss();
                return;
        }
    }
}
