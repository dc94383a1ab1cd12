/*
 * The traffic baseline of the current connection: the byte counters when it came up (set by
 * HomeStateCollector on CONNECTED, cleared when CONNECTED is left) and whether they are this
 * app's uid counters (the app's own tunnel carries the traffic) or the device's totals.
 * TrafficSpeedLoop publishes the bytes since the baseline.
 */
package unnamed

/** Bytes sent (tx) and received (rx). */
data class TrafficSnapshot(@JvmField val tx: Long, @JvmField val rx: Long)

object TrafficCounters {
    @Volatile @JvmField var baseline: TrafficSnapshot? = null
    @Volatile @JvmField var perUid: Boolean = false
}
