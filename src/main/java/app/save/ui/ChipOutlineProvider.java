package app.save.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.chip.Chip;

import x4.e_2;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final int kind;

    public final Object owner;

    public ChipOutlineProvider(Object chip, int kind) {
        this.kind = kind;
        this.owner = chip;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Both kinds behave the same here.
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
                // Kind 0 clips the view to a rectangle with 5dp rounded corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(5.0f));
                return;
            default:
                e_2 chipBackground = ((Chip) this.owner).e;
                // With no chip background, a fully transparent outline leaves the chip without a
                // shadow.
                if (chipBackground != null) {
                    chipBackground.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
