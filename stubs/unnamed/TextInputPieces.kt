/*
 * Stand-ins for androidx.compose.ui's platform text input session pieces that ViewScopeLauncher
 * (AndroidPlatformTextInputSession) takes, with plain bodies (no input method connects here):
 * - ViewTransformer: the TextInputService (opaque); ViewEvent: PlatformTextInputMethodRequest
 *   (opaque);
 * - AsyncAttachEvent: the session initializer (the session here is the request itself);
 * - ViewHandlerLambda: the session body, which waits until cancelled (startInputMethod never
 *   returns);
 * - ScopedAction: SessionMutex.withSessionCancellingPrevious's body: the new session replaces the
 *   pending one (whose job is cancelled), then the session body runs on it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation

interface ViewTransformer

interface ViewEvent

class AsyncAttachEvent(@JvmField val event: ViewEvent, @JvmField val launcher: ViewScopeLauncher, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = event
}

class ViewHandlerLambda(@JvmField val launcher: ViewScopeLauncher, completion: Continuation<Nothing>?, @JvmField val kind: Byte) :
    suspend (Any?) -> Nothing {
    override suspend fun invoke(session: Any?): Nothing = awaitCancellation()
}

class ScopedAction(
    @JvmField val init: () -> Any?,
    @JvmField val pending: AtomicReference<Any?>,
    @JvmField val task: suspend (Any?) -> Nothing,
    completion: Continuation<Nothing>?,
    @JvmField val kind: Byte,
    @JvmField val flag: Boolean,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val session = Session(init(), scope.coroutineContext[Job])
        pending.getAndSet(session)?.let { (it as Session).job?.cancel() }
        try {
            task(session.value)
        } finally {
            pending.compareAndSet(session, null)
        }
    }

    class Session(@JvmField val value: Any?, @JvmField val job: Job?)
}
