/*
 * What Connect on Demand needs from Wi-Fi: wifiFlags, the read-only view of the trusted Wi-Fi
 * switch (WifiNotifier.trustedWifiEnabled; Wi-Fi names are only looked up while it is on), the
 * name of a Wi-Fi network, and whether the app may read Wi-Fi names (fine location).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class WifiPolicy {
    public static final StateFlow wifiFlags = FlowKt.asStateFlow(WifiNotifier.trustedWifiEnabled);

    /**
     * The SSID (without its quotes) of the Wi-Fi network the capabilities describe or, when they
     * are null or carry no name, of the Wi-Fi the device is connected to. Null when the system
     * hides it ("<unknown ssid>", as it does without location permission) or there is none.
     */
    public static String wifiNameOf(Context context, NetworkCapabilities capabilities) {
        String name = null;
        if (capabilities != null) {
            TransportInfo transportInfo = capabilities.getTransportInfo();
            if (transportInfo instanceof WifiInfo) {
                name = ssidOf((WifiInfo) transportInfo);
            }
        }
        if (name == null) {
            WifiManager wifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
            if (wifiManager != null) {
                name = ssidOf(wifiManager.getConnectionInfo());
            }
        }
        return name;
    }

    private static String ssidOf(WifiInfo info) {
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            return null;
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid.isBlank() ? null : ssid;
    }

    /** Fine location is what Android asks before it reveals Wi-Fi names. */
    public static boolean hasLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
}
