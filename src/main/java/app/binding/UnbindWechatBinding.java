/*
 * Holds the views of the unbind dialog: the root, three buttons, a nested layout, two edit texts
 * and a heading, each assigned once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Views of dialog_unbind_wechat. The class's second constructor (another layout's shape, merged in) is in
 * src/unused/app/binding.
 */
public final class UnbindWechatBinding {

    public final ConstraintLayout root;

    public final AppCompatButton areaCodeButton;

    /**
     * Typed TextView and holds the second button argument; unbindButton and phoneEdit are likewise
     * widened to View.
     */
    public final TextView getVerifyCodeButton;

    public final View unbindButton;

    public final View dividerBottom;

    public final View phoneEdit;

    public final TextView verifyCodeEdit;

    public final AppCompatTextView heading;

    /**
     * Parameter names differ from the fields. By position, the three buttons go to areaCodeButton,
     * getVerifyCodeButton and unbindButton, and the edit texts go to phoneEdit and verifyCodeEdit.
     * kind is not stored.
     */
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

}
