/*
 * Negative-button listener whose modes 0 to 4 do nothing and rely on the dialog dismissing itself
 * after a button press; any other mode dismisses the dialog explicitly.
 */
package app.ui.handler;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                dialog.dismiss();
        }
    }
}
