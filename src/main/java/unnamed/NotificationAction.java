/*
 * Renamed androidx.core NotificationCompat.Action: an action button (icon resource, 0 for none;
 * title; the PendingIntent it sends). NotificationBuilder.build adds it as the SDK's
 * Notification.Action.
 */
package unnamed;

import android.app.PendingIntent;

public final class NotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public NotificationAction(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
