/*
 * Reads DnsServer entries: one object of the DNS list API (the same fields DnsServer.toJson
 * writes), or the text form VpnController keeps for a DNS profile ("dns:" + toJson()).
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** The entry, or null when the object has no id. Missing text fields read as "". */
fun parseDnsEntry(json: JSONObject): DnsServer? {
    if (json.isNull("id")) return null
    return DnsServer(
        json.getInt("id"),
        json.optString("name"),
        json.optString("description"),
        json.optString("category"),
        json.optString("category_label"),
        json.optString("icon"),
        json.optString("access_level"),
        json.optString("doh"),
        json.optBoolean("private"),
        json.optString("dot"),
        if (json.isNull("expires")) null else json.getLong("expires"),
        strings(json.optJSONArray("ipv4")),
        strings(json.optJSONArray("ipv6")),
        strings(json.optJSONArray("doh_alt")),
        strings(json.optJSONArray("dot_alt")),
        json.optBoolean("locked")
    )
}

/** The entry in an entry's JSON text, with or without the "dns:" prefix; null if none parses. */
fun parseDnsEntry(text: String?): DnsServer? {
    if (text == null) return null
    return runCatching { parseDnsEntry(JSONObject(text.removePrefix("dns:"))) }.getOrNull()
}

private fun strings(array: JSONArray?): ArrayList<String> {
    val list = ArrayList<String>()
    for (i in 0 until (array?.length() ?: 0)) {
        list.add(array!!.optString(i))
    }
    return list
}
