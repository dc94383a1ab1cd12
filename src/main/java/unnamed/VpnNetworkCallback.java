/*
 * Network callback that LanretixApp registers for VPN networks (kind 0, the only kind built). It
 * keeps Ikev2VpnController.activeSessions in step with the VPN networks that are up and lets the
 * controller recompute its state; before API 33, where the profile state can't be read,
 * updateState takes a non-empty activeSessions as connected.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final byte kind;

    public VpnNetworkCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        Ikev2VpnController.activeSessions.add(network);
        Ikev2VpnController.updateState();
    }

    @Override
    public final void onLost(Network network) {
        Ikev2VpnController.activeSessions.remove(network);
        Ikev2VpnController.updateState();
    }
}
