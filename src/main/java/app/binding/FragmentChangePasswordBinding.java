/*
 * Groups the change-password form's views after ChangePasswordFragment has found them, so the
 * fragment can read the password, phone and code inputs and wire the area-code, change, get-code
 * and back buttons. The constructor only stores references and looks up nothing itself. getRoot
 * returns the layout the fragment shows.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_change_password, looked up by ChangePasswordFragment.
 */
public final class FragmentChangePasswordBinding {

    public final ConstraintLayout root;
    public final AppCompatButton areaCodeButton;
    public final AppCompatButton changeButton;
    public final AppCompatButton getSmsButton;
    public final AppCompatEditText passwordEditText;
    public final AppCompatEditText phoneEditText;
    public final AppCompatEditText smsCodeEditText;
    public final AppCompatImageButton backButton;

    /**
     * Keeps the views the form reads or wires: the three buttons, the three inputs and back. The
     * logo, icons, title and last argument are taken here but not stored in fields.
     */
    public FragmentChangePasswordBinding(ConstraintLayout root, AppCompatButton areaCodeButton, AppCompatButton changeButton,
                                         AppCompatButton getSmsButton, AppCompatEditText passwordEditText,
                                         AppCompatEditText phoneEditText, AppCompatEditText smsCodeEditText,
                                         AppCompatImageButton backButton, AppCompatImageView logo, AppCompatImageView passwordIcon,
                                         AppCompatImageView phoneIcon, AppCompatImageView smsCodeIcon,
                                         AppCompatTextView title, int kind) {
        this.root = root;
        this.areaCodeButton = areaCodeButton;
        this.changeButton = changeButton;
        this.getSmsButton = getSmsButton;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.smsCodeEditText = smsCodeEditText;
        this.backButton = backButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
