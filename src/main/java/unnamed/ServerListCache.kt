/*
 * Keeps a server list in memory and in a JSON file, and treats either copy as fresh for 24 hours.
 * loadServerList serves a fresh memory copy or funnels concurrent callers onto one fetch through a
 * shared deferred. refreshServerList forces a fetch, and readCachedList seeds memory from the
 * file. The three fields change only under the mutex, while file writes happen outside it.
 * cacheFile must be assigned before any method runs.
 */
package unnamed

import android.util.Log
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

object ServerListCache {

    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    private var cachedList: ServerList? = null
    private var cachedAt: Long? = null
    private var updateChannel: CompletableDeferred<ServerList>? = null

    lateinit var cacheFile: File

    private fun saveToCache(list: ServerList, timestamp: Long) {
        runCatching {
            val content = JSONObject()
                .put("serverResponse", list.toJson())
                .put("timestamp", timestamp)
                .toString()
            cacheFile.writeText(content)
        }.onFailure {
            Log.w("ServerCache", "Failed to save server list", it)
        }
    }

    /**
     * Returns null when the fetch throws and leaves the cache as it was. On success, both the
     * memory copy and the file take the new list.
     */
    suspend fun refreshServerList(): ServerList? =
        runCatching {
            AppServices.kind15.fetchWithCacheFallback(8000, false)
        }.getOrElse { error ->
            Log.w("ServerCache", "Couldn't fetch the latest server list", error)
            null
        }?.also { fetched ->
            val now = System.currentTimeMillis()
            mutex.withLock {
                cachedList = fetched
                cachedAt = now
            }
            saveToCache(fetched, now)
        }

    suspend fun loadServerList(): ServerList? {
        val (pending, startFetch) = mutex.withLock {
            val cachedTime = cachedAt
            val cached = cachedList
            // 86_400_000 ms is 24 hours, so a list cached 23 hours ago is returned directly, while
            // one cached 25 hours ago falls through to fetching.
            if (cached != null && cachedTime != null && (System.currentTimeMillis() - cachedTime) < 86_400_000) {
                return cached
            }
            val current = updateChannel
            if (current != null) {
                current to false
            } else {
                // The first caller fetches; later callers wait for the same result
                CompletableDeferred<ServerList>().also { updateChannel = it } to true
            }
        }
        if (startFetch) {
            try {
                val fetched = AppServices.kind15.fetchWithCacheFallback(15000, true)
                val now = System.currentTimeMillis()
                mutex.withLock {
                    cachedList = fetched
                    cachedAt = now
                    updateChannel = null
                }
                saveToCache(fetched, now)
                pending.complete(fetched)
            } catch (e: Exception) {
                mutex.withLock {
                    updateChannel = null
                }
                pending.completeExceptionally(e)
            }
        }
        return pending.await()
    }
    suspend fun clearCache() {
        mutex.withLock {
            cachedList = null
            cachedAt = null
        }
        cacheFile.delete()
    }

    suspend fun readCachedList() {
        try {
            if (!cacheFile.exists()) {
                return
            }

            val content = cacheFile.readText()
            val json = JSONObject(content)
            val timestamp = json.getLong("timestamp")

            if (System.currentTimeMillis() - timestamp >= 86_400_000) {
                return
            }

            val list = ServerList.fromJson(json.getJSONObject("serverResponse"))
            mutex.withLock {
                // Only fills an empty cache, so a list fetched while the file was being read is
                // not replaced by older file data.
                if (cachedList == null) {
                    cachedList = list
                    cachedAt = timestamp
                }
            }
        } catch (error: Exception) {
            // A missing key or malformed JSON deletes the file, so later loads do not retry the
            // same bad data.
            Log.w("ServerCache", "Failed to decode cached server list", error)
            cacheFile.delete()
        }
    }
}
