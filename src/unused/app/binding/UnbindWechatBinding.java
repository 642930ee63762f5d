// The second constructor of app/binding/UnbindWechatBinding (another layout's shape merged in, nothing calls it)
// with the fields it fills, moved here unchanged.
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
 * Stores every one of the eight constructor arguments, most of them widened to View or TextView.
 */
final class UnbindWechatBindingMerged {


    public final ConstraintLayout root;

    public final AppCompatButton actionButton;

    public final TextView label;

    public final View dividerTop;

    public final View dividerBottom;

    public final View dividerSide;

    public final TextView subtitle;

    /**
     * The heading keeps its AppCompatTextView type, while subtitle, given the same kind of view,
     * is widened to TextView.
     */
    public final AppCompatTextView heading;

    /**
     * Parameter names do not follow their types. dividerBottom is an image button, label is a text
     * input edit text, and dividerTop is a text input layout. Each one is stored under the field
     * with its own name.
     */
    public UnbindWechatBinding(ConstraintLayout root, AppCompatButton actionButton, AppCompatImageButton dividerBottom,
                               TextInputEditText label, TextInputLayout dividerTop, MaterialDivider dividerSide,
                               AppCompatTextView heading, AppCompatTextView subtitle) {
        this.root = root;
        this.actionButton = actionButton;
        this.dividerBottom = dividerBottom;
        this.label = label;
        this.dividerTop = dividerTop;
        this.dividerSide = dividerSide;
        this.heading = heading;
        this.subtitle = subtitle;
    }

}
