/*
 * Supplies a view outline chosen by kind: kind 0 gives a rounded rectangle covering the whole view
 * with a 5 dp corner radius, and any other kind sets nothing on the outline.
 */
package app.save.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.blankj.utilcode.util.SizeUtils;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final int kind;

    public final Object owner;

    public ChipOutlineProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 0:
                return super.clone();
            default:
                return super.clone();
        }
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                // SizeUtils.dp2px turns 5 dp into pixels for the screen density, e.g. 10 px at
                // density 2.0, so corners look the same size on every screen.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(5.0f));
                return;
            default:
                return;
        }
    }
}
