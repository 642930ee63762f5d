/*
 * Holds the views of the SMS-code login dialog so callers reach each one through a field.
 * inflate() builds the layout without attaching it, then the private constructor finds every child
 * once by id. The fields are final, so they keep pointing to the views of that one inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;

/**
 * Views of dialog_verify_code_login (SMS-code login).
 */
public final class VerifyCodeLoginBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btAreaCode, btGetVerifyCode, btLogin, btPasswordLogin, btRegister;
    public final AppCompatCheckBox cbAgreement;
    public final AppCompatEditText etPhone, etVerifyCode;
    public final AppCompatTextView tvUserAgreement, tvPrivacyAgreement;

    /**
     * Each look-up searches under root only; an id missing from the layout leaves its field null
     * rather than failing here.
     */
    private VerifyCodeLoginBinding(ConstraintLayout root) {
        rootView = root;
        btAreaCode = root.findViewById(R.id.verify_code_login_bt_area_code);
        btGetVerifyCode = root.findViewById(R.id.verify_code_login_bt_get_verify_code);
        btLogin = root.findViewById(R.id.verify_code_login_bt_login);
        btPasswordLogin = root.findViewById(R.id.verify_code_login_bt_password_login);
        btRegister = root.findViewById(R.id.verify_code_login_bt_register);
        cbAgreement = root.findViewById(R.id.verify_code_login_cb_agreement);
        etPhone = root.findViewById(R.id.verify_code_login_et_phone);
        etVerifyCode = root.findViewById(R.id.verify_code_login_et_verify_code);
        tvUserAgreement = root.findViewById(R.id.verify_code_login_tv_user_agreement);
        tvPrivacyAgreement = root.findViewById(R.id.verify_code_login_tv_privacy_agreement);
    }

    /**
     * parent only supplies layout params, since attachToRoot is false and the caller adds rootView
     * itself; the cast throws ClassCastException unless the layout's root is a ConstraintLayout.
     */
    public static VerifyCodeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new VerifyCodeLoginBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_verify_code_login, parent, false));
    }
}
