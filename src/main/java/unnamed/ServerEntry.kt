/*
 * One server of the server list, with the fields of the API and of ServerList.toJson: name,
 * address (the key of every per-server map), flag, service, access level ("free"/"paid"), the
 * Shadowsocks key the list carries for free servers, the protocol and the protocols offered, and
 * the IKEv2 CA certificate (PEM).
 */
package unnamed

data class ServerEntry(
    @JvmField val name: String,
    @JvmField val address: String,
    @JvmField val flag: String,
    @JvmField val service: String,
    @JvmField val accessLevel: String,
    @JvmField val ssKey: String?,
    @JvmField val protocol: String?,
    @JvmField val ssws: Boolean?,
    @JvmField val vless: Boolean?,
    @JvmField val wireguard: Boolean?,
    @JvmField val ikev2Ca: String?,
    @JvmField val ikev2: Boolean?
) {
    /** An entry without an address names no server. */
    fun isEmpty(): Boolean = address.isEmpty()

    /** Paid servers (access level "paid", any case) need a subscription. */
    fun requiresSubscription(): Boolean = accessLevel.equals("paid", ignoreCase = true)
}
