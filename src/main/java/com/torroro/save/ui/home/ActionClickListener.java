package com.torroro.save.ui.home;

import android.view.View;

import com.torroro.save.model.bean.BeanEventLink;

import org.greenrobot.eventbus.EventBus;

/**
 * Mode 0 expects a details activity host with a link string payload (mode 1, a library Snackbar
 * action, moved to src/unused).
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
        if (mode == 0) {
            WallpaperDetailsActivity activity =
                    (WallpaperDetailsActivity) host;
            String link =
                    (String) payload;

            // Post the link before finishing so the event is sent while the activity still exists.
            EventBus.getDefault().post(new BeanEventLink(link));
            activity.finish();
        }
    }
}
