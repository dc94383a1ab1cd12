/*
 * Stand-ins for Google datatransport CCT's LogRequest (the base LogRequestData extends), ClientInfo
 * and QosTier, kept as data; nothing is sent.
 */
package unnamed

abstract class LogRequestBase

abstract class LogClientInfo

enum class RequestMode {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER
}
