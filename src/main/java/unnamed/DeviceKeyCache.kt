/*
 * Caches per-server VPN keys fetched from the app service in three maps keyed by server id, and
 * mirrors their key sets into Compose state so observers see changes. Every read and write of the
 * maps and the expiry time happens under the mutex. refreshKeys merges concurrent fetches into one
 * shared deferred, and each caller then applies the returned config under the lock. resolveKey
 * tries the server's own Shadowsocks key, then an optional prefetch capped at six seconds, then
 * the unexpired cache, and finally a waiting refresh.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

object DeviceKeyCache {
    private val mutex = Mutex()
    private var keysMain: Map<String, String> = emptyMap()
    private var keysBackup: Map<String, String> = emptyMap()
    private var keysExtra: Map<String, String> = emptyMap()
    /**
     * Epoch milliseconds. Zero means expired. A config with expirySeconds 1700000000 sets
     * 1700000000000, which is compared against currentTimeMillis.
     */
    private var expiryTime: Long = 0L
    /**
     * Non-null only while a fetch is running. Every caller that arrives in that window awaits the
     * same deferred.
     */
    private var pendingChannel: CompletableDeferred<AppKeys>? = null

    @Volatile var deviceCredentials: HttpResponse? = null
        private set

    val mainKeyNames: MutableState<Set<String>> = mutableStateOf(emptySet())
    val backupKeyNames: MutableState<Set<String>> = mutableStateOf(emptySet())
    val extraKeyNames: MutableState<Set<String>> = mutableStateOf(emptySet())

    /**
     * Splits at the first newline only, so "a@b\npw\nx" gives password "pw\nx". Stored text with
     * no newline yields null, and the read is tried again on the next call.
     */
    @JvmStatic @JvmName("deviceKey") fun getDeviceKey(): HttpResponse? {
        if (deviceCredentials == null) {
            val raw = AppServices.kind15.readSecure("lanretix.ikev2.device")
            deviceCredentials = raw?.let {
                val parts = it.split('\n', limit = 2)
                if (parts.size != 2) null else HttpResponse(parts[0], parts[1])
            }
        }
        return deviceCredentials
    }

    /**
     * IKEV2 and SHADOWSOCKS never get a key from this cache.
     */
    fun getKeyFor(serverId: String, protocol: VpnProtocol): String? = when (protocol) {
        VpnProtocol.IKEV2 -> null
        VpnProtocol.WIREGUARD -> keysMain[serverId]
        VpnProtocol.WIREGUARD_BACKUP -> keysBackup[serverId]
        VpnProtocol.VLESS -> keysExtra[serverId]
        VpnProtocol.SHADOWSOCKS -> null
        VpnProtocol.DNS -> null
    }

    private fun updateReactiveState() {
        extraKeyNames.value = keysExtra.keys
        mainKeyNames.value = keysMain.keys
        backupKeyNames.value = keysBackup.keys
    }

    private fun AppKeys.applyToState() {
        keysMain = this.mainKeys
        keysBackup = this.backupKeys
        keysExtra = this.extraKeys
        updateReactiveState()
        expiryTime = this.expirySeconds * 1000L
    }

    /**
     * Drops the ids from all three maps but leaves expiryTime unchanged.
     */
    suspend fun removeKeys(keys: Set<String>) = mutex.withLock {
        keysMain = keysMain - keys
        keysBackup = keysBackup - keys
        keysExtra = keysExtra - keys
        updateReactiveState()
    }

    // Callers that arrive while a request is running wait for that request instead of starting another.
    private suspend fun refreshKeys(): AppKeys {
        val svc = AppServices.kind15
        var isOwner = false
        val request = mutex.withLock {
            val pending = pendingChannel
            // Only the caller that creates the deferred fetches. The others just await it.
            isOwner = pending == null
            pending ?: CompletableDeferred<AppKeys>().also { pendingChannel = it }
        }
        if (isOwner) {
            val config = runCatching {
                var fresh = svc.fetchAppKeys()
                // After the stored WireGuard private key is cleared, the second fetch's result is
                // used whatever its status.
                if (fresh.status == "new_key" || fresh.status == "in_use") {
                    // Drop the stored WireGuard private key and fetch the keys again.
                    synchronized(ConstantHolder.SpaceEvenly) {
                        AppServices.kind15.writeSecure("lanretix.wg.private", null)
                        ConstantHolder.SpaceEvenly.getPublicKey()
                    }
                    fresh = svc.fetchAppKeys()
                }
                fresh
            }
            config.onSuccess { fresh ->
                deviceCredentials = fresh.credentials
                AppServices.kind15.writeSecure("lanretix.ikev2.device", fresh.credentials?.let {
                    "${it.email}\n${it.password}"
                })
                request.complete(fresh)
            }
            // A failure reaches every waiter, because await rethrows it.
            config.exceptionOrNull()?.let { request.completeExceptionally(it) }
            // Cleared after completion so the next call starts a new request. Callers already
            // waiting keep their reference to the finished deferred.
            mutex.withLock { pendingChannel = null }
        }
        return request.await()
    }

    suspend fun fetchKey(serverId: String): String? {
        // Forcing expiry means later callers refetch if this refresh throws.
        mutex.withLock { expiryTime = 0L }
        val fresh = refreshKeys()
        return mutex.withLock {
            fresh.applyToState()
            // Looks only in the extra map, whatever protocol the server uses.
            keysExtra[serverId]
        }
    }

    suspend fun resolveKey(server: ServerEntry, protocol: VpnProtocol, prefetchedKeys: Boolean): String? {
        if (server.requiresSubscription() && !SubscriptionManager.refreshStatus()) {
            throw SubscriptionException("Not subscribed")
        }
        if (protocol == VpnProtocol.SHADOWSOCKS) {
            // A blank or missing key falls through. Since getKeyFor returns null for SHADOWSOCKS,
            // that path ends in the IOException below.
            server.ssKey?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        if (prefetchedKeys) {
            // The request keeps running after the 6 second wait ends.
            val request = CoroutineScope(Dispatchers.IO).async { refreshKeys() }
            // On timeout this returns null. A later refreshKeys may still join the request that is
            // still running.
            val prefetched = withTimeoutOrNull(6000L) { request.await() }
            if (prefetched != null) {
                mutex.withLock {
                    prefetched.applyToState()
                    getKeyFor(server.address, protocol)?.let { return it }
                }
            }
        }
        mutex.withLock {
            // A non-null cached key is returned only before expiry. A missing key falls through to
            // a refresh.
            if (System.currentTimeMillis() < expiryTime) {
                getKeyFor(server.address, protocol)?.let { return it }
            }
        }
        val fetched = refreshKeys()
        mutex.withLock {
            fetched.applyToState()
            return getKeyFor(server.address, protocol)
                ?: throw IOException("No key for ${server.address}")
        }
    }

    suspend fun refreshIfExpired() {
        val needsRefresh = mutex.withLock { System.currentTimeMillis() >= expiryTime }
        if (!needsRefresh) return
        val fresh = refreshKeys()
        mutex.withLock { fresh.applyToState() }
    }

    suspend fun refreshIfNeeded() {
        if (!SubscriptionManager.refreshStatus()) return
        val needsRefresh = mutex.withLock { System.currentTimeMillis() >= expiryTime }
        // Also refreshes an unexpired cache when no device credentials are stored. Nothing happens
        // when the subscription check fails.
        if (getDeviceKey() != null && !needsRefresh) return
        val fresh = refreshKeys()
        mutex.withLock { fresh.applyToState() }
    }
}
