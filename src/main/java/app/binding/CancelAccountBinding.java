/*
 * Groups the cancel-account form's views after the fragment has found them: area-code, submit and
 * get-code buttons, phone and code inputs, and back. The constructor only stores what the caller
 * passes, so the caller is responsible for finding every view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_cancel_account, looked up by CancelAccountFragment.
 */
public final class CancelAccountBinding {

    public final ConstraintLayout root;
    public final AppCompatButton areaCodeButton;
    public final AppCompatButton submitButton;
    public final AppCompatButton getSmsButton;
    public final AppCompatEditText phoneEditText;
    public final AppCompatEditText smsCodeEditText;
    public final AppCompatImageButton backButton;

    /**
     * The caller supplies each view already found. The last argument is taken but not kept in any
     * field.
     */
    public CancelAccountBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton submitButton,
                                AppCompatButton getSmsButton, AppCompatEditText phoneEditText,
                                AppCompatEditText smsCodeEditText, AppCompatImageButton backButton, int kind) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.submitButton = submitButton;
        this.getSmsButton = getSmsButton;
        this.phoneEditText = phoneEditText;
        this.smsCodeEditText = smsCodeEditText;
        this.backButton = backButton;
    }
}
