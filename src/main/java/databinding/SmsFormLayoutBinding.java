/*
 * Holds the SMS-login fragment's views as final fields: the area-code, get-code and login buttons,
 * the phone and SMS-code inputs, the agreement check box and texts, and the back button. The
 * fragment looks each view up and passes it to the constructor, which keeps the references as
 * given.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_sms_login (SmsLoginFragment), as the fragment looks them up.
 */
public final class SmsFormLayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatButton areaCodeButton, getSmsButton, smsLoginButton;
    public final AppCompatCheckBox agreementCheckBox;
    public final AppCompatEditText phoneInput, smsCodeInput;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView privacyAgreementText, userAgreementText;

    /**
     * Three buttons lead the list with one shared type, and three text views near the end share
     * another, so the call must keep this exact order. The buttons go area code, get code, login;
     * the texts go privacy, title, user agreement.
     */
    public SmsFormLayoutBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton getSmsButton,
            AppCompatButton smsLoginButton, AppCompatCheckBox agreementCheckBox, AppCompatEditText phoneInput,
            AppCompatEditText smsCodeInput, AppCompatImageButton backButton, AppCompatImageView smsCodeIcon,
            AppCompatTextView privacyAgreementText, AppCompatTextView titleText, AppCompatTextView userAgreementText) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.getSmsButton = getSmsButton;
        this.smsLoginButton = smsLoginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.phoneInput = phoneInput;
        this.smsCodeInput = smsCodeInput;
        this.backButton = backButton;
        this.privacyAgreementText = privacyAgreementText;
        this.userAgreementText = userAgreementText;
    }
}
