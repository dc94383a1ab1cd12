/*
 * The API 31+ form of OnDemandService's network callback: registered with
 * FLAG_INCLUDE_LOCATION_INFO, so the capabilities it gets keep the Wi-Fi name (the system still
 * hides it without location permission). kind 0 is the only kind built.
 */
package unnamed;

import android.net.ConnectivityManager;

import app.lanretix.vpn.vpn.OnDemandService;

public final class OnDemandNetworkCallback31 extends OnDemandNetworkCallback {
    public final int kind;

    public OnDemandNetworkCallback31(OnDemandService service, int kind) {
        super(service, ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO);
        this.kind = kind;
    }
}
