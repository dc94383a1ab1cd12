/*
 * Waits 2, 4 and then 6 seconds (2000 ms × i), each time calling he0.E with an 8000 ms limit. A
 * non-null result clears fallbackPending; otherwise `tryFallback` runs only while fallback is
 * still pending and the state is CONNECTED.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

// Checks up to three times with growing delays; falls back if the connection still looks stuck.
suspend fun retryConnectionJob(owner: HomeViewModel) {
    for (i in 1..3) {
        delay(2000L * i)
        val timeout = withTimeoutOrNull(8000L, TimeoutBlock(2, null, 2.toByte()))
        if (timeout != null) {
            owner.fallbackPending = false
            return
        }
        if (!owner.fallbackPending || owner.getVpnState() != ConnectionStatus.CONNECTED) {
            return
        }
    }
    if (owner.fallbackPending && owner.getVpnState() == ConnectionStatus.CONNECTED) {
        owner.tryFallback()
    }
}
