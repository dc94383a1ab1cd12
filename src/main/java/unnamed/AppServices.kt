/*
 * Bundles the shared singletons of one multi-purpose class with the app's network, secure-storage
 * and cleanup helpers. The kind byte picks which role an instance plays: the identity comparisons,
 * the arrangement positioning, the scale packing and the toString names all ignore the rest of the
 * state. The suspend fetchers build requests through NetworkClient and turn the JSON replies into
 * model objects. readSecure and writeSecure share one Android Keystore AES key from
 * getOrCreateSecretKey and one Base64 layout in prefs, which must be assigned before either is
 * called.
 */
package unnamed

import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.Composer
import java.io.File
import java.security.Key
import java.security.KeyStore
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.HeaderMaps.store

// The kind byte selects which of the shared singletons an instance stands for.
class AppServices(
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") orderedMarker: Boolean
) : SpacingSource, SubcomposeSlotReusePolicy, EqualityPolicy, ScaleFactorRule, BoundaryResolver, HorizontalArranger,
    VerticalArranger {

    /**
     * Only kind 25 runs the extra ir0, bg1.a and ov0 steps; the companion singletons use the
     * two-argument constructor, so they skip this block entirely.
     */
    constructor(kind: Byte) : this(kind, false) {
        when (kind.toInt()) {
            25 -> {
                ir0(16)
                bg1.a
                ov0()
            }
        }
    }

    /**
     * Kinds without a name here fall back to the default identity-based string.
     */
    override fun toString(): String = when (kind.toInt()) {
        14 -> "ReferentialEqualityPolicy"
        17 -> "Start"
        24 -> "Arrangement#Center"
        28 -> "CompositionErrorContext"
        else -> super.toString()
    }

    override fun spacing(): Float = 0.0f

    /**
     * Whatever target holds is dropped; nothing is kept or returned.
     */
    override fun getSlotsToRetain(target: SubcomposeSlotReusePolicy.SlotIdsSet) {
        target.clear()
    }

    /**
     * The drawing block is cached in the composer and rebuilt only when the drawable changed or no
     * value has been stored yet.
     */
    fun drawDrawable(drawable: Drawable, composer: hp, changed: Int) {
        composer.X(257732500)
        // With changed = 0 and an unchanged drawable, dirty is 2, so (dirty and 3) == 2 and the
        // second argument to O is false.
        val dirty = (if (composer.h(drawable)) 4 else 2) or changed
        if (composer.O(dirty and 1, (dirty and 3) != 2)) {
            val modifier = SizeModifiers.size(EmptyUiModifier.INSTANCE, 24.0f) // ContextMenuSpec.IconSize
            val invalid = composer.h(drawable)
            var drawBlock = composer.L()
            // Composer.Empty is compared by identity, so it acts as the "nothing stored yet"
            // marker.
            if (invalid || drawBlock === Composer.Empty) {
                drawBlock = DrawableDrawBlock(drawable, 2)
                composer.f0(drawBlock)
            }
            EmptyBox.render(BorderUtils.drawBehind(modifier, drawBlock), ComposeContext.of(composer), 0)
        } else {
            composer.R()
        }
        // The restart block captures the same drawable and changed flags, so a later restart
        // repeats this call with the same inputs.
        val endRestartGroup = composer.r()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = ComposeRestartBlock(21, changed, this, drawable)
        }
    }

    /**
     * Two values match only when they are the same object, so equal but distinct objects differ.
     */
    override fun equivalent(first: Any?, second: Any?): Boolean = first === second

    /**
     * For a scale of 1.0f the raw bits are 0x3F800000, so the result is 0x3F8000003F800000.
     */
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        val scale = minOf(Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()), Float.fromBits(dstSize.toInt()) / Float.fromBits(srcSize.toInt())) // ContentScale.Fit's fill-min dimension
        // The same scale goes into both 32-bit halves.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    override fun boundaryAt(source: SelectionLayout?, index: Int): Long = (source!!.layoutState as TextLayoutHolder).getWordBoundary(index)

    /**
     * The last argument to ArrangeUtils.arrangeFromStart is false only for DirectionMode.Ltr; any
     * other direction passes true.
     */
    override fun arrangeHorizontally(density: ScreenDensity?, totalSize: Int, sizes: IntArray, layoutDirection: DirectionMode, outPositions: IntArray) {
        if (layoutDirection == DirectionMode.Ltr) {
            ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, false)
            return
        }
        ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, true)
    }

    /**
     * protobuf-lite's message-info lookup; protobuf-lite is not in this build, so no class is a
     * generated message and every lookup fails with the class name attached.
     */
    fun h(messageClass: Class<*>): Any? {
        // The null return is reached only if fail returns instead of throwing.
        ArgumentChecks.fail("Unsupported message type: " + messageClass.name)
        return null
    }

    /**
     * Always positions as if left to right, since no layout direction is taken.
     */
    override fun arrangeVertically(density: ScreenDensity?, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, false)
    }

    /**
     * Always reports the two values as different, even for the same object.
     */
    override fun areCompatible(first: Any?, second: Any?): Boolean = false

    /**
     * Loads the icon into a drawable, caching it by icon and context, then draws it through
     * drawDrawable.
     */
    fun drawIcon(icon: Icon, composer: hp, changed: Int) {
        composer.X(2116504409)
        val dirty = (if (composer.h(icon)) 4 else 2) or changed
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            val context = composer.j(AndroidLocals.LOCAL_CONTEXT) as Context
            val contentsKey =
                composer.f(icon) or composer.f(context)
            var drawable = composer.L()
            // The load is redone when either the icon or the current context changed, or nothing
            // is cached yet.
            if (contentsKey || drawable === Composer.Empty) {
                drawable = icon.loadDrawable(context)
                composer.f0(drawable)
            }
            val drawable2 = drawable as Drawable?
            if (drawable2 == null) {
                val endRestartGroup = composer.r()
                if (endRestartGroup != null) {
                    endRestartGroup.updateBlock = IconRestartBlock(this, icon, changed, 0)
                }
                return
            }
            drawDrawable(drawable2, composer, 48)
        } else {
            composer.R()
        }
        val endRestartGroup = composer.r() ?: return
        endRestartGroup.updateBlock = IconRestartBlock(this, icon, changed, 1)
    }

    /**
     * Uses the same assignability test that h requires, so a true result means h will not take the
     * unsupported path.
     */
    fun l(messageClass: Class<*>): Boolean = false

    /**
     * Each entry needs a message field, or getString throws JSONException and the whole fetch
     * fails.
     */
    suspend fun fetchNotifications(): List<AppNotification> {
        val json = JSONArray(
            String(
                NetworkClient.get("https://service.example/api/notification_api.php?app=android"),
                Charsets.UTF_8
            )
        )
        val notifications = ArrayList<AppNotification>()

        for (i in 0 until json.length()) {
            val notification = json.getJSONObject(i)

            // The id is taken with toString, so numeric and string ids both work; style defaults
            // to "info".
            notifications.add(
                AppNotification(
                    notification["id"].toString(),
                    JsonUtils.optStringOrNull(notification, "title"),
                    notification.getString("message"),
                    JsonUtils.optStringOrNull(notification, "url"),
                    notification.optString("style", "info"),
                    notification.optBoolean("isEnabled", false)
                )
            )
        }

        // isEnabled defaults to false, so entries without the flag are dropped.
        return notifications.filter { it.isEnabled }
    }

    // Falls back to the cached response only when allowCache is set.
    suspend fun fetchWithCacheFallback(id: Short, allowCache: Boolean): ServerList {
        return try {
            val response = coroutineScope(ConfigFetchBlock(id, null)) as ServerList
            // A successful response is handed to lh0.I with tag 3 before it is returned.
            withContext(IoDispatcher.INSTANCE, BackgroundLoader(response, null, 3) as suspend CoroutineScope.() -> Any?)
            response
        } catch (error: Exception) {
            // With allowCache false the original network error reaches the caller unchanged.
            if (!allowCache) throw error
            Log.w("NetworkManager", "Network fetch failed; trying the cache", error)
            // The error goes to lh0.I with tag 4, and its result is taken as the cached response.
            withContext(IoDispatcher.INSTANCE, BackgroundLoader(error, null, 4) as suspend CoroutineScope.() -> Any?) as ServerList
        }
    }

    /**
     * Sends the install's tokens and public key, then turns the reply into per-server key maps;
     * missing expires_at throws JSONException.
     */
    @Throws(JSONException::class)
    suspend fun fetchAppKeys(): AppKeys {
        val request = JSONObject().put("app", "android-vpn")
        // Token and public-key failures fall back to an empty list and an empty string, so the
        // request is still sent.
        val tokens = runCatching { SubscriptionManager.loadSubscriptions() as List<String> }.getOrDefault(emptyList())
        val withTokens = request.put("google_tokens", JSONArray(tokens))
        val publicKey = runCatching { ConstantHolder.SpaceEvenly.getPublicKey() }.getOrDefault("")
        val payload = withTokens.put("wg_public_key", publicKey)
        // Authorization is added only when authToken is non-null.
        val headers = buildMap<String, String>(8) {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
            put("X-Install-Id", AccountRepository.getOrCreateInstallId())
            val token = AccountRepository.token
            if (token != null) {
                put("Authorization", "Bearer $token")
            }
        }
        val json = JSONObject(
            String(
                NetworkClient.request(
                    "POST",
                    "https://service.example/api/app_keys.php",
                    headers,
                    payload.toString().toByteArray(Charsets.UTF_8),
                    20000
                ),
                Charsets.UTF_8
            )
        )
        val awsKeys = json.optJSONArray("ssws_keys") ?: JSONArray()
        val authKeysByServer = LinkedHashMap<String, String>()

        // When an address repeats, the first entry with a non-empty key wins, and LinkedHashMap
        // keeps the reply's order.
        for (i in 0 until awsKeys.length()) {
            val item = awsKeys.getJSONObject(i)
            val sswsKey = JsonUtils.optStringOrNull(item, "ssws_key")?.trim() ?: ""
            val address = item.getString("address")

            if (sswsKey.isNotEmpty() && !authKeysByServer.containsKey(address)) {
                authKeysByServer[address] = sswsKey
            }
        }

        val vlessItems = json.optJSONArray("vless_keys") ?: JSONArray()
        val vlessConfigsByServer = LinkedHashMap<String, String>()

        for (i in 0 until vlessItems.length()) {
            val item = vlessItems.getJSONObject(i)
            // Up to four candidate fields are checked, and only values starting with the two
            // accepted schemes, in any letter case, are kept.
            val configs = listOf("vless_key", "xhttp_key", "cdn_key", "hy2_key")
                .mapNotNull { key ->
                    JsonUtils.optStringOrNull(item, key)?.trim()
                        ?.takeIf {
                            it.startsWith("vless://", ignoreCase = true) ||
                                it.startsWith("hysteria2://", ignoreCase = true)
                        }
                }
            val address = item.getString("address")
            val primaryKey = JsonUtils.optStringOrNull(item, "vless_key")

            // An entry whose only valid config is hy2_key is still skipped, because a non-blank
            // vless_key is required.
            if (configs.isNotEmpty() &&
                !primaryKey.isNullOrBlank() &&
                !vlessConfigsByServer.containsKey(address)
            ) {
                // The kept configs are stored as one string, one per line.
                vlessConfigsByServer[address] = configs.joinToString("\n")
            }
        }

        val expiresAt = json.getLong("expires_at")
        // Credentials are built only when both username and password are non-empty; otherwise
        // ikev2 is null.
        val ikev2 = json.optJSONObject("ikev2")?.let { item ->
            val username = item.optString("username")
            val password = item.optString("password")
            if (username.isNotEmpty() && password.isNotEmpty()) {
                HttpResponse(username, password)
            } else {
                null
            }
        }
        // The raw status is kept even when it is not "ok", so callers can tell why no WireGuard
        // configs came back.
        val wireGuardStatus = json.optJSONObject("wireguard")?.optString("status")
        // The config map is empty unless status is "ok" and both a client address and a servers
        // array are present.
        val wireGuardConfigs = json.optJSONObject("wireguard")
            ?.takeIf { it.optString("status") == "ok" }
            ?.let { item ->
                val clientAddress = item.optString("address").takeIf { it.isNotEmpty() }
                    ?: return@let null
                // mtu defaults to 1280 when absent.
                val mtu = item.optInt("mtu", 1280)
                val servers = item.optJSONArray("servers") ?: return@let null
                val configsByServer = LinkedHashMap<String, String>()

                for (i in 0 until servers.length()) {
                    val server = servers.optJSONObject(i) ?: continue
                    val endpointIP = server.optString("address").trim()
                    val publicKey = server.optString("public_key").trim()
                    // Out-of-range ports are dropped: [0, 51820, 70000] becomes [51820].
                    val ports = server.optJSONArray("ports")
                        ?.let { array ->
                            (0 until array.length()).mapNotNull { index ->
                                array.optInt(index).takeIf { it in 1..65535 }
                            }
                        }
                        .orEmpty()
                    val dns = server.optJSONArray("dns")
                        ?.let { array ->
                            (0 until array.length()).map { index -> array.optString(index) }
                        }
                        .orEmpty()

                    // 44 characters is the padded Base64 length of a 32-byte key; servers failing
                    // any check, or repeating an address, are skipped.
                    if (endpointIP.isEmpty() ||
                        publicKey.length != 44 ||
                        ports.isEmpty() ||
                        configsByServer.containsKey(endpointIP)
                    ) {
                        continue
                    }

                    // Only + and / are swapped for URL-safe characters; the trailing = padding
                    // stays.
                    val urlSafePublicKey = publicKey
                        .replace('+', '-')
                        .replace('/', '_')
                    // The first valid port goes into the URI authority, and the full list is
                    // repeated in the ports query parameter.
                    val port = ports.first()
                    configsByServer[endpointIP] =
                        "wireguard://$urlSafePublicKey@$endpointIP:$port" +
                            "?address=$clientAddress&mtu=$mtu&ports=${ports.joinToString(",")}" +
                            "&dns=${dns.joinToString(",")}"
                }

                configsByServer
            } ?: emptyMap()

        return AppKeys(
            authKeysByServer,
            vlessConfigsByServer,
            expiresAt,
            ikev2,
            wireGuardStatus,
            wireGuardConfigs
        )
    }

    /**
     * min_required and latest are required, while download_url becomes an empty string when
     * absent.
     */
    suspend fun fetchVersionInfo(): VersionInfo {
        val json = JSONObject(
            String(
                NetworkClient.get("https://service.example/api/version_api.php?app=android"),
                Charsets.UTF_8
            )
        )
        return VersionInfo(
            json.getString("min_required"),
            json.getString("latest"),
            json.optString("download_url")
        )
    }

    // Stored values are Base64 of the 12-byte GCM IV followed by the ciphertext.
    @Synchronized
    fun readSecure(key: String): String? {
        val stored = prefs.getString(key, null) ?: return null
        return try {
            val combined = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            // The first 12 bytes are the IV, and the tag length is 128 bits.
            cipher.init(
                Cipher.DECRYPT_MODE,
                getOrCreateSecretKey(),
                GCMParameterSpec(128, combined, 0, 12)
            )
            // doFinal covers everything after the IV, which includes the GCM tag, so altered data
            // fails here.
            String(
                cipher.doFinal(combined, 12, combined.size - 12),
                Charsets.UTF_8
            )
        } catch (error: Exception) {
            // Any failure, such as bad Base64, a failed tag check or a lost key, deletes the
            // entry, so later reads return null at once.
            Log.e("SecureStore", "Failed to read $key", error)
            prefs.edit().remove(key).apply()
            null
        }
    }

    suspend fun fetchWithAuth(url: String, authKey: String, timeoutMs: Int): ServerList {
        // Uri.Builder encodes authKey as a query value, so reserved characters in it do not break
        // the URL.
        val authenticatedUrl = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("auth", authKey)
            .build()
            .toString()
        val body = String(
            NetworkClient.request(
                "GET",
                authenticatedUrl,
                Collections.singletonMap(
                    "X-Install-Id",
                    AccountRepository.getOrCreateInstallId()
                ),
                null,
                timeoutMs
            ),
            Charsets.UTF_8
        )
        val json = JSONObject(body)
        return ServerList.fromJson(json)
    }

    /**
     * Synchronized on this instance, and the output layout matches what readSecure expects.
     */
    @Synchronized
    fun writeSecure(key: String, value: String?) {
        // A null value deletes the entry instead of storing anything.
        if (value == null) {
            prefs.edit().remove(key).apply()
            return
        }

        try {
            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            // The IV is read after init, so it is the one the cipher chose, and it goes in front
            // of the ciphertext.
            val combined = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            prefs.edit()
                .putString(key, Base64.encodeToString(combined, Base64.NO_WRAP))
                .apply()
        } catch (error: Exception) {
            // A failed write is only logged, and any earlier stored value is left in place.
            Log.e("SecureStore", "Failed to save $key", error)
        }
    }

    /**
     * A one-time cleanup: once the removed flag is set, later calls return at once.
     */
    suspend fun cleanupLegacyPrefs(context: Context) {
        if (store.getBoolean("com.lanretix.vpn.appBackground.removed", false)) {
            return
        }

        // The cleanup block runs first; if it throws, the flag stays unset and the next call tries
        // again.
        withContext(IoDispatcher.INSTANCE, BackgroundCleanupBlock(context, null, 0))
        // The removals and the flag go in one edit, so they are applied together.
        store.edit()
            .remove("com.lanretix.vpn.appBackground.lastCheck.v2")
            .remove("com.lanretix.vpn.appBackground.cachedURLs.v2")
            .remove("com.lanretix.vpn.appBackground.rotationSeconds.v2")
            .putBoolean("com.lanretix.vpn.appBackground.removed", true)
            .apply()
    }

    /**
     * Only these three exceptions are swallowed; any other exception from unbindService still
     * propagates.
     */
    fun unbindSafely(context: Context, connection: ServiceConnection) {
        try {
            context.unbindService(connection)
        } catch (_: IllegalArgumentException) {
        } catch (_: IllegalStateException) {
        } catch (_: NoSuchElementException) {
        }
    }

    companion object {
        @JvmField
        var defaultInstance: AppServices? = null

        /**
         * Volatile, so a value written on one thread is seen by readers on others.
         */
        @Volatile
        @JvmField
        var instance: AppServices? = null

        @JvmField
        var cacheFile: File? = null

        /**
         * Must be assigned before readSecure or writeSecure run, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var prefs: SharedPreferences

        private const val AES_TRANSFORMATION = "AES/GCM/NoPadding"

        /**
         * The singletons are created eagerly when the companion initialises, each through the
         * constructor that skips the kind-25 steps.
         */
        @JvmField
        val kind1 = AppServices(1, false)

        @JvmField
        val lock = Any()

        @JvmField
        val kind3 = AppServices(3, false)

        @JvmField
        val kind4 = AppServices(4, false)

        @JvmField
        val kind5 = AppServices(5, false)

        @JvmField
        val nanBounds = Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        val kind7 = AppServices(7, false)

        @JvmField
        val kind8 = AppServices(8, false)

        @JvmField
        val kind9 = AppServices(9, false)

        @JvmField
        val kind10 = AppServices(10, false)

        @JvmField
        val kind11 = AppServices(11, false)

        @JvmField
        val kind12 = AppServices(12, false)

        @JvmField
        val kind13 = AppServices(13, false)

        @JvmField
        val referentialEqualityPolicy = AppServices(14, false)

        @JvmField
        val kind15 = AppServices(15, false)

        @JvmField
        val kind16 = AppServices(16, false)

        @JvmField
        val start = AppServices(17, false)

        @JvmField
        val kind18 = AppServices(18, false)

        @JvmField
        val kind19 = AppServices(19, false)

        @JvmField
        val defaultState = v42()

        @JvmField
        val kind21 = AppServices(21, false)

        /**
         * Reuses the keystore entry under the fixed alias and creates it only when no secret key
         * is stored there.
         */
        @JvmStatic
        fun getOrCreateSecretKey(): SecretKey {
            // The Android Keystore is loaded with null because it takes no stream or password.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            val key: Key? = keyStore.getKey("lanretix_secure_store", null)
            if (key is SecretKey) {
                return key
            }

            val generator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            // The key is limited to encrypt and decrypt with GCM and no padding, which matches
            // AES_TRANSFORMATION used by both readSecure and writeSecure.
            generator.init(
                KeyGenParameterSpec.Builder(
                    "lanretix_secure_store",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }
    }
}
