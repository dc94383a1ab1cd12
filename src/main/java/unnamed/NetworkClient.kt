/*
 * The app's HTTP client for its service calls: the body of a 2xx reply, and an IOException for
 * any other status (so callers fall back to their caches) or a failed connection.
 */
package unnamed

import java.io.IOException

object NetworkClient {
    /** Used by get, which takes no timeout of its own. */
    private const val GET_TIMEOUT_MS = 15_000

    @JvmStatic
    @Throws(IOException::class)
    fun get(url: String): ByteArray = request("GET", url, emptyMap(), null, GET_TIMEOUT_MS)

    @JvmStatic
    @Throws(IOException::class)
    fun request(
        method: String,
        url: String,
        headers: Map<String, String>,
        body: ByteArray?,
        timeoutMs: Int
    ): ByteArray {
        val (code, bytes) = Http.request(url, method, headers, body, timeoutMs)
        // The URL is left out of the message: some carry an auth key in their query.
        if (code !in 200..299) throw IOException("HTTP $code")
        return bytes
    }
}
