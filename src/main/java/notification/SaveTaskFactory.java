package notification;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;
import util.AppUtils2;

/**
 * The end of a video tool's save (AppUtils2.startClipTask): closes the waiting dialog, tells the result and finishes
 * the tool's screen. kind names the screen (4 trim, 6 crop, 7 mirror, 8 remove debris, 9 speed, 10 GIF).
 */
public final class SaveTaskFactory implements Consumer<Boolean> {
    public final Activity activity;
    public final int kind;

    public SaveTaskFactory(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean saved) {
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("WaitingDialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
        AppUtils2.showToast(activity, saved ? "保存成功" : "保存失败");
        activity.finish();
    }
}
