/*
 * Holds the register dialog's views in final fields named after their layout ids. The dialog finds
 * the views and passes them in a single constructor call; nothing here inflates or searches.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_register, looked up by RegisterDialog.
 */
public final class RegisterBinding {
    /**
     * Named rootView, unlike the root field of the other bindings in this package, so callers must
     * use that name for the dialog's content.
     */
    public final ConstraintLayout rootView;
    public final AppCompatButton registerBtAreaCode, registerBtGetVerifyCode, registerBtLogin, registerBtRegisterAndLogin,
            registerBtVerifyCodeLogin;
    public final AppCompatCheckBox registerCbAgreement;
    public final AppCompatEditText registerEtPassword, registerEtPhone, registerEtVerifyCode;
    public final AppCompatTextView registerTvPrivacyAgreement, registerTvUserAgreement;

    /**
     * Arguments follow the field declaration order: root, the five buttons, the check box, the
     * three inputs, then the privacy and user-agreement texts. Same-typed neighbours such as the
     * buttons can be swapped without a compile error.
     */
    public RegisterBinding(ConstraintLayout rootView, AppCompatButton registerBtAreaCode, AppCompatButton registerBtGetVerifyCode,
                           AppCompatButton registerBtLogin, AppCompatButton registerBtRegisterAndLogin,
                           AppCompatButton registerBtVerifyCodeLogin, AppCompatCheckBox registerCbAgreement,
                           AppCompatEditText registerEtPassword, AppCompatEditText registerEtPhone,
                           AppCompatEditText registerEtVerifyCode, AppCompatTextView registerTvPrivacyAgreement,
                           AppCompatTextView registerTvUserAgreement) {
        this.rootView = rootView;
        this.registerBtAreaCode = registerBtAreaCode;
        this.registerBtGetVerifyCode = registerBtGetVerifyCode;
        this.registerBtLogin = registerBtLogin;
        this.registerBtRegisterAndLogin = registerBtRegisterAndLogin;
        this.registerBtVerifyCodeLogin = registerBtVerifyCodeLogin;
        this.registerCbAgreement = registerCbAgreement;
        this.registerEtPassword = registerEtPassword;
        this.registerEtPhone = registerEtPhone;
        this.registerEtVerifyCode = registerEtVerifyCode;
        this.registerTvPrivacyAgreement = registerTvPrivacyAgreement;
        this.registerTvUserAgreement = registerTvUserAgreement;
    }
}
