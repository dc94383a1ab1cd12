/*
 * Runs one of two jobs picked by mode: mode 0 calls DeviceKeyCache.refreshIfNeeded and may switch
 * the view model to WireGuard, while every other mode loops once a second. Each pass of the loop
 * publishes the bytes sent and received since the baseline in TrafficCounters.last. It reads
 * per-UID or whole-device counters, as TrafficCounters.perUid says.
 */
package unnamed

import android.net.TrafficStats
import android.os.Process
import android.text.format.Formatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TrafficSpeedLoop(
    private val viewModel: HomeViewModel,
    private val mode: Byte
) {

    /**
     * Runs the work for this mode inside the given scope.
     */
    suspend fun run(lifecycleScope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                // Any failure of the refresh is swallowed, so the protocol check below still runs.
                try { DeviceKeyCache.refreshIfNeeded() } catch (e: Throwable) {}
                // Switch to WireGuard when it is offered and no switch is in progress
                if (viewModel.isWireGuard &&
                    viewModel.protocol != VpnProtocol.WIREGUARD &&
                    viewModel.availableProtocols.contains(VpnProtocol.WIREGUARD) &&
                    !viewModel.isTransitioning &&
                    viewModel.isDisconnected) {
                    viewModel.switchProtocol(VpnProtocol.WIREGUARD)
                }
            }

            else -> {
                // isActive is checked only between passes, and delay throws when the scope is
                // cancelled, so the loop stops within about a second.
                while (lifecycleScope.isActive) {
                    // Traffic since the stored baseline; zero when there is none
                    val t = TrafficCounters.baseline
                    val bwCurrent: TrafficSnapshot =
                        if (t == null) {
                            TrafficSnapshot(0, 0)
                        } else {
                            // Support per-UID or whole-device counters
                            val current: TrafficSnapshot = if (TrafficCounters.perUid) {
                                val uid = Process.myUid()
                                TrafficSnapshot(
                                    TrafficStats.getUidTxBytes(uid).coerceAtLeast(0L),
                                    TrafficStats.getUidRxBytes(uid).coerceAtLeast(0L)
                                )
                            } else {
                                TrafficSnapshot(
                                    TrafficStats.getTotalTxBytes().coerceAtLeast(0L),
                                    TrafficStats.getTotalRxBytes().coerceAtLeast(0L)
                                )
                            }
                            // Negative differences clamp to zero: a baseline tx of 500 with a
                            // current tx of 300 gives 0, not -200.
                            TrafficSnapshot(
                                (current.tx - t.tx).coerceAtLeast(0),
                                (current.rx - t.rx).coerceAtLeast(0)
                            )
                        }
                    // The tx figure goes into publicIp and the rx figure into ipCountry, each
                    // formatted for the application's locale.
                    viewModel.publicIp.value = Formatter.formatShortFileSize(viewModel.application, bwCurrent.tx)
                    viewModel.ipCountry.value = Formatter.formatShortFileSize(viewModel.application, bwCurrent.rx)
                    delay(1_000)
                }
            }
        }
    }
}
