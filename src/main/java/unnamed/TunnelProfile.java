/*
 * The saved profile of the VpnService tunnel (DalnoRoService): its protocol, the server address
 * (the key of the per-server maps, or "dns:" + id for DNS protection), the name shown for it, and
 * its key: the link (vless://, hysteria2://, ss://, wireguard://) or, for DNS, "dns:" + the
 * entry's JSON. The first three are kept in the "settings" store, the key in the secure store;
 * ProfileStore reads them back.
 */
package unnamed;

public final class TunnelProfile {
    public final VpnProtocol protocol;
    public final String serverAddress;
    public final String serverName;
    public final String key;

    public TunnelProfile(VpnProtocol protocol, String serverAddress, String serverName, String key) {
        this.protocol = protocol;
        this.serverAddress = serverAddress;
        this.serverName = serverName;
        this.key = key;
    }
}
