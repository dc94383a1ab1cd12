/*
 * A job for DalnoRoService's worker, chosen by kind: 0 starts the tunnel from the saved profile
 * (the START action), 1 starts it with the given profile (the watchdog's reconnect after a new
 * WireGuard key), 2 stops it (the STOP action, or the system revoking the VPN). Running them one
 * at a time on the worker keeps starts and stops in order.
 */
package unnamed;

import app.lanretix.vpn.vpn.DalnoRoService;

public final class VpnServiceTask implements Runnable {
    public final DalnoRoService service;
    public final TunnelProfile profile;
    public final byte kind;

    public VpnServiceTask(DalnoRoService service, TunnelProfile profile, byte kind) {
        this.service = service;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                service.startTunnel(ProfileStore.getSelectedProfile());
                return;
            case 1:
                service.startTunnel(profile);
                return;
            default:
                service.stopTunnel(true);
        }
    }
}
