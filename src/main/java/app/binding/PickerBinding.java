/*
 * Holds one of two picker layouts in one type. The first constructor takes three buttons and two
 * edit texts; the second takes a divider, a radio group and two radio buttons. Fields are declared
 * as View or TextView so both sets fit, and callers cast them back to the class of the constructor
 * used.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

public final class PickerBinding {

    public final ConstraintLayout root;

    public final AppCompatButton button;

    /**
     * Declared as View because it holds an AppCompatButton from the first constructor or a
     * MaterialDivider from the second.
     */
    public final View divider;

    /**
     * Either an AppCompatButton or a RadioGroup, depending on the constructor.
     */
    public final View separator;

    /**
     * TextView covers both an AppCompatEditText and an AppCompatRadioButton; inputRight follows
     * the same rule.
     */
    public final TextView inputLeft;

    public final TextView inputRight;

    public final AppCompatTextView titleText;

    public final AppCompatTextView hintText;

    public PickerBinding(ConstraintLayout root, AppCompatButton button, AppCompatButton divider, AppCompatButton separator,
                         AppCompatEditText inputLeft, AppCompatEditText inputRight, AppCompatTextView titleText,
                         AppCompatTextView hintText) {
        this.root           = root;
        this.button         = button;
        this.divider        = divider;
        this.separator      = separator;
        this.inputLeft      = inputLeft;
        this.inputRight     = inputRight;
        this.titleText      = titleText;
        this.hintText       = hintText;
    }

    /**
     * Only divider, separator and the two inputs change type; root, button and both texts have the
     * same classes in both constructors.
     */
    public PickerBinding(ConstraintLayout root, AppCompatButton button, MaterialDivider divider, RadioGroup separator,
                         AppCompatRadioButton inputLeft, AppCompatRadioButton inputRight, AppCompatTextView titleText,
                         AppCompatTextView hintText) {
        this.root           = root;
        this.button         = button;
        this.divider        = divider;
        this.separator      = separator;
        this.inputLeft      = inputLeft;
        this.inputRight     = inputRight;
        this.titleText      = titleText;
        this.hintText       = hintText;
    }

}
