/*
 * Renamed androidx.core NotificationCompat.BigTextStyle as WifiNotifier builds it (kind 22 of a
 * merged class): the long text shown when the notification is expanded. NotificationBuilder.build
 * turns it into the SDK's Notification.BigTextStyle.
 */
package unnamed;

public final class NotificationStyle {
    public final byte kind;
    public CharSequence bigText;

    /** The boolean of the merged constructor has no use for this kind. */
    public NotificationStyle(byte kind, boolean unused) {
        this.kind = kind;
    }
}
