/*
 * Holds the watermark screen's views, supplied already found: text and alpha inputs, a tile
 * switch, a colour preview, the image, and clean, preview and save buttons. The root is a
 * NestedScrollView kept in rootView, and this class has no getRoot.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_picture_watermark (looked up by PictureWatermarkFragment).
 */
public final class PictureWatermarkBinding {
    public final NestedScrollView rootView;
    public final AppCompatButton cleanButton;
    public final AppCompatButton saveButton;
    public final AppCompatButton previewButton;
    public final AppCompatEditText watermarkText;
    /**
     * An edit text, not a slider, so the alpha arrives as typed text. Whoever reads it must parse
     * it and handle empty or non-numeric input.
     */
    public final AppCompatEditText watermarkAlpha;
    public final AppCompatImageView imageView;
    public final AppCompatImageView colorPreview;
    public final SwitchCompat tileSwitch;

    /**
     * Three buttons and two edit texts share types, so argument order alone decides which field
     * gets which view. A swap compiles silently and wires the wrong view.
     */
    public PictureWatermarkBinding(NestedScrollView rootView, AppCompatButton cleanButton, AppCompatButton saveButton,
                                   AppCompatButton previewButton, AppCompatEditText watermarkText, AppCompatEditText watermarkAlpha,
                                   AppCompatImageView imageView, AppCompatImageView colorPreview, SwitchCompat tileSwitch) {
        this.rootView = rootView;
        this.cleanButton = cleanButton;
        this.saveButton = saveButton;
        this.previewButton = previewButton;
        this.watermarkText = watermarkText;
        this.watermarkAlpha = watermarkAlpha;
        this.imageView = imageView;
        this.colorPreview = colorPreview;
        this.tileSwitch = tileSwitch;
    }
}
