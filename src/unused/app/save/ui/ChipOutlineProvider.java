package app.save.ui;

import com.google.android.material.chip.Chip;

import x4.e_2;

// ChipOutlineProvider's kind 1: Material Chip's internal outline provider (reads the private
// chipDrawable), moved here unchanged.
final class ChipOutlineProviderKind1 {
    public final void getOutline(View view, Outline outline) {
        // Every kind takes the default branch here.
        switch (this.kind) {
            default:
                e_2 chipBackground = ((Chip) this.owner).e;
                // With no chip background, a fully transparent outline leaves the chip without a
                // shadow.
                if (chipBackground != null) {
                    // The background drawable shapes the outline, and the return skips the
                    // transparent fallback.
                    chipBackground.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
