/*
 * Renders the doodle screen's photo with its strokes on top into one bitmap and saves it as a PNG,
 * emitting true or false once; the activity must be a PictureDoodleActivity.
 */
package task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.torroro.save.model.util.doodle.DoodleView;
import com.torroro.save.ui.clip.PictureDoodleActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import util.AppUtils2;

/**
 * A picture save run off the main thread; emits whether it was saved. Kind 3: the doodle screen's picture (the photo
 * with the strokes drawn over it) goes to the gallery.
 */
public final class SaveTask implements ObservableOnSubscribe<Boolean> {
    public final Activity activity;
    public final int kind;

    public SaveTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        PictureDoodleActivity doodle = (PictureDoodleActivity) activity;
        DoodleView doodleView = doodle.binding.doodleView;
        // A layout not yet measured has zero size, and Bitmap.createBitmap throws on a zero width
        // or height, so false is reported instead.
        if (doodle.binding.doodleLayout.getWidth() == 0 || doodle.binding.doodleLayout.getHeight() == 0) {
            emitter.onNext(false);
            return;
        }
        Bitmap picture = Bitmap.createBitmap(doodle.binding.doodleLayout.getWidth(), doodle.binding.doodleLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The photo view draws in its own coordinates, so the canvas is shifted to the view's
        // place in the layout and restored before the strokes, which are placed at doodleView's
        // own left and top.
        canvas.save();
        canvas.translate(doodle.binding.photoImage.getLeft(), doodle.binding.photoImage.getTop());
        doodle.binding.photoImage.draw(canvas);
        canvas.restore();
        if (doodleView.getBitmap() != null) {
            canvas.drawBitmap(doodleView.getBitmap(), doodleView.getLeft(), doodleView.getTop(), null);
        }
        boolean saved = AppUtils2.saveBitmap(activity, picture);
        // The pixels are already in the file, so the bitmap memory is freed before emitting.
        picture.recycle();
        emitter.onNext(saved);
    }
}
