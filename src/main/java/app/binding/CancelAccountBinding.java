package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of fragment_cancel_account.
 */
public final class CancelAccountBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final androidx.appcompat.widget.AppCompatButton areaCodeButton;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final androidx.appcompat.widget.AppCompatButton getSmsButton;
    public final androidx.appcompat.widget.AppCompatEditText phoneEditText;
    public final androidx.appcompat.widget.AppCompatEditText smsCodeEditText;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    private CancelAccountBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
        areaCodeButton = root.findViewById(R.id.cancel_account_bt_area_code);
        submitButton = root.findViewById(R.id.cancel_account_bt_cancel);
        getSmsButton = root.findViewById(R.id.cancel_account_bt_get_sms);
        phoneEditText = root.findViewById(R.id.cancel_account_et_phone);
        smsCodeEditText = root.findViewById(R.id.cancel_account_et_sms_code);
        backButton = root.findViewById(R.id.cancel_account_ib_back);
    }

    public static CancelAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new CancelAccountBinding((androidx.constraintlayout.widget.ConstraintLayout) inflater.inflate(R.layout.fragment_cancel_account, parent, attach));
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
