// Stand-in for the watermark library's text settings (AndroidWM's WatermarkText; not served): the members the app sets.
package watermark;

import android.graphics.Color;

public class WatermarkConfig {
    public final String text;
    public int textColor = Color.BLACK;
    /** 0 (clear) to 255 (opaque). */
    public int textAlpha = 50;
    /** Text size relative to the picture: size 20 is a tenth of its width. */
    public double textSize = 20;
    public final Position position = new Position();

    public WatermarkConfig(String text) {
        this.text = text;
    }

    /** Where the text goes: x and y as fractions of the picture (the centre by default), rotation in degrees. */
    public static class Position {
        public double positionX = 0.5;
        public double positionY = 0.5;
        public double rotation;
    }
}
