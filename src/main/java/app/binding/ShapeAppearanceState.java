/*
 * Keeps shape settings for four corners, each with a corner treatment, a corner size and an edge
 * treatment. A new state starts from rounded treatments, zero absolute sizes and default edge
 * treatments. It can also be copied from a ShapeAppearanceBuilder, and snapshot turns the state
 * back into a builder. One constructor instead fills the twelve slots with the views of a
 * scrolling form, so every field is typed Object.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import treatment.EdgeTreatment;
import theme.ThemeUtils;
import shape.AbsoluteCornerSize;
import shape.CutCornerTreatment;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceBuilder;

public final class ShapeAppearanceState {

    /**
     * All twelve fields are public and typed Object. Code that reads them as treatments or sizes
     * must cast, and that cast holds only for instances from the two shape constructors.
     */
    public Object bottomLeftCorner;

    public Object topRightSize;

    public Object topRightCorner;

    public Object topLeftCorner;

    public Object bottomRightCorner;

    public Object topRightEdge;

    public Object bottomLeftSize;

    public Object bottomRightSize;

    public Object bottomLeftEdge;

    public Object bottomRightEdge;

    public Object topLeftSize;
    public Object topLeftEdge;

    /**
     * Stores views rather than shape parts: the scroll view and three buttons go in the corner
     * slots, the edit texts and image views in the size slots, and the switch and three text views
     * in the edge slots.
     */
    public ShapeAppearanceState(NestedScrollView nestedScrollView, AppCompatButton button, AppCompatButton button2, AppCompatButton button3, AppCompatEditText editText, AppCompatEditText editText2, AppCompatImageView imageView, AppCompatImageView imageView2, SwitchCompat compat, AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3) {
        this.topLeftCorner        = nestedScrollView;
        this.topRightCorner       = button;
        this.bottomRightCorner    = button2;
        this.bottomLeftCorner     = button3;
        this.topLeftSize          = editText;
        this.topRightSize         = editText2;
        this.bottomRightSize      = imageView;
        this.bottomLeftSize       = imageView2;
        this.topLeftEdge          = compat;
        this.topRightEdge         = textView;
        this.bottomRightEdge      = textView2;
        this.bottomLeftEdge       = textView3;
    }

    /**
     * Writes the defaults first and then replaces all twelve fields with the builder's values, so
     * no default survives; a null in the builder is copied as null.
     */
    public ShapeAppearanceState(ShapeAppearanceBuilder ShapeAppearanceBuilder) {
        this.topLeftCorner      = new RoundedCornerTreatment();
        this.topRightCorner     = new RoundedCornerTreatment();
        this.bottomRightCorner  = new RoundedCornerTreatment();
        this.bottomLeftCorner   = new RoundedCornerTreatment();
        this.topLeftSize        = new AbsoluteCornerSize(0.0f);
        this.topRightSize       = new AbsoluteCornerSize(0.0f);
        this.bottomRightSize    = new AbsoluteCornerSize(0.0f);
        this.bottomLeftSize     = new AbsoluteCornerSize(0.0f);
        this.topLeftEdge        = ThemeUtils.defaultEdgeTreatment();
        this.topRightEdge       = ThemeUtils.defaultEdgeTreatment();
        this.bottomRightEdge    = ThemeUtils.defaultEdgeTreatment();
        this.bottomLeftEdge     = ThemeUtils.defaultEdgeTreatment();
        this.topLeftCorner      = ShapeAppearanceBuilder.topLeftCorner;
        this.topRightCorner     = ShapeAppearanceBuilder.topRightCorner;
        this.bottomRightCorner   = ShapeAppearanceBuilder.bottomRightCorner;
        this.bottomLeftCorner    = ShapeAppearanceBuilder.bottomLeftCorner;
        this.topLeftSize         = ShapeAppearanceBuilder.topLeftSize;
        this.topRightSize        = ShapeAppearanceBuilder.topRightSize;
        this.bottomRightSize     = ShapeAppearanceBuilder.bottomRightSize;
        this.bottomLeftSize      = ShapeAppearanceBuilder.bottomLeftSize;
        this.topLeftEdge          = ShapeAppearanceBuilder.topLeftEdge;
        this.topRightEdge         = ShapeAppearanceBuilder.topRightEdge;
        this.bottomRightEdge      = ShapeAppearanceBuilder.bottomRightEdge;
        this.bottomLeftEdge       = ShapeAppearanceBuilder.bottomLeftEdge;
    }

    /**
     * Each corner gets its own treatment and size object, none shared between corners, and every
     * corner size starts at 0.0f.
     */
    public ShapeAppearanceState() {
        this.topLeftCorner      = new RoundedCornerTreatment();
        this.topRightCorner     = new RoundedCornerTreatment();
        this.bottomRightCorner  = new RoundedCornerTreatment();
        this.bottomLeftCorner   = new RoundedCornerTreatment();
        this.topLeftSize        = new AbsoluteCornerSize(0.0f);
        this.topRightSize       = new AbsoluteCornerSize(0.0f);
        this.bottomRightSize    = new AbsoluteCornerSize(0.0f);
        this.bottomLeftSize     = new AbsoluteCornerSize(0.0f);
        this.topLeftEdge        = ThemeUtils.defaultEdgeTreatment();
        this.topRightEdge       = ThemeUtils.defaultEdgeTreatment();
        this.bottomRightEdge    = ThemeUtils.defaultEdgeTreatment();
        this.bottomLeftEdge     = ThemeUtils.defaultEdgeTreatment();
    }

    /**
     * Narrows the argument to RoundedCornerTreatment or CutCornerTreatment and returns early for
     * any other type. Null also returns early, since it fails both instanceof tests. The final
     * getClass call is therefore reached only for those two types, and it changes no state.
     */
    public static void checkShapeType(EdgeTreatment EdgeTreatment) {
        if (EdgeTreatment instanceof  RoundedCornerTreatment) {
            EdgeTreatment = (RoundedCornerTreatment) EdgeTreatment;
        } else if (!(EdgeTreatment instanceof CutCornerTreatment)) {
            return;
        } else {
            EdgeTreatment = (CutCornerTreatment) EdgeTreatment;
        }
        EdgeTreatment.getClass();
    }

    /**
     * Hands this state to a new ShapeAppearanceBuilder, the reverse direction of the builder
     * constructor above.
     */
    public final ShapeAppearanceBuilder snapshot() {
        return new ShapeAppearanceBuilder(this);
    }

}
