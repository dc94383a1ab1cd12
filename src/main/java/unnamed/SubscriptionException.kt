/*
 * Thrown when a paid server's key is asked for without a subscription (DeviceKeyCache.resolveKey).
 */
package unnamed

class SubscriptionException(message: String) : Exception(message)
