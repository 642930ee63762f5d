package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_recharge (RechargeDialog looks them up), under the names its callers use:
 * c = cancel, d = recharge, e = share, f = watch ad, g = title; c() = the root.
 */
public final class DialogRechargeBinding {
    public final ConstraintLayout root;
    public final AppCompatButton c;
    public final AppCompatButton d;
    public final AppCompatButton e;
    public final AppCompatButton f;
    public final AppCompatTextView g;

    public DialogRechargeBinding(ConstraintLayout root, AppCompatButton cancel, AppCompatButton recharge,
                                 AppCompatButton share, AppCompatButton watchAd, AppCompatTextView title) {
        this.root = root;
        this.c = cancel;
        this.d = recharge;
        this.e = share;
        this.f = watchAd;
        this.g = title;
    }

    public ConstraintLayout c() {
        return root;
    }
}
