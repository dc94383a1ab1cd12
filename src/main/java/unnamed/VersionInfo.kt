/*
 * The version API's answer (AppServices.fetchVersionInfo): the lowest version still supported, the
 * latest one, and where to get it.
 */
package unnamed

data class VersionInfo(val minRequired: String, val latest: String, val downloadUrl: String)
