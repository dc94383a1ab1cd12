/*
 * OnDemandService's network callback (internet, not-VPN networks). A network that comes up or goes
 * away is added to or removed from the service's maps by a NetworkRegistration launched on the
 * service scope, undispatched so that it runs on the callback's thread before the next callback
 * (a later registration would overwrite the network's capabilities with null); new capabilities
 * are stored with the network, a Wi-Fi network's name with them, and the checks restart.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.lanretix.vpn.vpn.OnDemandService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class OnDemandNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final OnDemandService service;

    public OnDemandNetworkCallback(OnDemandService service) {
        this.service = service;
    }

    /** The API 31 form: flags such as FLAG_INCLUDE_LOCATION_INFO. */
    protected OnDemandNetworkCallback(OnDemandService service, int flags) {
        super(flags);
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                new NetworkRegistration(service, network, null, (byte) 0));
    }

    @Override
    public void onLost(Network network) {
        BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                new NetworkRegistration(service, network, null, (byte) 1));
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        service.capabilitiesByNetwork.put(network, networkCapabilities);
        // A Wi-Fi name the system hides is not stored.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            String name = WifiPolicy.wifiNameOf(service, networkCapabilities);
            if (name != null) {
                service.wifiNameByNetwork.put(network, name);
            }
        }
        service.restartChecks();
    }
}
