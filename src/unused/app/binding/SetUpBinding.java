// The second constructor of app/binding/SetUpBinding (another layout's shape merged in, nothing calls it) with
// the fields it fills, moved here unchanged.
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
 * Keeps eight of the thirteen views the constructor receives. constraintLayout2,
 * constraintLayout4, both image views and the text view are accepted but not stored.
 */
final class SetUpBindingMerged {


    public final ViewGroup container;

    public final AppCompatButton confirmButton;

    /**
     * Typed as a plain View even though the constructor passes a button. A caller that needs
     * button methods must cast it.
     */
    public final View actionButton;

    public final View separator;

    public final View indicator;

    /**
     * The three text fields take the three edit texts in parameter order: editText, editText2,
     * editText3.
     */
    public final TextView firstField;

    public final TextView secondField;

    public final TextView thirdField;

    public SetUpBinding(ConstraintLayout constraintLayout, AppCompatButton button, AppCompatButton button2, AppCompatButton button3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatEditText editText, AppCompatEditText editText2, AppCompatEditText editText3, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatTextView textView) {
        this.container          = constraintLayout;
        this.confirmButton      = button;
        this.actionButton       = button2;
        this.separator          = button3;
        // The indicator field gets the third constraint layout, not the second.
        this.indicator          = constraintLayout3;
        this.firstField         = editText;
        this.secondField        = editText2;
        this.thirdField         = editText3;
    }
}
