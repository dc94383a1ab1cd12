/*
 * Exposes a coroutine scope that borrows its whole context from the delegate, and runs a view
 * event through a ScopedAction that is handed the shared pending reference.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewScopeLauncher(
    val view: View,
    val handler: ViewTransformer,
    val delegate: CoroutineScope
) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext
    val pending = AtomicReference<Any?>(null)

    suspend fun runSuspend(event: ViewEvent): Nothing {
        val action = AsyncAttachEvent(event, this, 2.toByte())
        val task = ViewHandlerLambda(this, null, 2.toByte())
        // Because the declared return type is Nothing, this suspend call can end only by throwing
        // or by being cancelled.
        coroutineScope(ScopedAction(action, pending, task, null, 8.toByte(), false))
    }
}
