package notification;

import android.app.Activity;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torroro.save.ui.main.PopupDialog;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import util.AppUtils2;

/**
 * The end of a video tool's save (AppUtils2.startClipTask): closes the waiting dialog, tells the result and finishes
 * the tool's screen. kind names the screen (4 trim, 6 crop, 7 mirror, 8 remove debris, 9 speed, 10 GIF).
 * Kind 15 is the home popup's picture click filter: it passes only when the popup has a link.
 */
public final class SaveTaskFactory implements Consumer<Boolean>, Predicate<Object> {
    public final Activity activity;
    public final PopupDialog popupDialog;
    public final int kind;

    /**
     * For kinds 4 to 10; popupDialog stays null, so test must not be used.
     */
    public SaveTaskFactory(Activity activity, int kind) {
        this.activity = activity;
        this.popupDialog = null;
        this.kind = kind;
    }

    /**
     * For kind 15; activity stays null, so accept must not be used.
     */
    public SaveTaskFactory(PopupDialog popupDialog, int kind) {
        this.activity = null;
        this.popupDialog = popupDialog;
        this.kind = kind;
    }

    @Override
    public boolean test(Object click) {
        // Null and empty both count as no link.
        return !TextUtils.isEmpty(popupDialog.popup.getOutsideChain());
    }

    @Override
    public void accept(Boolean saved) {
        // Requires a FragmentActivity; the dialog is found by tag, and if none is shown nothing is
        // dismissed.
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("WaitingDialog");
        // Dismissed allowing state loss, since the save may end after the activity saved its
        // state.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
        AppUtils2.showToast(activity, saved ? "保存成功" : "保存失败");
        // The screen closes whether or not the save worked.
        activity.finish();
    }
}
