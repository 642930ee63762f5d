/*
 * Static helper that sets whether a platform Notification.Builder shows its timestamp, returning
 * the builder.
 */
package notification;

import android.app.Notification;

public abstract class ShowWhenHelper
{
    public static Notification.Builder applyShowWhen(Notification.Builder notificationBuilder, boolean b){
        return notificationBuilder.setShowWhen(b);
    }
}
