/*
 * Plain GET of a URL's bytes with a timeout, through NetworkClient (non-2xx statuses throw).
 */
package unnamed

import java.io.IOException

object HttpFetcher {
    @JvmStatic
    @Throws(IOException::class)
    fun fetchBytes(url: String, timeoutMs: Int): ByteArray =
        NetworkClient.request("GET", url, emptyMap(), null, timeoutMs)
}
