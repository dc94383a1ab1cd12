/*
 * Merged bucket of the app's statics. Here, for Connect on Demand (OnDemandService): whether the
 * trusted Wi-Fi rule has a VPN to disconnect, and the foreground notification; for the home
 * (HomeStateCollector, ConnectedNotificationTask): the status notifications.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.MainActivity;

public final class Finalizer {
    /**
     * True while a VPN connection is up or being set up (CONNECTED, CONNECTING or RECONNECTING),
     * so being on a trusted Wi-Fi gives something to disconnect.
     */
    public static boolean isTrustedWifi() {
        Object status = VpnController.getStatus().getValue();
        return status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING || status == ConnectionStatus.RECONNECTING;
    }

    /**
     * The ongoing notification OnDemandService shows in the foreground (channel vpn_status); a tap
     * opens MainActivity.
     */
    public static Notification buildNotification(Context context, String title, String body) {
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context, "vpn_status")
                .setSmallIcon(R.drawable.ic_stat_vpn)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(open)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
    }

    /**
     * Posts a VPN status notification under id: connected or disconnected (id 3, channel
     * vpn_status) or the kill switch (id 4, channel vpn_alerts). A tap opens MainActivity.
     */
    public static void showNotification(Context context, int id, String title, String body) {
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, id == 4 ? "vpn_alerts" : "vpn_status")
                .setSmallIcon(R.drawable.ic_stat_vpn)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        new NotificationHelper(context).notify(id, notification);
    }

    /**
     * Compose ui-text's resolveDefaults(style, layoutDirection), merged into this bucket, as
     * ScopedTask's background text measurement calls it (stand-in types in stubs/): the stand-in
     * style has no defaults to fill in, so it comes back as it is.
     */
    public static Object wrap(Layout style, Density layoutDirection) {
        return style;
    }
}
