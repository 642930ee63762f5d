// Stand-in for the watermark library's builder (AndroidWM's Watermark; not served): draws the text settings over a copy of the picture.
package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class WatermarkProcessor {
    /** The watermarked copy; the source picture is left as it was. */
    public final Bitmap outputImage;

    /** Draws config's text (and the texts of textList) at its position or, in tile mode, repeated over the whole picture. imageList is not drawn. */
    public WatermarkProcessor(Context context, Bitmap source, List imageList, WatermarkConfig config, List textList, boolean tileMode) {
        outputImage = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        draw(canvas, config, tileMode);
        if (textList != null) {
            for (Object text : textList) draw(canvas, (WatermarkConfig) text, tileMode);
        }
    }

    private void draw(Canvas canvas, WatermarkConfig config, boolean tileMode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.textColor);
        paint.setAlpha(config.textAlpha);
        paint.setTextSize((float) (config.textSize * outputImage.getWidth() / 200));
        Rect bounds = new Rect();
        paint.getTextBounds(config.text, 0, config.text.length(), bounds);
        float w = Math.max(bounds.width(), 1), h = Math.max(bounds.height(), 1);
        if (!tileMode) {
            drawAt(canvas, paint, config, (float) (outputImage.getWidth() * config.position.positionX), (float) (outputImage.getHeight() * config.position.positionY), w, h);
            return;
        }
        for (float y = h; y < outputImage.getHeight() + h; y += h * 4) {
            for (float x = w / 2; x < outputImage.getWidth() + w; x += w * 1.5f) {
                drawAt(canvas, paint, config, x, y, w, h);
            }
        }
    }

    private void drawAt(Canvas canvas, Paint paint, WatermarkConfig config, float x, float y, float w, float h) {
        canvas.save();
        canvas.rotate((float) config.position.rotation, x, y);
        canvas.drawText(config.text, x - w / 2, y + h / 2, paint);
        canvas.restore();
    }
}
