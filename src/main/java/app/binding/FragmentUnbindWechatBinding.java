/*
 * Holds the already-found views of the unbind screen so the fragment reaches them through final
 * fields instead of repeated lookups. The caller builds it once with views it found itself, and
 * nothing here inflates or checks them.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_unbind_wechat, looked up by UnbindWechatFragment.
 */
public final class FragmentUnbindWechatBinding {

    /**
     * Top-level container of the screen; the other six views sit inside it.
     */
    public final ConstraintLayout root;
    public final AppCompatButton unbindWechatBtAreaCode;
    public final AppCompatButton unbindWechatBtGetSms;
    public final AppCompatButton unbindWechatBtUnbind;
    public final AppCompatEditText unbindWechatEtPhone;
    public final AppCompatEditText unbindWechatEtSmsCode;
    public final AppCompatImageButton unbindWechatIbBack;

    /**
     * Stores each argument into the field of the same role, with no null checks. A view missing
     * from the layout therefore shows up later as a null field, not as an error here.
     */
    public FragmentUnbindWechatBinding(ConstraintLayout root, AppCompatButton areaCode, AppCompatButton getSms,
                                       AppCompatButton unbind, AppCompatEditText phone, AppCompatEditText smsCode,
                                       AppCompatImageButton back, int kind) {
        this.root = root;
        this.unbindWechatBtAreaCode = areaCode;
        this.unbindWechatBtGetSms = getSms;
        this.unbindWechatBtUnbind = unbind;
        this.unbindWechatEtPhone = phone;
        this.unbindWechatEtSmsCode = smsCode;
        this.unbindWechatIbBack = back;
    }
}
