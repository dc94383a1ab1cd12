/*
 * After connecting, looks up the public IP in up to three tries and, when notifications are
 * enabled, shows a connected notification containing the IP or a not-available text.
 */
package unnamed

import app.lanretix.strongikev2.R
import kotlinx.coroutines.delay

suspend fun `connectedNotificationTask`(vm: HomeViewModel) {
    var ipOrNull: String? = null
    var attempt = 1

    // Up to three lookups, waiting a little longer before each one
    while (attempt < 4) {
        // Waits grow 1500, 3000, then 4500 ms, so three misses take nine seconds before the
        // fallback.
        delay(attempt * 1500L)

        val result = try {
            Result.success(ConstantHolder.SpaceEvenly.fetchPublicIp())
        } catch (e: Throwable) {
            Result.failure(e)
        }

        ipOrNull = result.getOrNull()

        if (ipOrNull != null) break

        attempt++
    }

    val context = vm.context
    val ipText = ipOrNull ?: vm.getString(R.string.common_notAvailable)

    val prefs = HeaderMaps.store

    val name = "NotificationsEnabled"
    // Defaults to false, so nothing is shown unless the flag was stored as true.
    if (prefs.getBoolean(name, false)) {
        val title = context.getString(R.string.notification_connected_title)
        val body = context.getString(R.string.notification_connected_bodyFormat, ipText)

        Finalizer.showNotification(context, 3, title, body)
    }
}
