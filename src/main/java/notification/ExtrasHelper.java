/*
 * Static helper that sets a Bundle as a platform Notification.Builder's extras and returns that
 * builder.
 */
package notification;

import android.app.Notification;
import android.os.Bundle;

public abstract class ExtrasHelper
{
    public static Notification.Builder applyExtras(Notification.Builder notificationBuilder, Bundle bundle){
        return notificationBuilder.setExtras(bundle);
    }
    
}
