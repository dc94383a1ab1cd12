/*
 * The connect watchdog HomeStateCollector installs as the connect job when a new connection
 * starts CONNECTING while a fallback is pending: if it is still CONNECTING after
 * CONNECT_TIMEOUT_MS, the view model falls back to the next protocol.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ConnectionTaskCoroutine(
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(CONNECT_TIMEOUT_MS)
        if (viewModel.fallbackPending && viewModel.getVpnState() == ConnectionStatus.CONNECTING) {
            viewModel.tryFallback()
        }
    }

    companion object {
        const val CONNECT_TIMEOUT_MS = 30_000L
    }
}
