/*
 * The app's notification access (androidx.core's NotificationManagerCompat): the system
 * NotificationManager of a context, and posting a notification under an id with no tag.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void notify(int id, Notification notification) {
        this.manager.notify(null, id, notification);
    }
}
