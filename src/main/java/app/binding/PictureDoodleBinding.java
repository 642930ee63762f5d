/*
 * Carries the doodle screen's views, handed in already found: the photo shown underneath, the
 * drawing surface, the colour picker for the pen, the save button and a second layout. getRoot
 * returns the outer layout.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.colorpickerview.ColorPickerView;
import com.torroro.save.model.util.doodle.DoodleView;

/**
 * Views of fragment_picture_doodle (looked up by PictureDoodleFragment): the photo under the doodle, the pen colour
 * picker and the save button.
 */
public final class PictureDoodleBinding {
    public final ConstraintLayout root;
    public final AppCompatButton saveButton;
    public final ConstraintLayout doodleLayout;
    public final ColorPickerView colorPicker;
    public final DoodleView doodleView;
    public final AppCompatImageView photoImage;

    /**
     * Fields are stored in argument order. root and doodleLayout share a type, so swapping those
     * two arguments still compiles but binds the wrong layouts.
     */
    public PictureDoodleBinding(ConstraintLayout root, AppCompatButton saveButton, ConstraintLayout doodleLayout,
                                ColorPickerView colorPicker, DoodleView doodleView, AppCompatImageView photoImage) {
        this.root = root;
        this.saveButton = saveButton;
        this.doodleLayout = doodleLayout;
        this.colorPicker = colorPicker;
        this.doodleView = doodleView;
        this.photoImage = photoImage;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
