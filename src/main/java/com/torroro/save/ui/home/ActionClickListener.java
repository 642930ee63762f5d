package com.torroro.save.ui.home;

import android.view.View;

import com.torroro.save.model.bean.BeanEventLink;

import notice.BaseNoticeBar;
import notice.NoticeBar;
import support.EventDispatcher;

/**
 * Mode 0 expects a details activity host with a link string payload; any other mode expects a
 * notice bar host with a click listener payload.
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
            WallpaperDetailsActivity act =
                    (WallpaperDetailsActivity) host;
            String link =
                    (String) payload;

            // Post the link before finishing so the event is sent while the activity still exists.
            EventDispatcher.getInstance().post(new BeanEventLink(link));
            act.finish();
        } else {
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
