/*
 * Keeps a list of DNS entries in memory and in cacheFile, refreshed by POSTing app and purchase
 * data to a remote endpoint. fetchDnsList runs under a Mutex and reuses a recent list. On failure
 * it falls back to getCachedDns, which loads the file once into cachedList. cacheFile must be
 * assigned before either is called.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object DnsRepository {
    private val mutex = Mutex()
    private var lastFetchTime = 0L
    @Volatile private var cachedList: List<DnsServer>? = null

    lateinit var cacheFile: File

    fun getCachedDns(): List<DnsServer> {
        val cached = cachedList
        if (cached != null) return cached
        // Any read or parse failure yields an empty list, which is still cached, so the file is
        // read at most once until a fetch replaces it.
        val loaded = try {
            if (!cacheFile.exists()) emptyList()
            else parseDnsList(JSONObject(cacheFile.readText()))
        } catch (e: Throwable) {
            Log.w("DnsRepository", "Couldn't read the saved DNS list", e)
            emptyList()
        }
        cachedList = loaded
        return loaded
    }

    private fun parseDnsList(obj: JSONObject): List<DnsServer> {
        val arr = obj.optJSONArray("dns") ?: return emptyList()
        val list = mutableListOf<DnsServer>()
        for (i in 0 until arr.length()) {
            try {
                val entry = parseDnsEntry(arr.getJSONObject(i)) ?: continue
                // Only entries with an https DoH URL, or locked ones, are kept; null results and
                // entries that throw are dropped one by one.
                if (entry.doh.startsWith("https://") || entry.locked) {
                    list.add(entry)
                }
            } catch (e: Throwable) {
                Log.w("DnsRepository", "Skipping a DNS entry", e)
            }
        }
        return list
    }

    suspend fun fetchDnsList(force: Boolean = false): List<DnsServer> = mutex.withLock {
        if (!force) {
            val cached = cachedList
            // The window is 300,000 ms. A list loaded from disk leaves lastFetchTime at 0, so it
            // never counts as fresh and a network fetch still happens.
            if (cached != null && System.currentTimeMillis() - lastFetchTime < 5 * 60 * 1000L) {
                return@withLock cached
            }
        }

        try {
            // Subscription failures are ignored; a failed restorePurchases sends an empty token
            // array.
            runCatching { SubscriptionManager.refreshSubscriptions() }
            val payload = JSONObject().apply {
                put("app", "android-vpn")
                put("google_tokens", JSONArray(runCatching { SubscriptionManager.loadSubscriptions() as List<String> }.getOrDefault(emptyList())))
            }
            val headersMap = buildMap {
                put("Content-Type", "application/json")
                put("Accept", "application/json")
                put("X-Install-Id", AccountRepository.getOrCreateInstallId())
                AccountRepository.token?.let { put("Authorization", "Bearer $it") }
            }
            val bytes = NetworkClient.request(
                "POST",
                "https://dns-api.example/api/app_dns.php",
                headersMap,
                payload.toString().toByteArray(Charsets.UTF_8),
                timeoutMs = 15_000
            )
            val list = parseDnsList(JSONObject(String(bytes, Charsets.UTF_8)))
            // cachedList is set before the file write, so if writing fails the catch below returns
            // this fresh list through getCachedDns.
            cachedList = list
            lastFetchTime = System.currentTimeMillis()
            // Persist the fresh list so getCachedDns can fall back to it later.
            withContext(Dispatchers.IO) {
                cacheFile.writeText(JSONObject().put("dns", JSONArray(list.map { it.toJson() })).toString())
            }
            list
        } catch (e: Exception) {
            Log.w("DnsRepository", "Couldn't load the DNS list", e)
            val saved = withContext(Dispatchers.IO) { getCachedDns() }
            // With nothing in memory or on disk, the original error reaches the caller.
            if (saved.isEmpty()) throw e
            saved
        }
    }

    suspend fun refreshDnsEntry(entry: DnsServer): DnsServer {
        // Only expiring or locked entries trigger a forced fetch; a missing id or any error
        // other than a cancellation returns the entry unchanged.
        if (!entry.isExpiringSoon() && !entry.locked) return entry
        return try {
            val fresh = fetchDnsList(force = true)
            fresh.find { it.id == entry.id } ?: entry
        } catch (e: CancellationException) { throw e } catch (e: Throwable) { entry }
    }
}
