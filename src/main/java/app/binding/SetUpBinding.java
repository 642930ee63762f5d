package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds one of two setup layouts through common supertypes. In the scroll layout, separator is a
 * LinearLayoutCompat and indicator a text view. In the constraint layout, separator is a button
 * and indicator is the third nested ConstraintLayout.
 */
public final class SetUpBinding {

    public final ViewGroup container;

    public final AppCompatButton confirmButton;

    public final View actionButton;

    public final View separator;

    public final View indicator;

    public final TextView firstField;

    public final TextView secondField;

    public final TextView thirdField;

    /**
     * Only some of the thirteen views are kept: textView2 becomes indicator, and textView4 to
     * textView6 become the three fields.
     */
    public SetUpBinding(NestedScrollView nestedScrollView, AppCompatButton button, AppCompatImageButton imageButton, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8) {
        this.container          = nestedScrollView;
        this.confirmButton      = button;
        this.actionButton       = imageButton;
        this.separator          = linearLayoutCompat;
        this.indicator          = textView2;
        this.firstField         = textView4;
        this.secondField        = textView5;
        this.thirdField         = textView6;
    }

    public SetUpBinding(ConstraintLayout constraintLayout, AppCompatButton button, AppCompatButton button2, AppCompatButton button3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatEditText editText, AppCompatEditText editText2, AppCompatEditText editText3, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatTextView textView) {
        this.container          = constraintLayout;
        this.confirmButton      = button;
        this.actionButton       = button2;
        this.separator          = button3;
        this.indicator          = constraintLayout3;
        this.firstField         = editText;
        this.secondField        = editText2;
        this.thirdField         = editText3;
    }
}
