/*
 * Mutable holder of notification settings that a caller fills in and then turns into a platform
 * Notification. The constructor seeds the wrapped Notification and creates the action, people and
 * extra lists. build passes the whole builder to BuilderHolder and returns what
 * NotificationBuildHelper produces from that holder's builder.
 */
package notification;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder
{
    public final Context context;
    public String channelId;
    public int number;
    public boolean localOnly;
    public final boolean visible = true;
    public String groupKey;
    public final Notification notification;

    public final ArrayList wearActions;
    public final ArrayList extraActions;

    public CharSequence contentTitle;
    public CharSequence contentText;
    public final ArrayList people;
    public int priority;

    public final boolean showWhen;
    public Bundle extras;

    public final ArrayList actions;

    public NotificationBuilder(final Context context1, final String channelId1) {
        actions = new ArrayList<>();
        showWhen = true;
        wearActions = new ArrayList<>();
        extraActions = new ArrayList<>();
        notification = new Notification();
        context = context1;
        channelId = channelId1;
        // The timestamp is fixed when the builder is constructed, not when build is called.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        people = new ArrayList<>();
    }

    public final Notification build()
    {
        final BuilderHolder buildCompat = new BuilderHolder(this);
        buildCompat.compatBuilder.getClass();
        return NotificationBuildHelper.build(buildCompat.builder);
    }

    public final void addFlags(final int n)
    {
        // OR keeps the flags already set: flags 0x2 with n 0x10 becomes 0x12.
        notification.flags |= n;
    }
}
