/*
 * Signs a user in by emailed code or a device-code flow, then calls the account server for
 * subscription, device and linked-account data. Every call goes through request, which adds the
 * install id and bearer token and turns non-2xx replies into AccountException. A 401 on an
 * authenticated call, or signOut, ends in clearSession. The token is kept in memory, in secure
 * storage and in AccountState. Subscription and email values are cached in prefs and mirrored into
 * the state flow. prefs must be assigned before any call, or the lateinit access throws.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.io.IOException
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Account, subscription and device management against the account server.
// Keeps the premium state, installId and email caches in prefs, and the
// bearer token in secure storage.
object AccountRepository {

    /**
     * expiresAtMs is an absolute wall-clock time and intervalMs is in milliseconds, both built
     * from server values given in seconds by startTvLogin.
     */
    data class TvLoginCode(
        val code: String,
        val poll: String,
        val url: String,
        val expiresAtMs: Long,
        val intervalMs: Long
    )

    /**
     * lastSeenMs is the server's seconds value times 1000, so a missing last_seen becomes 0.
     */
    data class DeviceInfo(
        val id: String,
        val name: String,
        val label: String,
        val lastSeenMs: Long,
        val signedIn: Boolean,
        val isCurrent: Boolean,
        val isMain: Boolean
    )

    data class DeviceList(
        val limit: Int,
        val devices: List<DeviceInfo>,
        val canRemove: Boolean,
        val manageUrl: String
    )

    // UI-facing state. `signedOutReason` carries the message of a forced
    // sign-out, if any.
    data class AccountState(
        val loggedIn: Boolean = false,
        val email: String? = null,
        val premium: Boolean = false,
        val validUntilMs: Long = 0L,
        val plan: String? = null,
        val signedOutReason: String? = null
    )

    /**
     * The code doubles as the exception message, so message always equals code.
     */
    class AccountException(val code: String) : Exception(code)

    private const val BASE_URL = "https://account-service.example/"
    private const val TAG_TOKEN = "lanretix.account.token"

    /**
     * Every sign-in, refresh and sign-out replaces this value as a whole; accountState is the
     * read-only view of it.
     */
    @JvmField val state = MutableStateFlow(AccountState())
    val accountState: StateFlow<AccountState> = state.asStateFlow()

    lateinit var prefs: SharedPreferences
    lateinit var context: Context

    /** This repository once the app has given it its prefs (LanretixApp), else null. */
    val instance: AccountRepository?
        get() = if (::prefs.isInitialized) this else null

    // Background scope on the IO dispatcher.
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Time of the last subscription refresh.
    var lastAccountCheck = 0L

    val mutex = Mutex()

    /**
     * Null means signed out: request then omits Authorization, and refreshSubscription and
     * fetchGoogleAccountId return at once.
     */
    @JvmField var token: String? = null

    /**
     * All three must hold; after an inactive refresh validUntilMs is 0, so this returns false even
     * if premium were somehow set.
     */
    fun isPremium(): Boolean {
        val s = state.value
        return s.loggedIn && s.premium && s.validUntilMs > System.currentTimeMillis()
    }

    /**
     * The first call stores a 32-character id (a random UUID minus its four dashes) with an async
     * apply, and later calls return the stored id.
     */
    @JvmStatic fun getOrCreateInstallId(): String {
        prefs.getString("installId", null)?.let { return it }
        val id = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString("installId", id).apply()
        return id
    }

    private fun parseDevices(json: JSONObject): DeviceList {
        // A missing or non-array devices field gives an empty list, not an error.
        val arr = json.optJSONArray("devices") ?: JSONArray()
        val devices = (0 until arr.length()).map { i ->
            val d = arr.getJSONObject(i)
            DeviceInfo(
                id = d.optString("id"),
                name = d.optString("name"),
                label = d.optString("app_label"),
                lastSeenMs = d.optLong("last_seen") * 1000L,
                signedIn = d.optBoolean("signed_in"),
                isCurrent = d.optBoolean("current"),
                isMain = d.optBoolean("main")
            )
        }
        // Defaults apply when fields are absent: a limit of 3, removal allowed unless can_remove
        // is present, and a fixed manage page when manage_url is empty.
        return DeviceList(
            limit = json.optInt("max", 3),
            devices = devices,
            canRemove = if (json.has("can_remove")) json.optBoolean("can_remove") else true,
            manageUrl = json.optString("manage_url").ifEmpty { "https://account-service.example/devices.php" }
        )
    }

    /**
     * Drops the token everywhere it is kept, along with the cached account fields. The installId
     * is kept, so the device keeps its identity across sign-ins.
     */
    private fun clearSession(reason: String?) {
        AppServices.kind15.writeSecure(TAG_TOKEN, null)
        token = null
        googleAccountId = null
        prefs.edit().remove("email").remove("premium").remove("validUntil").remove("plan")
            .remove("sentPurchases").apply()
        state.value = AccountState(signedOutReason = reason)
        SubscriptionManager.updateSubscribedState()
    }

    // One request: installs Accept + X-Install-Id + (when authed and logged in)
    // Authorization. On a non-2xx we surface the server's `error` code. A 401
    // from an authenticated request means the token is no longer valid, so the
    // session is dropped right away.
    suspend fun request(
        path: String,
        body: JSONObject? = null,
        authed: Boolean = true
    ): JSONObject {
        // X-Install-Id goes on every call, authed or not, so the server can tie requests to this
        // install.
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "X-Install-Id" to getOrCreateInstallId()
        )
        if (body != null) headers["Content-Type"] = "application/json"
        if (authed && token != null) headers["Authorization"] = "Bearer $token"
        // Only IOException becomes "unreachable". Other failures from Http.request propagate
        // unchanged.
        val (code, bytes) = try {
            val m = if (body != null) "POST" else "GET"
            // Http.request blocks, so it runs on the IO dispatcher: the account screen calls from the main thread.
            withContext(Dispatchers.IO) { Http.request(BASE_URL + path, m, headers, body?.toString()?.toByteArray(), 20_000) }
        } catch (e: IOException) { throw AccountException("unreachable") }
        val text = String(bytes)
        // A body that is not JSON becomes an empty object, so a 503 with an HTML page yields
        // errCode "http_503".
        val json = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
        if (code in 200..299) return json
        val errCode = json.optString("error").ifEmpty { "http_$code" }
        // The session is cleared only if a token was actually sent, so a 401 from a public call
        // such as verifyCode leaves state alone.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED && authed && token != null) {
            // Device-gone reasons are passed on as the sign-out reason;
            // everything else signs out without one.
            val reason = when (errCode) {
                "device_limit", "device_removed" -> AccountException(errCode).message
                else -> null
            }
            clearSession(reason)
        }
        throw AccountException(errCode)
    }

    suspend fun fetchDevices(): DeviceList = parseDevices(request("api/app_devices.php"))

    private var googleAccountId: String? = null

    suspend fun fetchGoogleAccountId(): String? {
        if (token == null) return null
        // A found id is reused until a new sign-in or clearSession resets it.
        googleAccountId?.let { return it }
        val fetched = runCatching {
            // Any request failure or empty id gives null, which is not cached, so the next call
            // asks the server again.
            request("api/app_google.php").optString("obfuscated_account_id").ifEmpty { null }
        }.getOrNull()
        // Only cache a real id.
        fetched?.let { googleAccountId = it }
        return fetched
    }

    // Persists the server's subscription state. Failed requests leave the
    // cached state untouched.
    suspend fun refreshSubscription() {
        if (token == null) return
        // Set before the request, so it records attempts even when they fail.
        lastAccountCheck = System.currentTimeMillis()
        val json = runCatching { request("api/app_account.php") }.getOrNull() ?: return
        val sub = json.optJSONObject("subscription")
        val active = sub != null && sub.optBoolean("active")
        val validUntilRaw = sub?.optString("valid_until")
        // Server emits "yyyy-MM-dd HH:mm:ss" in Europe/London time.
        val validUntil = validUntilRaw?.let {
            runCatching {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("Europe/London")
                }.parse(it)?.time
            }.getOrNull() ?: 0L
        } ?: 0L
        val plan = sub?.optString("plan")?.takeIf { it.isNotEmpty() }

        // When the subscription is inactive, validUntil is stored as 0 and plan is removed, so
        // isPremium is false on the next read.
        prefs.edit()
            .putBoolean("premium", active)
            .putLong("validUntil", if (active) validUntil else 0L)
            .putString("plan", if (active) plan else null)
            .apply()
        // copy keeps loggedIn, email and signedOutReason unchanged.
        state.value = state.value.copy(
            premium = active,
            validUntilMs = if (active) validUntil else 0L,
            plan = if (active) plan else null
        )
        SubscriptionManager.updateSubscribedState()
    }

    // Returns the post-removal list so callers can update their snapshot
    // without a second fetch.
    suspend fun removeDevice(id: String): DeviceList =
        parseDevices(request("api/app_devices.php", body = JSONObject().put("remove", id)))

    // Clears the local session even if the network call fails (so we never
    // strand the user logged-in).
    suspend fun signOut() {
        // The server call runs only when there is a token to revoke, and any failure is ignored so
        // clearSession always runs.
        if (token != null) {
            try {
                request("api/app_auth.php", body = JSONObject().put("action", "sign_out"))
            } catch (_: Throwable) {
                // best-effort
            }
        }
        clearSession(null)
    }

    suspend fun verifyCode(email: String, code: String) {
        // Sent unauthenticated, so a wrong code throws AccountException without clearing any
        // session.
        val json = request("api/app_auth.php", body = JSONObject()
            .put("action", "verify_code")
            .put("email", email)
            .put("code", code)
            .put("app", "android-vpn")
            .put("device", "${Build.MANUFACTURER} ${Build.MODEL}".trim()),
            authed = false)

        val token = json.optString("token")
        // A 2xx reply without a token is treated as a failure, and nothing is stored.
        if (token.isEmpty()) throw AccountException("server_error")
        AppServices.kind15.writeSecure(TAG_TOKEN, token)
        this.token = token
        googleAccountId = null
        // The server's email wins, and the typed email is used only when the reply lacks one.
        prefs.edit().putString("email", json.optString("email").ifEmpty { email }).apply()
        state.value = state.value.copy(loggedIn = true, email = json.optString("email").ifEmpty { email },
            signedOutReason = null)
        // refreshSubscription swallows request errors, so sign-in completes even if the
        // subscription lookup fails.
        refreshSubscription()
    }

    // Device-code sign-in: starts a login on the server and returns the short
    // code, the poll id and the verify URL. Public endpoint — no auth header.
    suspend fun startTvLogin(): TvLoginCode {
        val json = request("api/app_tv.php", body = JSONObject()
            .put("action", "start")
            .put("device", "${Build.MANUFACTURER} ${Build.MODEL}".trim()),
            authed = false)
        // With server defaults of 600 s and 5 s, expiresAtMs is now plus 600000 and intervalMs is
        // 5000.
        val expiresIn = json.optLong("expires_in", 600)
        // getString throws JSONException if code, poll or url is missing.
        return TvLoginCode(
            code = json.getString("code"),
            poll = json.getString("poll"),
            url = json.getString("url"),
            expiresAtMs = System.currentTimeMillis() + expiresIn * 1000L,
            intervalMs = json.optLong("interval", 5) * 1000L
        )
    }

    // One poll. Returns true once approved (token + email stored, session now
    // authenticated, subscription refreshed). Throws AccountException("expired")
    // for any other status so the caller can restart. Request failures
    // propagate so the caller can simply poll again on the next tick.
    suspend fun pollTvLogin(login: TvLoginCode): Boolean {
        val json = request("api/app_tv.php", body = JSONObject()
            .put("action", "poll").put("poll", login.poll),
            authed = false)
        // Any status other than pending or approved, including an empty one, throws "expired".
        when (json.optString("status")) {
            "pending" -> return false
            "approved" -> {
                // getString throws JSONException if an approved reply carries no token, before
                // anything is stored.
                val t = json.getString("token")
                val email = json.optString("email")
                AppServices.kind15.writeSecure(TAG_TOKEN, t)
                token = t
                googleAccountId = null
                prefs.edit().putString("email", email).apply()
                state.value = state.value.copy(loggedIn = true, email = email, signedOutReason = null)
                refreshSubscription()
                return true
            }
            else -> throw AccountException("expired")
        }
    }
}
