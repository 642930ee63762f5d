package app.ui.handler;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import common.AppConstants;
import dialog.DialogKeyListener;
import player.CompletionCallback;
import player.PlayerCapabilities;
import player.TaskState;

import java.util.function.Consumer;

/**
 * A java.util.function.Consumer whose action picks what to do with o. Each case casts o to the
 * type it expects, so a mismatched action and argument throws ClassCastException.
 */
public final class DialogConfigurer implements Consumer {
    public final int action;

    public DialogConfigurer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 1: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 2: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 3: {
                // Locking on taskState keeps the prepared check and the released update atomic
                // with other code that locks on the same object.
                TaskState taskState = (TaskState) o;
                synchronized (taskState) {
                    // checkState on prepared runs before released is set. If the check fails,
                    // released stays unchanged.
                    AppConstants.checkState(taskState.prepared);
                    taskState.released = true;
                    taskState.notifyUpdate(false);
                    // This break sits inside the synchronized block, so the lock is released as
                    // control leaves the switch.
                    break;
                }
            }
            case 4: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 5: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 6: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 7: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 8: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 9: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 10: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 11: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 12: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 13: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 14: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 15: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 16: {
                ((PlayerCapabilities) o).enable();
                break;
            }
            case 17: {
                ((CompletionCallback) o).onComplete();
                break;
            }
            case 18: {
                ((PlayerCapabilities) o).disable();
                break;
            }
            case 19: {
                Dialog dialog = (Dialog) o;
                Window window = dialog.getWindow();
                if (window != null) {
                    // full screen, transparent, centered
                    window.getDecorView().setSystemUiVisibility(768);
                    // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so content can draw
                    // behind the system bars.
                    window.addFlags(Integer.MIN_VALUE);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // 17 is Gravity.CENTER, and -1 for width and height is MATCH_PARENT.
                    window.setGravity(17);
                    window.setLayout(-1, -1);
                }
                break;
            }
            case 20: {
                Dialog dialog = (Dialog) o;
                dialog.setOnKeyListener(new DialogKeyListener(0));
                break;
            }
            case 21: {
                Dialog dialog = (Dialog) o;
                dialog.setOnKeyListener(new DialogKeyListener(1));
                // This dialog cannot be closed by back or an outside touch, so only its key
                // listener or code can close it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                break;
            }
            // Any action above 21 ends up here, so an unexpected action still gets a key listener
            // without throwing.
            default: {
                Dialog dialog = (Dialog) o;
                dialog.setOnKeyListener(new DialogKeyListener(2));
                break;
            }
        }

    }
}
