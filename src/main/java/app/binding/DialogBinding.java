package app.binding;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds one of two dialog layouts, with fields typed as common supertypes so both fit. In the
 * second layout, secondaryButton, nameInput and emailInput are radio buttons, playerContainer is a
 * StyledPlayerView and optionsGroup is a RadioGroup.
 */
public final class DialogBinding {

    public final ConstraintLayout root;

    public final AppCompatButton primaryButton;

    public final Button secondaryButton;

    public final ViewGroup playerContainer;

    public final ViewGroup optionsGroup;

    public final TextView nameInput;

    public final TextView emailInput;

    public DialogBinding(ConstraintLayout root, AppCompatButton primaryButton, AppCompatButton secondaryButton,
                         ConstraintLayout playerContainer, ConstraintLayout optionsGroup, AppCompatEditText nameInput,
                         AppCompatEditText emailInput) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.playerContainer = playerContainer;
        this.optionsGroup = optionsGroup;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }

    public DialogBinding(ConstraintLayout root, AppCompatButton primaryButton, StyledPlayerView playerContainer,
                         RadioGroup optionsGroup, AppCompatRadioButton secondaryButton,
                         AppCompatRadioButton nameInput, AppCompatRadioButton emailInput) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.playerContainer = playerContainer;
        this.optionsGroup = optionsGroup;
        this.secondaryButton = secondaryButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }
}
