/*
 * Pulls the Network out of an incoming broadcast and, when one is present, passes it with the
 * context to WifiNotifier.notifyOpenWifi. A missing or wrongly typed extra makes the broadcast a
 * no-op.
 */
package app.lanretix.vpn.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.os.Build;
import android.os.Parcelable;


import unnamed.NetworkExtras;
import unnamed.WifiNotifier;

public final class OpenWifiReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Network network;
        // From API 34 the lookup goes through NetworkExtras; older releases read the untyped
        // parcelable extra and keep it only if it really is a Network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            network = NetworkExtras.getNetwork(intent);
        } else {
            Parcelable parcelableExtra = intent.getParcelableExtra("android.net.extra.NETWORK");
            if (!(parcelableExtra instanceof Network)) {
                parcelableExtra = null;
            }
            network = (Network) parcelableExtra;
        }
        if (network != null) {
            // Any failure from the notifier is swallowed, so the receiver always returns normally.
            try {
                WifiNotifier.notifyOpenWifi(context, network);
            } catch (Throwable th) {
            }
        }
    }
}
