/*
 * Groups the forgot-password dialog's row layouts, inputs, buttons, icons and title into final
 * fields. The caller looks the views up and hands them over in one constructor call; no lookup or
 * inflation happens here.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_forgot_password, looked up by ForgotPasswordDialog (same argument order as the
 * second constructor of app.binding.SetUpBinding).
 */
public final class ForgotPasswordBinding {
    public final ConstraintLayout root, passwordLayout, phoneLayout, verifyCodeLayout;
    public final AppCompatButton areaCodeButton, verifyCodeButton, resetPasswordButton;
    public final AppCompatEditText passwordEdit, phoneEdit, verifyCodeEdit;
    public final AppCompatImageView passwordIcon, verifyCodeIcon;
    public final AppCompatTextView titleView;

    /**
     * Parameters are grouped by view type, not by screen row: root, the three buttons, the three
     * row layouts, the three inputs, the two icons, then the title. Many neighbours share a type,
     * so two swapped arguments still compile and bind the wrong view.
     */
    public ForgotPasswordBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton verifyCodeButton,
                                 AppCompatButton resetPasswordButton, ConstraintLayout passwordLayout, ConstraintLayout phoneLayout,
                                 ConstraintLayout verifyCodeLayout, AppCompatEditText passwordEdit, AppCompatEditText phoneEdit,
                                 AppCompatEditText verifyCodeEdit, AppCompatImageView passwordIcon, AppCompatImageView verifyCodeIcon,
                                 AppCompatTextView titleView) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.verifyCodeButton = verifyCodeButton;
        this.resetPasswordButton = resetPasswordButton;
        this.passwordLayout = passwordLayout;
        this.phoneLayout = phoneLayout;
        this.verifyCodeLayout = verifyCodeLayout;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.verifyCodeEdit = verifyCodeEdit;
        this.passwordIcon = passwordIcon;
        this.verifyCodeIcon = verifyCodeIcon;
        this.titleView = titleView;
    }
}
