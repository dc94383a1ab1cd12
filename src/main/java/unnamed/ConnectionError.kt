/*
 * A failed connection as the VPN status events carry it (Ikev2VpnController.events and
 * DefaultConfig.statusEvents, merged by VpnController.createStatusFlow): the message to show
 * (detail) and the flag the connect was started with (Ikev2VpnController.startSession's, kept as
 * userInitiated). HomeStateCollector reads the merged events; an error never succeeded.
 */
package unnamed

data class ConnectionError(@JvmField val detail: String, @JvmField val userInitiated: Boolean) {
    val succeeded: Boolean
        get() = false
}
