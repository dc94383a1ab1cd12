/*
 * The public-IP services ConstantHolder.fetchPublicIp tries in this order: one answers the
 * caller's address as plain text, the other as JSON ({"ip", "country", "city"}).
 */
package unnamed

import org.json.JSONObject

enum class IpService(val url: String) {
    IP_ECHO("https://ip-echo.example/"),
    IP_INFO("https://ip-info.example/json");

    /** The address in a reply of this service, or null when it carries none. */
    fun parseIp(body: String): String? {
        val ip = when (this) {
            IP_ECHO -> body.trim()
            IP_INFO -> JSONObject(body).optString("ip").trim()
        }
        return ip.ifEmpty { null }
    }
}
