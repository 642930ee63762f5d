/*
 * Turns one integer, fixed at construction, into one action on the object given to accept. Actions
 * 0-2 and 4-18 play, pause or release an ExoPlayer Player. Action 19, 20, 21 and every other value
 * set up an Android Dialog's window or key handling. The instance holds nothing but that integer,
 * so it can be called repeatedly wherever a Consumer is taken.
 */
package app.ui.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import dialog.DialogKeyListener;
import com.google.android.exoplayer2.Player;

import java.util.function.Consumer;

/**
 * A java.util.function.Consumer whose action picks what to do with o. 0-18 are the six video screens' players
 * (play / pause / release: mirror 0/2/1, trim 4/5/6, remove debris 7/8/9 unused (it shares crop's screen), crop
 * 11/12/10, speed 14/13/15, GIF 16/18/17); 19-22 configure a dialog (3, a library lambda, is in src/unused). Each case casts o to the
 * type it expects, so a mismatched action and argument throws ClassCastException.
 */
public final class DialogConfigurer implements Consumer {
    /**
     * Selects the branch of accept and never changes, so each instance always performs the same
     * operation.
     */
    public final int action;

    public DialogConfigurer(int action) {
        this.action = action;
    }

    /**
     * A null argument throws NullPointerException in every branch, because each branch casts it
     * and then calls a method on it.
     */
    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0: {
                ((Player) o).play();
                break;
            }
            // ExoPlayer forbids further use of a released player, so the release actions (1, 6, 9,
            // 10, 15, 17) must be the last ones used on a screen's player.
            case 1: {
                ((Player) o).release();
                break;
            }
            case 2: {
                ((Player) o).pause();
                break;
            }
            case 4: {
                ((Player) o).play();
                break;
            }
            case 5: {
                ((Player) o).pause();
                break;
            }
            case 6: {
                ((Player) o).release();
                break;
            }
            case 7: {
                ((Player) o).pause();
                break;
            }
            case 8: {
                ((Player) o).play();
                break;
            }
            case 9: {
                ((Player) o).release();
                break;
            }
            case 10: {
                ((Player) o).release();
                break;
            }
            case 11: {
                ((Player) o).play();
                break;
            }
            case 12: {
                ((Player) o).pause();
                break;
            }
            case 13: {
                ((Player) o).pause();
                break;
            }
            case 14: {
                ((Player) o).play();
                break;
            }
            case 15: {
                ((Player) o).release();
                break;
            }
            case 16: {
                ((Player) o).play();
                break;
            }
            case 17: {
                ((Player) o).release();
                break;
            }
            case 18: {
                ((Player) o).pause();
                break;
            }
            case 19: {
                Dialog dialog = (Dialog) o;
                Window window = dialog.getWindow();
                if (window != null) {
                    // full screen, transparent, centered
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                break;
            }
            case 20: {
                Dialog dialog = (Dialog) o;
                // Cases 20, 21 and the default differ only in the mode number given to
                // DialogKeyListener and, for 21, in blocking cancellation.
                dialog.setOnKeyListener(new DialogKeyListener(0));
                break;
            }
            case 21: {
                Dialog dialog = (Dialog) o;
                dialog.setOnKeyListener(new DialogKeyListener(1));
                // With these off, neither the back key nor a tap outside dismisses the dialog on
                // its own, so dismissal needs an explicit call.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                break;
            }
            // Any unlisted action, such as 3 or 22, lands here and also expects a Dialog.
            default: {
                Dialog dialog = (Dialog) o;
                dialog.setOnKeyListener(new DialogKeyListener(2));
                break;
            }
        }

    }
}
