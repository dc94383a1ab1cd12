/*
 * VpnController keeps the chosen VPN protocol in memory and in the settings store, and switches
 * between an IKEv2 session and the tunnel run by DalnoRoService. Each connect method follows the
 * same order: check its input, return a consent prompt if one is needed, work out whether a live
 * connection must restart, save the profile, stop IKEv2 if leaving it, save the protocol, refresh
 * OnDemandService and restart if needed. `app` and `status` are lateinit, so they must be set
 * before any method reads them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log
import app.lanretix.vpn.vpn.DalnoRoService
import app.lanretix.vpn.vpn.OnDemandService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge

object VpnController {
    @JvmField val scope = CoroutineScope(SupervisorJob() + IoDispatcher.INSTANCE)
    /**
     * Starts at IKEV2. `saveProtocol` writes it, and the connect methods read it through
     * `protocolState.e.value`.
     */
    @JvmField val protocolStore = MutableStateFlow(VpnProtocol.IKEV2)
    @JvmField val protocolState = protocolStore.asStateFlow()
    lateinit var statusOverride: StateFlow<Any?>
    internal lateinit var status: StateFlow<ConnectionStatus>
    lateinit var app: Context
    /**
     * Set once by the IKEv2 branch of `autoStartVpn` so its task is launched only once. The task
     * resets it when it ends.
     */
    var foregroundStarted = false

    @JvmStatic fun disconnect() {
        Ikev2VpnController.stopSession()
        val defaultDnsServers = DalnoRoService.defaultDnsServers
        ConstantHolder.stopVpn(app)

    }
    /**
     * Merges the general status events with the IKEv2 controller's events into one flow.
     */
    fun createStatusFlow( ): Flow<Any?> {
        val flows = arrayOf(DefaultConfig.statusEvents, Ikev2VpnController.eventsReadOnly)
        val concurrency = FlowDefaults.defaultConcurrency
        val merged = flows.asIterable()
        return merged.merge()
    }

    @JvmStatic fun getStatus(): StateFlow<ConnectionStatus> {
        return status
    }

    /**
     * Both keys default to false, so missing settings mean On-Demand is off.
     */
    @JvmStatic fun isOnDemandActive(): Boolean {
        val settings = HeaderMaps.store
        return settings.getBoolean("ONDEMAND_KEY", false) && !settings.getBoolean("onDemandPaused", false)
    }

    fun restartConnection() {
        Log.i("VpnController", "Server changed with On-Demand enabled. Restarting the VPN connection.")
        scope.launch { VpnRestartTask()() }
    }

    fun connectDns(dnsEntry: DnsServer, forceRestart: Boolean): ConnectResult {
        val context = app
        // A non-null intent means the user has not yet granted VPN consent. The method returns
        // early without saving anything, so the caller can launch the intent and try again.
        val prepareIntent = VpnService.prepare(context)
        if (prepareIntent != null) {
            return ConnectPrompt(prepareIntent)
        }
        val profileKey = "dns:" + dnsEntry.toJson()
        val existingProfile = ProfileStore.getSelectedProfile()
        // CONNECTING counts as connected, so a change made during setup also triggers a restart.
        val isConnected = getStatus().value == ConnectionStatus.CONNECTED || getStatus().value == ConnectionStatus.CONNECTING

        // If there is no current profile, the first test is already true and the later tests never
        // run. For a saved DNS profile with the same address whose parsed DoH flag differs from
        // `dnsEntry.doh`, the result is still true.
        val isNewDns = existingProfile?.protocol != VpnProtocol.DNS ||
                existingProfile.serverAddress != dnsEntry.getDnsAddress() ||
                parseDnsEntry(
                    existingProfile.key
                )?.doh != dnsEntry.doh

        // A restart needs all three: the caller asked for it, a connection is live, and either the
        // DNS entry changed or DNS is not yet the active protocol.
        val shouldRestart = forceRestart && isConnected &&
                (isNewDns || protocolState.value != VpnProtocol.DNS)

        val serverAddress = dnsEntry.getDnsAddress()
        val serverName = dnsEntry.name
        HeaderMaps.store.edit()
            .putString("TunnelProfile.protocol", "dns")
            .putString("TunnelProfile.serverAddress", serverAddress)
            .putString("TunnelProfile.serverName", serverName)
            .apply()
        AppServices.kind15.writeSecure("TunnelProfile.key", profileKey)
        // The IKEv2 session is stopped before the protocol switches, so both tunnels are never
        // left running.
        if (protocolState.value == VpnProtocol.IKEV2) {
            Ikev2VpnController.stopSession()
        }
        saveProtocol(VpnProtocol.DNS)
        OnDemandService.refresh(app)


        if (shouldRestart) {
            restartConnection()
        }
        return ConnectSuccess
    }

    fun connectWithCredentials(
        profile: CredentialProfile,
        searchDomain: String?,
    ): ConnectResult? {
        val protocol = VpnProtocol.IKEV2
        if (profile.server.isBlank()) {
            Errors.emptyField("Server address is empty")
            return null
        }
        if (profile.username.isBlank()) {
            Errors.emptyField("Username is empty")
            return null
        }
        // Read before anything is saved. For example, while connected over DNS with
        // `restartOnChange` set, the protocol differs, so a restart follows whatever the server.
        val oldServer = HeaderMaps.store.getString("SERVER_KEY", null)
        val isConnected = getStatus().value == ConnectionStatus.CONNECTED || getStatus().value == ConnectionStatus.CONNECTING
        val shouldRestart = profile.onDemand && isConnected && (protocolState.value != protocol || oldServer != profile.server)

        val prepareIntent = VpnService.prepare(app)
        if (prepareIntent != null) {
            return ConnectPrompt(prepareIntent)
        }
        // A non-null result is a second prompt that must be handled first. Saving and restarting
        // are then skipped until the next call.
        val credentialProfile = Ikev2VpnController.provisionProfile(profile, searchDomain)
        if (credentialProfile != null) {
            return ConnectPrompt(credentialProfile)
        }
        // Leaving a VpnService-based protocol for IKEv2 stops the running tunnel first.
        if ((protocolState.value as VpnProtocol).usesVpnService()) {
            val defaultDnsServers = DalnoRoService.defaultDnsServers
            ConstantHolder.stopVpn(app)
        }
        saveProtocol(protocol)
        OnDemandService.refresh(app)
        if (shouldRestart) {
            restartConnection()
        }
        return ConnectSuccess
    }

    fun connectWithUrl(
        profile: ServerEntry,
        protocol: VpnProtocol,
        searchDomain: String?,
        forceRestart: Boolean,
    ): ConnectResult? {
        val serverAddress = profile.address
        val prefix = when (protocol) {
            VpnProtocol.VLESS -> "vless://"
            VpnProtocol.WIREGUARD -> "wireguard://"
            else -> "ss://"
        }
        val existing = ProfileStore.getSelectedProfile()
        // The current profile's key is reused only when both address and
        // protocol match. An explicit `searchDomain` always wins.
        val savedSearchDomain = existing?.takeIf { it.serverAddress == serverAddress && it.protocol == protocol }?.key
        val url = (searchDomain ?: savedSearchDomain)?.let { it.trim().toString() }
        // Locale.ROOT keeps the lowercasing the same on every device locale before the prefix is
        // checked.
        if (url == null || !url.lowercase(Locale.ROOT).startsWith(prefix, false)) {
            Errors.missingKey(protocol.displayName + " key is missing")
            return null
        }
        val prepareIntent = VpnService.prepare(app)
        if (prepareIntent != null) {
            return ConnectPrompt(prepareIntent)
        }
        val isConnected = getStatus().value == ConnectionStatus.CONNECTED || getStatus().value == ConnectionStatus.CONNECTING
        // This also restarts when the key is unchanged but the active protocol does not use
        // VpnService, for example when switching from IKEv2 with the same key.
        val shouldRestart = forceRestart && isConnected &&
                (existing?.key != url || !(protocolState.value as VpnProtocol).usesVpnService())
        val serverName = profile.name
        HeaderMaps.store.edit()
            .putString("TunnelProfile.protocol", protocol.id)
            .putString("TunnelProfile.serverAddress", serverAddress)
            .putString("TunnelProfile.serverName", serverName)
            .apply()
        // The full key goes to secure storage, while the plain profile fields above go to the
        // settings store.
        AppServices.kind15.writeSecure("TunnelProfile.key", url)
        if (protocolState.value == VpnProtocol.IKEV2) {
            Ikev2VpnController.stopSession()
        }
        saveProtocol(protocol)
        OnDemandService.refresh(app)
        if (shouldRestart) {
            restartConnection()
        }
        return ConnectSuccess
    }

    
     /**
      * Updates the in-memory protocol first, then saves its id under ActiveVPNProtocol.
      */
     fun saveProtocol(value: VpnProtocol) {
        protocolStore.value = value
        HeaderMaps.store.edit().putString("ActiveVPNProtocol", value.id).apply()
    }

    @JvmStatic fun setOnDemandPaused(paused: Boolean) {
        val settings = HeaderMaps.store
        // An unchanged value returns early, skipping a redundant write and refresh.
        if (settings.getBoolean("onDemandPaused", false) == paused) {
            return
        }
        settings.edit().putBoolean("onDemandPaused", paused).apply()
        OnDemandService.refresh(app)
    }

    @JvmStatic fun autoStartVpn() {
        when (protocolState.value as VpnProtocol) {
            VpnProtocol.IKEV2 -> {
                if (foregroundStarted) {
                    return
                }
                foregroundStarted = true
                // Any kind outside 0 to 14 runs the auto-start.
                val task = ActionCoroutine(-1, Unit)
                scope.launch { task() }
            }
            else -> {
                val defaultDnsServers = DalnoRoService.defaultDnsServers
                val context = app
                // The `automatic` extra marks a start made by the app itself rather than by a user
                // action.
                val intent = Intent(context, DalnoRoService::class.java).setAction("app.lanretix.vpn.action.START")
                    .putExtra("automatic", true)
                context.startForegroundService(intent)
            }
        }
    }

    // A failed key refresh is ignored; the server list is refreshed either way.
    suspend fun runWithRetry(): Any? {
        runCatching { DeviceKeyCache.refreshIfNeeded() }
        return ServerListCache.refreshServerList()
    }
}
