/*
 * org.json helper: optString without the "" for a missing key.
 */
package unnamed

import org.json.JSONObject

object JsonUtils {
    /** The value as a string, or null when the key is missing or holds JSON null. */
    @JvmStatic
    fun optStringOrNull(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)
}
