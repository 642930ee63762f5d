/*
 * Holds the root layout and the crown and wallpaper image views of one horizontal item; the
 * constructor assigns each once and does not keep its kind argument.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HorizontalItemBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView crownView;

    public final AppCompatImageView wallpaperView;

    public HorizontalItemBinding(ConstraintLayout root, AppCompatImageView crownView, AppCompatImageView wallpaperView,
                                 int kind) {
        this.root = root;
        this.crownView = crownView;
        this.wallpaperView = wallpaperView;
    }

}
