/*
 * Reads the saved tunnel profile: protocol, server address and name from the "settings" store
 * (TunnelProfile.*, written by VpnController and VpnRetryTask), the key from the secure store.
 */
package unnamed;

import android.content.SharedPreferences;

public final class ProfileStore {
    /** The saved profile, or null when no known protocol or no server address is saved. */
    public static TunnelProfile getSelectedProfile() {
        SharedPreferences settings = HeaderMaps.store;
        VpnProtocol protocol = VpnProtocol.Companion.fromName(settings.getString("TunnelProfile.protocol", null));
        String serverAddress = settings.getString("TunnelProfile.serverAddress", null);
        if (protocol == null || serverAddress == null) {
            return null;
        }
        String serverName = settings.getString("TunnelProfile.serverName", serverAddress);
        return new TunnelProfile(protocol, serverAddress, serverName, AppServices.kind15.readSecure("TunnelProfile.key"));
    }
}
