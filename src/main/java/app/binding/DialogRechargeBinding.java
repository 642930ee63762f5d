package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of dialog_recharge (RechargeDialog looks them up). */
public final class DialogRechargeBinding {
    public final ConstraintLayout root;
    public final AppCompatButton cancelButton;
    public final AppCompatButton rechargeButton;
    public final AppCompatButton shareButton;
    public final AppCompatButton watchAdButton;
    public final AppCompatTextView titleText;

    public DialogRechargeBinding(ConstraintLayout root, AppCompatButton cancelButton, AppCompatButton rechargeButton,
                                 AppCompatButton shareButton, AppCompatButton watchAdButton, AppCompatTextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.rechargeButton = rechargeButton;
        this.shareButton = shareButton;
        this.watchAdButton = watchAdButton;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
