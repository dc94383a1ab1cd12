/*
 * The home's free-only job (HomeStateCollector case 2 launches it while the user has no
 * subscription): checks the subscription again, so a purchase or restore made meanwhile ends
 * free-only through SubscriptionManager.isSubscribed.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ObserveAction(
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            SubscriptionManager.refreshStatus()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("HomeViewModel", "Subscription check failed", e)
        }
    }
}
