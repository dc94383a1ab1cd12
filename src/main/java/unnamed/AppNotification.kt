/*
 * One notice of the notification API (AppServices.fetchNotifications), shown as the home banner.
 */
package unnamed

data class AppNotification(
    val id: String,
    val title: String?,
    val message: String,
    val url: String?,
    val style: String,
    val isEnabled: Boolean
)
