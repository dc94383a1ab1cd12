/*
 * The public IP with its place, for the home's IP status text (LaunchBlock case 13): the JSON
 * public-IP service (IpService.IP_INFO) answers the caller's address with country and city.
 */
package unnamed

import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object IpLookup {
    class IpInfo(val ip: String, val country: String?, val city: String?)

    /** Throws when the service fails or its answer carries no address. */
    suspend fun fetchPublicIp(): IpInfo {
        // A fresh query value keeps a cached answer from being reused, as ConstantHolder.fetchPublicIp does.
        val url = "${IpService.IP_INFO.url}?cb=${UUID.randomUUID()}"
        val body = withContext(Dispatchers.IO) { String(HttpFetcher.fetchBytes(url, 10000), Charsets.UTF_8) }
        val json = JSONObject(body)
        val ip = IpService.IP_INFO.parseIp(body) ?: throw IOException("No IP in the answer")
        return IpInfo(
            ip,
            JsonUtils.optStringOrNull(json, "country")?.takeIf { it.isNotEmpty() },
            JsonUtils.optStringOrNull(json, "city")?.takeIf { it.isNotEmpty() }
        )
    }
}
