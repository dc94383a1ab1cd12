/*
 * The state of a VPN connection as the VpnService tunnel (DefaultConfig.status), the IKEv2
 * controller and the combined VpnController status report it. INVALID is a status the home's
 * collector skips as a previous state.
 */
package unnamed

enum class ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    RECONNECTING,
    DISCONNECTED,
    INVALID
}
