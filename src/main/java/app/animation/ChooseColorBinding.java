/*
 * Holds the views of the color-choosing dialog so the dialog can reach its confirm button, color
 * picker and title through fields. The caller finds each view first and passes it in, and getRoot
 * hands back the layout that holds them.
 */
package app.animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Views of dialog_choose_color (looked up by ChooseColorDialog).
 */
public final class ChooseColorBinding {
    public final ConstraintLayout root;
    public final MaterialButton confirmButton;
    public final ColorPickerView colorPicker;
    public final AppCompatTextView title;

    public ChooseColorBinding(ConstraintLayout root, MaterialButton confirmButton, ColorPickerView colorPicker,
                              AppCompatTextView title, int kind) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.colorPicker = colorPicker;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
