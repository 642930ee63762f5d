/*
 * Drives the picture watermark screen with one action per instance. 0 opens the color chooser, and
 * 1 drops the watermark and reloads the source image. 2 validates the inputs and renders a
 * preview, 3 saves it on a background thread, and any other action handles the save's Boolean.
 * activity.watermark links these steps: 2 sets it, 1 clears it and 3 refuses to save while it is
 * null.
 */
package app.ui.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.torroro.save.ui.clip.PictureWatermarkActivity;
import com.bumptech.glide.Glide;

import dialog.WaitingDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.AppUtils2;
import watermark.WatermarkConfig;
import watermark.WatermarkProcessor;

import java.util.ArrayList;

public final class WatermarkConsumer implements Consumer {
    public final PictureWatermarkActivity activity;
    public final int action;

    public WatermarkConsumer(PictureWatermarkActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void accept(Object data) {
        switch (action) {
            case 0: {
                new ChooseColorDialog().show(activity.getSupportFragmentManager(), "ChooseColorDialog");
                break;
            }
            case 1: {
                // Clearing the processor before reloading means saving is refused until a new
                // preview is rendered.
                activity.watermark = null;
                Glide.with(activity).load(activity.imageSource)
                        .into(activity.binding.imageView);
                break;
            }
            case 2: {
                Editable text = activity.binding.watermarkText.getText();
                String alphaText = "";
                String watermarkText;
                // A null Editable counts as empty text, which the validation below reports as
                // missing.
                if (text == null) {
                    watermarkText = "";
                } else {
                    watermarkText = activity.binding.watermarkText.getText().toString();
                }
                if (activity.binding.watermarkAlpha.getText() != null) {
                    alphaText = activity.binding.watermarkAlpha.getText().toString();
                }
                // Anything but a whole number 0-255 (letters, a sign, more digits) is out of range.
                int alpha = alphaText.matches("\\d{1,3}") ? Integer.parseInt(alphaText) : -1;
                if (!watermarkText.isEmpty() && !alphaText.isEmpty() && alpha >= 0 && alpha <= 255) {
                    WatermarkConfig config = new WatermarkConfig(watermarkText);
                    // textColor holds the last color stored by
                    // WatermarkResultHandler.onFragmentResult; the alpha is parsed again here and
                    // equals the validated value.
                    config.textColor = activity.textColor;
                    config.textAlpha = Integer.parseInt(alphaText);
                    config.position.rotation = 30.0;
                    config.textSize = 20.0;
                    Context context = activity.binding.rootView.getContext();
                    AppCompatImageView imageView = activity.binding.imageView;
                    ArrayList watermarkTexts = new ArrayList<>();
                    ArrayList watermarkImages = new ArrayList<>();
                    imageView.invalidate();
                    // The cast requires the displayed drawable to be a BitmapDrawable; with no
                    // drawable, the processor receives a null bitmap.
                    Bitmap sourceBitmap = imageView.getDrawable() != null
                            ? ((BitmapDrawable) imageView.getDrawable()).getBitmap()
                            : null;
                    boolean tileMode = activity.binding.tileSwitch.isChecked();
                    WatermarkProcessor watermark = activity.watermark = new WatermarkProcessor(context, sourceBitmap,
                            watermarkImages, config, watermarkTexts, tileMode);
                    // The preview replaces the displayed image, so a second render reads the
                    // already watermarked bitmap as its source.
                    activity.binding.imageView.setImageBitmap(watermark.outputImage);
                } else {
                    Context context;
                    String message;
                    // Problems are reported in order: missing text first, then missing alpha, then
                    // a value outside 0-255.
                    if (TextUtils.isEmpty(watermarkText)) {
                        context = activity.binding.rootView.getContext();
                        message = "请输入水印文本";
                    } else if (alphaText.isEmpty()) {
                        context = activity.binding.rootView.getContext();
                        message = "请输入水印文本透明度";
                    } else {
                        if (alpha >= 0 && alpha <= 255) {
                            return;
                        }
                        context = activity.binding.rootView.getContext();
                        message = "请输入0-255之间的数字";
                    }
                    AppUtils2.showToast(context, message);
                }
                break;
            }
            case 3: {
                if (activity.watermark != null) {
                    activity.binding.saveButton.setClickable(false);
                    activity.binding.saveButton.setEnabled(false);
                    new WaitingDialog().show(activity.getSupportFragmentManager(), "WaitingDialog");
                    // WatermarkResultHandler performs the save on a new thread. Its Boolean comes
                    // back on the main thread to an action-4 instance, which falls into the
                    // default branch.
                    Observable.create(new WatermarkResultHandler(activity)).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WatermarkConsumer(activity, 4)).isDisposed();
                } else {
                    AppUtils2.showToast(activity.binding.rootView.getContext(), "请设置水印");
                }
                break;
            }
            default: {
                // data must be the Boolean emitted by the save; the screen finishes whether or not
                // the save succeeded.
                Boolean result = (Boolean) data;
                String resultMessage = result.booleanValue() ? "保存成功" : "保存失败";
                AppUtils2.showToast(activity.binding.rootView.getContext(), resultMessage);
                activity.finish();
                break;
            }
        }
    }
}
