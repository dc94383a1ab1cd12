/*
 * The keys of one app_keys reply (AppServices.fetchAppKeys), per server address. DeviceKeyCache
 * serves mainKeys for WIREGUARD, backupKeys for WIREGUARD_BACKUP and extraKeys for VLESS. The
 * constructor takes them in the order fetchAppKeys builds them: the Shadowsocks-over-WebSocket
 * keys (ssws_keys; the map left for WIREGUARD_BACKUP), the VLESS/Hysteria 2 configs (one per line),
 * expires_at in epoch seconds, the IKEv2 device credentials, the WireGuard status ("ok",
 * "new_key", "in_use", "missing_key") and the wireguard:// configs.
 */
package unnamed

data class AppKeys(
    @JvmField val backupKeys: Map<String, String>,
    @JvmField val extraKeys: Map<String, String>,
    @JvmField val expirySeconds: Long,
    @JvmField val credentials: HttpResponse?,
    @JvmField val status: String?,
    @JvmField val mainKeys: Map<String, String>
)
