/*
 * The home screen's state and actions (an AndroidViewModel as the home uses it: application,
 * getString, viewModelScope). It holds the VPN status and its texts, the server list with the
 * chosen server and protocol, the IKEv2 credential profile and Connect on Demand, the protocol
 * fallback while a new connection is unproven, the notices, and the VPN consent prompt; it
 * connects and disconnects through VpnController. start() sets HomeStateCollector's cases going
 * on the app's flows. Everything runs in viewModelScope (the main thread); onCleared cancels it.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.VpnService
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.lanretix.strongikev2.R
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(@JvmField val application: Application) {
    /** viewModelScope: the main thread; a failing child leaves the others running. */
    @JvmField val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val context: Context
        get() = application

    /** The status the home last handled; INVALID until the first one, which case 3 then skips as a change. */
    @JvmField val vpnState = MutableStateFlow(ConnectionStatus.INVALID)
    @JvmField val statusText = MutableStateFlow(application.getString(R.string.home_status_tapToConnect))
    /** The public IP line (LaunchBlock case 13); null before the first lookup. */
    @JvmField val ipStatusText = MutableStateFlow<String?>(null)
    /** The bytes sent since the connection came up, formatted (TrafficSpeedLoop writes them here). */
    @JvmField val publicIp = MutableStateFlow<String?>(null)
    /** The bytes received since the connection came up, formatted (TrafficSpeedLoop). */
    @JvmField val ipCountry = MutableStateFlow<String?>(null)
    /** When the connection came up (epoch ms, VpnController.statusOverride through case 4); null while not connected. */
    @JvmField val lastNotice = MutableStateFlow<Long?>(null)
    @JvmField val errorMessage = MutableStateFlow<String?>(null)
    /** The update check's answer (LaunchBlock case 15, run by start): Pair(required, store link); null while none is offered. */
    @JvmField val updateOffer: MutableState<Any?> = mutableStateOf(null)
    /** The Private DNS host that is none of the app's servers (LaunchBlock case 12). */
    @JvmField val dnsLoadError = MutableStateFlow<String?>(null)

    /** The enabled notices of the service (AppServices.fetchNotifications). */
    @JvmField val notices = MutableStateFlow<List<AppNotification>>(emptyList())
    /** The id of the notice the home shows (case 0), null when there is none or it was dismissed. */
    @JvmField val notificationPermission = MutableStateFlow<String?>(null)
    @JvmField val dismissedIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    /** Whether notifications may be posted (POST_NOTIFICATIONS granted and not blocked); null until checked. */
    @JvmField val notificationsEnabled = MutableStateFlow<Boolean?>(null)

    @JvmField val serverList = MutableStateFlow<ServerList?>(null)
    @JvmField val selectedServer = MutableStateFlow<ServerEntry?>(null)
    /** True while the user has no subscription, so only free servers may be chosen; null until known. */
    @JvmField val freeOnlyFlag = MutableStateFlow<Boolean?>(null)
    @JvmField val onDemand = MutableStateFlow(HeaderMaps.store.getBoolean("ONDEMAND_KEY", false))

    /** The IKEv2 profile the home works with: the one last saved and applied. */
    var credentialProfile: CredentialProfile = storedProfile()
    /** credentialProfile, as Connect on Demand names it (it puts it back when a change fails). */
    var savedConfig: CredentialProfile
        get() = credentialProfile
        set(value) {
            credentialProfile = value
        }

    /** True from a connect until the connection is proven (or no protocol is left to fall back to). */
    var fallbackPending = false
    /** The watchdog or health check of the current connection (HomeStateCollector case 3). */
    var connectJob: Job? = null
    private val triedProtocols = LinkedHashSet<VpnProtocol>()
    private var statusJob: Job? = null
    private var started = false

    /** The consent intent waiting to be launched (BackgroundLoader variant 2 launches it). */
    @JvmField val vpnIntent = MutableStateFlow<Intent?>(null)
    private var onConsent: (() -> Any?)? = null

    fun getString(resId: Int, vararg formatArgs: Any?): String = application.getString(resId, *formatArgs)

    fun getVpnState(): ConnectionStatus = vpnState.value

    fun isFreeOnly(): Boolean? = freeOnlyFlag.value

    fun isOnDemandEnabled(): Boolean = onDemand.value

    fun setOnDemand(enabled: Boolean) {
        onDemand.value = enabled
    }

    val protocol: VpnProtocol
        get() = VpnController.protocolState.value

    /** The protocols the chosen server offers, in VpnProtocol order (the fallback order too). */
    val availableProtocols: List<VpnProtocol>
        get() = selectedServer.value?.let { protocolsOf(it) } ?: emptyList()

    /** Whether a WireGuard key is held for the chosen server. */
    val isWireGuard: Boolean
        get() = selectedServer.value?.let { DeviceKeyCache.getKeyFor(it.address, VpnProtocol.WIREGUARD) != null } ?: false

    val isTransitioning: Boolean
        get() = getVpnState().let {
            it == ConnectionStatus.CONNECTING || it == ConnectionStatus.DISCONNECTING || it == ConnectionStatus.RECONNECTING
        }

    val isDisconnected: Boolean
        get() = getVpnState() == ConnectionStatus.DISCONNECTED

    private val isLive: Boolean
        get() = getVpnState() == ConnectionStatus.CONNECTED || getVpnState() == ConnectionStatus.CONNECTING

    /**
     * Runs HomeStateCollector's cases on their flows: 0 the first notice's id, 1 the protect-Wi-Fi
     * request, 2 free-only, 3 the VPN status, 4 the connected-since time, 5 the connection events;
     * then loads the server list and notices and starts the status jobs. Only the first call acts.
     */
    fun start() {
        if (started) return
        started = true
        observe(VpnController.getStatus(), 3)
        observe(notices.map { list -> list.firstOrNull()?.id }, 0)
        observe(WifiNotifier.wifiFlag, 1)
        observe(
            combine(SubscriptionManager.isSubscribed, AccountRepository.accountState) { subscribed, _ ->
                !(subscribed || AccountRepository.isPremium())
            }.distinctUntilChanged(),
            2
        )
        observe(VpnController.statusOverride, 4)
        observe(VpnController.createStatusFlow(), 5)
        refreshNotificationsEnabled()
        viewModelScope.launch { fetchServerList() }
        viewModelScope.launch { loadNotices() }
        viewModelScope.launch(Dispatchers.IO) { launchBlockCase15(updateOffer, application) }
        restartAutoFallback()
        checkPrivateDns()
    }

    /**
     * Reads the system's Private DNS host (of the active network) and saves whether one is set
     * (PrivateDnsInUse, which PrivateDnsRenewJob reads); a set host, lower-cased and without a
     * trailing dot, is checked against the DNS list (LaunchBlock case 12).
     */
    private fun checkPrivateDns() {
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val host = connectivity.getLinkProperties(connectivity.activeNetwork)?.privateDnsServerName
        HeaderMaps.store.edit().putBoolean("PrivateDnsInUse", host != null).apply()
        if (host != null) {
            viewModelScope.launch(Dispatchers.IO) { launchBlockCase12(this@HomeViewModel, host.lowercase(Locale.ROOT).trimEnd('.')) }
        }
    }

    private fun observe(flow: Flow<Any?>, caseId: Int) {
        viewModelScope.launch { flow.collect(HomeStateCollector(this@HomeViewModel, caseId.toByte())) }
    }

    fun onCleared() {
        viewModelScope.cancel()
    }

    /** Loads the server list (ServerListCache, 24 h cache), then chooses the server again. Null when it fails. */
    suspend fun fetchServerList(): ServerList? {
        val list = try {
            withContext(Dispatchers.IO) { ServerListCache.loadServerList() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't load the server list", e)
            null
        }
        if (list != null) {
            serverList.value = list
            reselectServer()
        }
        return list
    }

    private suspend fun loadNotices() {
        try {
            notices.value = withContext(Dispatchers.IO) { AppServices.kind15.fetchNotifications() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't load the notices", e)
        }
    }

    fun dismissNotice(id: String) {
        dismissedIds.add(id)
        notificationPermission.value = null
    }

    fun refreshNotificationsEnabled() {
        notificationsEnabled.value =
            application.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED &&
                NotificationHelper(application).manager.areNotificationsEnabled()
    }

    /**
     * Asks for the notification permission 2 s after start unless it was asked before
     * (ActionCoroutine kind 6), and records that it was asked, so it is asked once.
     */
    fun requestNotificationPermission(launcher: IntentLauncher) {
        viewModelScope.launch {
            val asked = HeaderMaps.store.getBoolean("hasRequestedNotificationPermission", false)
            ActionCoroutine(6, launcher)()
            if (!asked) {
                HeaderMaps.store.edit().putBoolean("hasRequestedNotificationPermission", true).apply()
            }
        }
    }

    fun showError(message: String) {
        errorMessage.value = message
    }

    fun dismissError() {
        errorMessage.value = null
    }

    /** Shows the consent the prompt asks for; onGranted runs once the user gives it. */
    fun showPrompt(prompt: ConnectPrompt, onGranted: () -> Any?) {
        onConsent = onGranted
        vpnIntent.value = prompt.intent
    }

    /** The answer to the consent intent (resultCode RESULT_OK is granted). */
    fun onVpnResult(granted: Boolean) {
        val action = onConsent
        onConsent = null
        vpnIntent.value = null
        if (granted) {
            action?.invoke()
        }
    }

    /** Applies the chosen server and protocol, then starts the VPN (VpnController.autoStartVpn). */
    fun connect() {
        // DNS protection starts over the saved DNS profile: no VPN server to apply, no protocol to fall back to.
        val dns = protocol == VpnProtocol.DNS
        fallbackPending = !dns
        triedProtocols.clear()
        triedProtocols.add(protocol)
        viewModelScope.launch {
            // Before the list has chosen a server (a cold start), the connect waits for it.
            val server = selectedServer.value ?: if (dns) null else fetchServerList()?.let { selectedServer.value }
            val result = if (server != null && !dns) {
                apply(server, protocol, false) ?: return@launch
            } else {
                VpnService.prepare(application)?.let { ConnectPrompt(it) } ?: ConnectSuccess
            }
            if (result is ConnectPrompt) {
                showPrompt(result) { connect() }
                return@launch
            }
            VpnController.autoStartVpn()
        }
    }

    fun disconnect() {
        fallbackPending = false
        connectJob?.cancel(null)
        connectJob = null
        VpnController.disconnect()
    }

    /** The protect-Wi-Fi request (MainActivity's PROTECT_WIFI intent) was taken: connect. */
    fun resetNotification() {
        if (!isLive) {
            connect()
        }
    }

    fun selectServer(server: ServerEntry) {
        val previous = selectedServer.value
        selectedServer.value = server
        onServerChanged(previous, server)
    }

    /**
     * Chooses the server again: the current one while it is allowed (free-only allows free
     * servers only), else the first allowed one of the list.
     */
    fun reselectServer() {
        val servers = serverList.value?.servers?.filterIsInstance<ServerEntry>() ?: return
        val freeOnly = isFreeOnly() == true
        val previous = selectedServer.value
        val wanted = previous?.address ?: storedServerAddress()
        val choice = servers.firstOrNull { it.address == wanted && !(freeOnly && it.requiresSubscription()) }
            ?: servers.firstOrNull { !(freeOnly && it.requiresSubscription()) }
        selectedServer.value = choice
        onServerChanged(previous, choice)
    }

    /** A live connection follows a changed server (the connect methods restart it). */
    private fun onServerChanged(previous: ServerEntry?, server: ServerEntry?) {
        if (server != null && previous != null && previous.address != server.address && isLive) {
            viewModelScope.launch { apply(server, protocolFor(server), true) }
        }
    }

    /** Switches to a protocol: a live connection restarts with it, otherwise it is the next connect's. */
    fun switchProtocol(protocol: VpnProtocol) {
        val server = selectedServer.value
        if (server != null && isLive) {
            viewModelScope.launch { apply(server, protocol, true) }
        } else {
            VpnController.saveProtocol(protocol)
        }
    }

    /**
     * Falls back to the next protocol the server offers that this connect has not tried; false
     * (and no fallback pending any more) when none is left.
     */
    fun tryFallback(): Boolean {
        val server = selectedServer.value
        val next = availableProtocols.firstOrNull { it !in triedProtocols }
        if (server == null || next == null) {
            fallbackPending = false
            return false
        }
        triedProtocols.add(next)
        Log.i(TAG, "Falling back from ${protocol.displayName} to ${next.displayName}")
        val live = isLive
        viewModelScope.launch {
            val result = apply(server, next, true)
            // A live connection is restarted by the connect method; a dead one is started here.
            if (result == ConnectSuccess && !live) {
                VpnController.autoStartVpn()
            }
        }
        return true
    }

    /**
     * Restarts the jobs that follow a settled status (CONNECTED or DISCONNECTED): the public IP
     * line, and the traffic loop while connected or else the key refresh with the switch to
     * WireGuard when it is offered (TrafficSpeedLoop).
     */
    fun restartAutoFallback() {
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            launch { launchBlockCase13(this@HomeViewModel) }
            val mode = if (getVpnState() == ConnectionStatus.CONNECTED) 1 else 0
            TrafficSpeedLoop(this@HomeViewModel, mode.toByte()).run(this)
        }
    }

    /** The user now has a subscription: refresh the keys and take WireGuard when it is offered. */
    fun syncConnectionState() {
        viewModelScope.launch { TrafficSpeedLoop(this@HomeViewModel, 0).run(this) }
    }

    /** The profile with the credentials the server list gives for its server (ServerList.resolveEndpoint). */
    suspend fun resolveProfile(profile: CredentialProfile): CredentialProfile {
        val list = serverList.value ?: fetchServerList() ?: return profile
        val entry = list.servers.firstOrNull { (it as ServerEntry).address == profile.server } as ServerEntry?
        val credentials = list.resolveEndpoint(entry, SubscriptionManager.isSubscribed.value)
        return profile.copy(username = credentials.email, password = credentials.password)
    }

    /**
     * Applies a saved profile: over IKEv2 through VpnController.connectWithCredentials, over DNS
     * protection the saved DNS profile (only consent is asked for), otherwise the chosen server
     * under the current protocol. Throws when it cannot be applied.
     */
    suspend fun connectProfile(config: CredentialProfile): ConnectResult {
        val result = if (protocol == VpnProtocol.IKEV2) {
            VpnController.connectWithCredentials(config, serverEntry(config.server)?.ikev2Ca)
        } else if (protocol == VpnProtocol.DNS) {
            VpnService.prepare(application)?.let { ConnectPrompt(it) } ?: ConnectSuccess
        } else {
            val server = selectedServer.value ?: throw IllegalStateException("No server chosen")
            connectWith(server, protocol, false)
        }
        return result ?: throw IllegalStateException("The profile was not applied")
    }

    /** Saves and applies the Connect on Demand switch (ConnectOnDemandUpdater). */
    fun toggleOnDemand(enabled: Boolean) {
        val previous = isOnDemandEnabled()
        setOnDemand(enabled)
        val server = selectedServer.value?.address ?: credentialProfile.server
        viewModelScope.launch {
            ConnectOnDemandUpdater(this@HomeViewModel, credentialProfile.copy(server = server, onDemand = enabled), previous, enabled)()
        }
    }

    /** connectWith, with a failure shown as the error instead of thrown; null then. */
    private suspend fun apply(server: ServerEntry, protocol: VpnProtocol, forceRestart: Boolean): ConnectResult? =
        try {
            connectWith(server, protocol, forceRestart)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't apply ${server.address} over ${protocol.displayName}", e)
            showError(getString(R.string.home_error_connectionFailedFormat, e.message ?: ""))
            null
        }

    /**
     * Saves the server under the protocol through VpnController (IKEv2: the credential profile;
     * the others: the server's link key from DeviceKeyCache), which saves the protocol and
     * restarts a live connection when asked to.
     */
    private suspend fun connectWith(server: ServerEntry, protocol: VpnProtocol, forceRestart: Boolean): ConnectResult? =
        if (protocol == VpnProtocol.IKEV2) {
            val profile = resolveProfile(credentialProfile.copy(server = server.address))
            // Saved after the connect method has compared the saved server with the new one.
            VpnController.connectWithCredentials(profile, server.ikev2Ca).also {
                profile.save()
                credentialProfile = profile
            }
        } else {
            val key = withContext(Dispatchers.IO) { DeviceKeyCache.resolveKey(server, protocol, false) }
            VpnController.connectWithUrl(server, protocol, key, forceRestart)
        }

    private fun protocolFor(server: ServerEntry): VpnProtocol {
        val offered = protocolsOf(server)
        return if (protocol in offered || offered.isEmpty()) protocol else offered.first()
    }

    private fun serverEntry(address: String): ServerEntry? =
        serverList.value?.servers?.firstOrNull { (it as ServerEntry).address == address } as ServerEntry?

    private fun storedServerAddress(): String? =
        if (protocol.usesVpnService()) HeaderMaps.store.getString("TunnelProfile.serverAddress", null)
        else HeaderMaps.store.getString("SERVER_KEY", null)

    companion object {
        private const val TAG = "HomeViewModel"

        /** The profile as saved: server, account, password (secure store) and the on-demand flag. */
        fun storedProfile(): CredentialProfile = CredentialProfile(
            HeaderMaps.store.getString("SERVER_KEY", "") ?: "",
            HeaderMaps.store.getString("ACCOUNT_KEY", "") ?: "",
            AppServices.kind15.readSecure("KEYCHAIN_PASSWORD_KEY") ?: "",
            HeaderMaps.store.getBoolean("ONDEMAND_KEY", false)
        )

        /** The protocols a server offers: IKEv2 unless it says not, the others when it says so. */
        fun protocolsOf(server: ServerEntry): List<VpnProtocol> = buildList {
            if (server.ikev2 != false) add(VpnProtocol.IKEV2)
            if (server.wireguard == true) add(VpnProtocol.WIREGUARD)
            if (server.ssws == true) add(VpnProtocol.WIREGUARD_BACKUP)
            if (server.vless == true) add(VpnProtocol.VLESS)
            if (!server.ssKey.isNullOrBlank()) add(VpnProtocol.SHADOWSOCKS)
        }
    }
}
