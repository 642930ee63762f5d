/*
 * Groups the recharge dialog's cancel, recharge, share and watch-ad buttons with its title. The
 * caller passes every view in, and getRoot returns the layout that holds them.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_recharge (RechargeDialog looks them up).
 */
public final class DialogRechargeBinding {
    public final ConstraintLayout root;
    public final AppCompatButton cancelButton;
    public final AppCompatButton rechargeButton;
    public final AppCompatButton shareButton;
    public final AppCompatButton watchAdButton;
    public final AppCompatTextView titleText;

    /**
     * Parameter names are shorter than the fields, but each maps one to one to the field of the
     * same role.
     */
    public DialogRechargeBinding(ConstraintLayout root, AppCompatButton cancel, AppCompatButton recharge,
                                 AppCompatButton share, AppCompatButton watchAd, AppCompatTextView title) {
        this.root = root;
        this.cancelButton = cancel;
        this.rechargeButton = recharge;
        this.shareButton = share;
        this.watchAdButton = watchAd;
        this.titleText = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
