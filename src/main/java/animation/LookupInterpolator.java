/*
 * Interpolator that reads its animation curve from a table of evenly spaced samples and clamps
 * input to the 0 to 1 range.
 */
package animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator
{
    public final float[] values;
    public final float step;
    
    public LookupInterpolator(final float[] values1) {
        super();
        values = values1;
        step = 1.0f / (values1.length - 1);
    }
    
    @Override
    public final float getInterpolation(float n) {
        if (n >= 1.0f) {
            return 1.0f;
        }
        if (n <= 0.0f) {
            return 0.0f;
        }
        // Segment index and local fraction: with 5 values step is 0.25, so 0.6 gives min 2 and
        // fraction 0.4. Capping at length minus 2 keeps min + 1 in bounds.
        final int min = Math.min((int)(n * (values.length - 1)), values.length - 2);
        final float step = this.step;
        n = (n - min * step) / step;
        final float[] values = this.values;
        final float n2 = values[min];
        // Interpolates between the two neighbouring table entries
        return android.support.v4.media.a_2.e(values[min + 1], n2, n, n2);
    }
}
