package com.torroro.save.ui.home;

import android.view.View;

import notice.BaseNoticeBar;
import notice.NoticeBar;

/**
 * Moved out of the build: ActionClickListener's mode 1, Material's Snackbar action wrapper
 * (run the action, then dispatchDismiss(DISMISS_EVENT_ACTION)). Library code, kept unchanged.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object payload;

    public ActionClickListener(Object host, Object payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        {
            // host must be a NoticeBar and payload a View.OnClickListener, or these casts throw
            // ClassCastException on click.
            BaseNoticeBar layout =
                    (NoticeBar) host;
            View.OnClickListener listener =
                    (View.OnClickListener) payload;

            // Run the action, then dismiss the bar.
            listener.onClick(v);

            // Dismissed after the action runs, so the action still sees the bar.
            layout.dismissWithEvent(1);
        }
    }
}
