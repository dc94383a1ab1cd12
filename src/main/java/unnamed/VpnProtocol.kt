/*
 * The VPN protocols the app can connect with. IKEV2 runs through the system's VpnManager; the
 * others run in the app's own VpnService (DalnoRoService): the link tunnels through the engine,
 * DNS as DNS protection only. `id` is what the settings store under ActiveVPNProtocol and
 * TunnelProfile.protocol, and Companion.fromName reads it back.
 */
package unnamed

enum class VpnProtocol(@JvmField val id: String, val displayName: String) {
    IKEV2("ikev2", "IKEv2"),
    WIREGUARD("wireguard", "WireGuard"),
    WIREGUARD_BACKUP("wireguard_backup", "WireGuard"),
    VLESS("vless", "VLESS"),
    SHADOWSOCKS("shadowsocks", "Shadowsocks"),
    DNS("dns", "DNS");

    /** True for the protocols DalnoRoService runs: every one but IKEv2. */
    fun usesVpnService(): Boolean = this != IKEV2

    /**
     * True when the user's traffic passes through the app's own engine, so this app's uid
     * counters measure it: the link tunnels, not IKEv2 (system) or DNS (only DNS queries).
     */
    fun isInternal(): Boolean = usesVpnService() && this != DNS

    companion object {
        /** The protocol stored under this id, or null for null or an unknown id. */
        fun fromName(name: String?): VpnProtocol? = entries.firstOrNull { it.id == name }
    }
}
