package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of dialog_unbind_wechat (first constructor). The second constructor is another layout's
 * shape merged in; it fills the same slots with its own views.
 */
public final class UnbindWechatBinding {

    public final ConstraintLayout root;

    public final AppCompatButton areaCodeButton;

    public final TextView getVerifyCodeButton;

    public final View unbindButton;

    public final View dividerBottom;

    public final View phoneEdit;

    public final TextView verifyCodeEdit;

    public final AppCompatTextView heading;

    public UnbindWechatBinding(ConstraintLayout root, AppCompatButton actionButton, AppCompatButton label,
                               AppCompatButton dividerTop, ConstraintLayout dividerBottom, AppCompatEditText dividerSide,
                               AppCompatEditText subtitle, AppCompatTextView heading, int kind) {
        this.root = root;
        this.areaCodeButton = actionButton;
        this.getVerifyCodeButton = label;
        this.unbindButton = dividerTop;
        this.dividerBottom = dividerBottom;
        this.phoneEdit = dividerSide;
        this.verifyCodeEdit = subtitle;
        this.heading = heading;
    }

    /**
     * Here dividerBottom is an image button; in the other layout it is a ConstraintLayout.
     */
    public UnbindWechatBinding(ConstraintLayout root, AppCompatButton actionButton, AppCompatImageButton dividerBottom,
                               TextInputEditText label, TextInputLayout dividerTop, MaterialDivider dividerSide,
                               AppCompatTextView heading, AppCompatTextView subtitle) {
        this.root = root;
        this.areaCodeButton = actionButton;
        this.dividerBottom = dividerBottom;
        this.getVerifyCodeButton = label;
        this.unbindButton = dividerTop;
        this.phoneEdit = dividerSide;
        this.heading = heading;
        this.verifyCodeEdit = subtitle;
    }

}
