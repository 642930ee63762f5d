/*
 * Carries the login dialog's views as final fields set once by the constructor: the phone and
 * password inputs, the agreement check box, the action buttons, and the agreement and WeChat
 * links. Nothing is looked up here; the dialog finds each view and passes it in.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_login, looked up by LoginDialog.
 */
public final class LoginDialogBinding {
    public final ConstraintLayout root;
    public final AppCompatButton areaCodeButton, forgotPasswordButton, loginNowButton, registerButton, verifyCodeLoginButton;
    public final AppCompatCheckBox agreementCheckBox;
    public final AppCompatEditText passwordEdit, phoneEdit;
    public final AppCompatTextView privacyAgreementView, userAgreementView, wechatLoginView;

    /**
     * The order is root, five buttons, the check box, the password and then the phone input, then
     * the privacy, user-agreement and WeChat texts. The five buttons share one type, so a swapped
     * pair still compiles and binds the wrong click target.
     */
    public LoginDialogBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton forgotPasswordButton,
                              AppCompatButton loginNowButton, AppCompatButton registerButton, AppCompatButton verifyCodeLoginButton,
                              AppCompatCheckBox agreementCheckBox, AppCompatEditText passwordEdit, AppCompatEditText phoneEdit,
                              AppCompatTextView privacyAgreementView, AppCompatTextView userAgreementView,
                              AppCompatTextView wechatLoginView) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginNowButton = loginNowButton;
        this.registerButton = registerButton;
        this.verifyCodeLoginButton = verifyCodeLoginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.privacyAgreementView = privacyAgreementView;
        this.userAgreementView = userAgreementView;
        this.wechatLoginView = wechatLoginView;
    }
}
