/*
 * A login pair for an IKEv2 server: user name and password. ServerList.resolveEndpoint builds it
 * from the server list's free or paid credentials; app_keys hands out the device's own (kept by
 * DeviceKeyCache).
 */
package unnamed

data class HttpResponse(@JvmField val email: String, @JvmField val password: String)
