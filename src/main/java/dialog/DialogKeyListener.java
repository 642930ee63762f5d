package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * A dialog's key listener (DialogConfigurer 20-22): the back key does not close the dialog; other keys go on as usual.
 * kind names the dialog that set it.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // true consumes the event, so back, both press and release, never reaches the dialog;
        // other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
