/*
 * Renamed androidx.core IntentCompat.getParcelableExtra as OpenWifiReceiver calls it on API 34+:
 * the Network a ConnectivityManager broadcast carries (EXTRA_NETWORK), read with the SDK's typed
 * Intent.getParcelableExtra; null when it is missing or not a Network.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkExtras {
    public static Network getNetwork(Intent intent) {
        return intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK, Network.class);
    }
}
