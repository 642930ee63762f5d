/*
 * Inflates activity_login_expired and looks up its area-code text, phone and password inputs and
 * login button once at construction, so the owner reads fields instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;

/**
 * Views of activity_login_expired.
 */
public final class LoginExpiredBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView areaCodeText;
    public final AppCompatEditText phoneEdit, passwordEdit;
    public final AppCompatButton loginButton;

    private LoginExpiredBinding(ConstraintLayout root) {
        this.root = root;
        areaCodeText = root.findViewById(R.id.login_expired_tv_area_code);
        phoneEdit = root.findViewById(R.id.login_expired_et_phone);
        passwordEdit = root.findViewById(R.id.login_expired_et_password);
        loginButton = root.findViewById(R.id.login_expired_bt_login);
    }

    public static LoginExpiredBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout params are not resolved against a container; the
        // cast fails if the layout's root stops being a ConstraintLayout.
        return new LoginExpiredBinding((ConstraintLayout) inflater.inflate(R.layout.activity_login_expired, null, false));
    }
}
