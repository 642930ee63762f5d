/*
 * Gives the login and register forms one shared set of fields, so code can treat either screen
 * alike. Each public constructor takes its own screen's views and forwards them to the private
 * one, which stores them. smsButton holds whichever SMS button the screen has, and the slots that
 * differ between the screens go into extraView and extraTextView as plain Views.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_login (LoginFragment) and fragment_register (RegisterFragment), one constructor
 * each, as the fragments look them up. extraView is the forgot-password button of the login form and
 * the SMS-code field of the register form; extraTextView the login form's WeChat link.
 */
public final class FormLayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatButton areaCodeButton, loginButton, registerButton, smsButton;
    public final AppCompatCheckBox agreementCheckBox;
    public final AppCompatEditText passwordInput, phoneInput;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView privacyAgreementText, userAgreementText;
    /**
     * Typed as View because the two forms put different view types in the same slot.
     */
    public final View extraView, extraTextView;

    /**
     * Both public constructors take thirteen arguments, and Java picks between them by type: the
     * sixth is a button here and a check box in the register form. The login form's SMS-login
     * button lands in smsButton.
     */
    public FormLayoutBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton forgotPasswordButton,
            AppCompatButton loginButton, AppCompatButton registerButton, AppCompatButton smsLoginButton,
            AppCompatCheckBox agreementCheckBox, AppCompatEditText passwordInput, AppCompatEditText phoneInput,
            AppCompatImageButton backButton, AppCompatTextView privacyAgreementText, AppCompatTextView userAgreementText,
            AppCompatTextView wechatLoginText) {
        this(root, areaCodeButton, smsLoginButton, loginButton, registerButton, agreementCheckBox, passwordInput, phoneInput,
                backButton, privacyAgreementText, userAgreementText, forgotPasswordButton, wechatLoginText);
    }

    /**
     * Register form: getSmsButton lands in smsButton and extraTextView is set to null, so code
     * reading extraTextView must check for null when this form is in use.
     */
    public FormLayoutBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton getSmsButton,
            AppCompatButton loginButton, AppCompatButton registerButton, AppCompatCheckBox agreementCheckBox,
            AppCompatEditText passwordInput, AppCompatEditText phoneInput, AppCompatEditText smsCodeInput,
            AppCompatImageButton backButton, AppCompatImageView smsCodeIcon, AppCompatTextView privacyAgreementText,
            AppCompatTextView userAgreementText) {
        this(root, areaCodeButton, getSmsButton, loginButton, registerButton, agreementCheckBox, passwordInput, phoneInput,
                backButton, privacyAgreementText, userAgreementText, smsCodeInput, null);
    }

    /**
     * Only the two constructors above can reach this one. Because extraView and extraTextView are
     * plain Views, code needing button or edit-text methods from them has to cast to the type the
     * chosen constructor passed in.
     */
    private FormLayoutBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton smsButton,
            AppCompatButton loginButton, AppCompatButton registerButton, AppCompatCheckBox agreementCheckBox,
            AppCompatEditText passwordInput, AppCompatEditText phoneInput, AppCompatImageButton backButton,
            AppCompatTextView privacyAgreementText, AppCompatTextView userAgreementText, View extraView, View extraTextView) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.smsButton = smsButton;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.agreementCheckBox = agreementCheckBox;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.backButton = backButton;
        this.privacyAgreementText = privacyAgreementText;
        this.userAgreementText = userAgreementText;
        this.extraView = extraView;
        this.extraTextView = extraTextView;
    }
}
