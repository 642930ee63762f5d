/*
 * Gives one holder type to two dialog layouts whose views differ in class, by declaring each field
 * as a shared supertype. The first constructor takes views that were already found. inflateMirror
 * inflates the mirror layout, looks up its views by id and calls the second constructor, and
 * getRoot returns the root for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torroro.save.R;

/**
 * Holds one of two dialog layouts, with fields typed as common supertypes so both fit. In the
 * second layout (activity_video_mirror_symmetry), secondaryButton, nameInput and emailInput are radio buttons,
 * playerContainer is a StyledPlayerView and mirrorGroup is a RadioGroup.
 */
public final class DialogBinding {

    public final ConstraintLayout root;

    public final AppCompatButton saveButton;

    /**
     * Declared as Button because AppCompatButton and AppCompatRadioButton both extend it.
     */
    public final Button secondaryButton;

    /**
     * ViewGroup covers both a ConstraintLayout and a StyledPlayerView.
     */
    public final ViewGroup playerContainer;

    public final ViewGroup mirrorGroup;

    /**
     * TextView is the common supertype of AppCompatEditText and AppCompatRadioButton, so callers
     * cast before using editing or checked-state calls; emailInput follows the same rule.
     */
    public final TextView nameInput;

    public final TextView emailInput;

    public DialogBinding(ConstraintLayout root, AppCompatButton primaryButton, AppCompatButton secondaryButton,
                         ConstraintLayout playerContainer, ConstraintLayout optionsGroup, AppCompatEditText nameInput,
                         AppCompatEditText emailInput) {
        this.root = root;
        this.saveButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.playerContainer = playerContainer;
        this.mirrorGroup = optionsGroup;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }

    public DialogBinding(ConstraintLayout root, AppCompatButton primaryButton, StyledPlayerView playerContainer,
                         RadioGroup optionsGroup, AppCompatRadioButton secondaryButton,
                         AppCompatRadioButton nameInput, AppCompatRadioButton emailInput) {
        this.root = root;
        this.saveButton = primaryButton;
        this.playerContainer = playerContainer;
        this.mirrorGroup = optionsGroup;
        this.secondaryButton = secondaryButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned view is the layout's own
     * root, not attached to anything. Each findViewById result is cast to the matching constructor
     * parameter. An id missing from the layout gives a null field, and a view of another class
     * throws ClassCastException. The horizontal, vertical and symmetry radio buttons land in
     * secondaryButton, nameInput and emailInput, in that order.
     */
    public static DialogBinding inflateMirror(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_video_mirror_symmetry, null, false);
        return new DialogBinding(root, (AppCompatButton) root.findViewById(R.id.video_mirror_symmetry_bt_export),
                (StyledPlayerView) root.findViewById(R.id.video_mirror_symmetry_player), (RadioGroup) root.findViewById(R.id.video_mirror_symmetry_radio_group),
                root.findViewById(R.id.video_mirror_symmetry_rb_horizontal), root.findViewById(R.id.video_mirror_symmetry_rb_vertical),
                (AppCompatRadioButton) root.findViewById(R.id.video_mirror_symmetry_rb_symmetry));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
