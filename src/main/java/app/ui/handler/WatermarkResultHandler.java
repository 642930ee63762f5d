/*
 * Serves the watermark screen in two roles. As a fragment result listener it stores a chosen text
 * color; as an Observable source it saves the rendered bitmap and emits whether that worked.
 */
package app.ui.handler;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.torroro.save.ui.clip.PictureWatermarkActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import util.AppUtils2;

public final class WatermarkResultHandler implements FragmentResultListener, ObservableOnSubscribe {
    public final PictureWatermarkActivity activity;

    public WatermarkResultHandler(PictureWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        // The color goes both to the activity, where WatermarkConsumer's render step reads it, and
        // to the preview swatch.
        int color = activity.textColor = bundle.getInt("watermark_text_color");
        activity.binding.colorPreview.setBackgroundColor(color);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        Bitmap output = activity.watermark.outputImage;
        boolean saved = AppUtils2.saveBitmap(activity.binding.rootView.getContext(), output);
        output.recycle();
        // Only onNext is emitted, with no onComplete; the subscriber acts on that single value.
        observableEmitter.onNext(saved);
    }
}
