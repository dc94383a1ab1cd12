/*
 * The update check behind the home's update row (LaunchBlock case 15): the version API's answer
 * (AppServices.fetchVersionInfo) compared with this install's versionName from the PackageManager.
 * enabled: this version is below min_required (the update is required); disabled: it is below
 * latest (an update is offered); url: the answer's download_url. An unknown versionName sets
 * neither flag.
 */
package unnamed

import android.content.Context

object NoticeService {
    class UpdateNotice(val url: String, val enabled: Boolean, val disabled: Boolean)

    suspend fun fetchNotifications(context: Context): UpdateNotice {
        val info = AppServices.kind15.fetchVersionInfo()
        val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        if (current == null) {
            return UpdateNotice(info.downloadUrl, false, false)
        }
        return UpdateNotice(
            info.downloadUrl,
            compareVersions(current, info.minRequired) < 0,
            compareVersions(current, info.latest) < 0
        )
    }

    /** Compares dotted versions part by part as numbers ("2.10" is above "2.9"); a missing part is 0. */
    private fun compareVersions(first: String, second: String): Int {
        val a = first.trim().split('.')
        val b = second.trim().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
