/*
 * Stand-ins for the frame-clock pieces FrameDispatcher (merged MonotonicFrameClock kinds) uses:
 * - UiDispatcher: androidx.compose.ui's AndroidUiDispatcher, its Choreographer and the frame
 *   callbacks it batches into one posted callback (dispatchCallback runs them all at the frame);
 * - ResumingFrameCallback: AndroidUiFrameClock's frame callback, resuming the awaiter with
 *   onFrame of the frame time;
 * - FrameLatch: the Compose runtime's Latch (internal there): open, or awaiters parked until it
 *   opens;
 * - FrameSource, AwaiterRegistry and Request: an unidentified frame source, the registry of frame
 *   awaiters and an awaiter, kept as data (no frames come from them here).
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

class UiDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField val lock = Any()
    @JvmField val pendingFrameCallbacks: MutableList<Choreographer.FrameCallback> = ArrayList()
    @JvmField var frameScheduled = false
    @JvmField val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val callbacks = synchronized(lock) {
            frameScheduled = false
            pendingFrameCallbacks.toList().also { pendingFrameCallbacks.clear() }
        }
        callbacks.forEach { it.doFrame(frameTimeNanos) }
    }
}

class ResumingFrameCallback<R>(
    @JvmField val continuation: CancellableContinuation<R>,
    @JvmField val clock: Any,
    @JvmField val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

class FrameLatch {
    @JvmField val lock = Any()
    @JvmField var isOpen = true
    @JvmField val awaiters: MutableList<Continuation<Unit>> = ArrayList()
}

interface FrameSource

class Request {
    @JvmField var continuation: CancellableContinuation<*>? = null
    @JvmField var onFrame: ((Long) -> Any?)? = null
}

class AwaiterRegistry {
    @JvmField val requests: MutableList<Request> = ArrayList()

    fun register(request: Request, source: FrameSource): Handle {
        synchronized(requests) { requests.add(request) }
        return Handle(this, request)
    }

    class Handle(@JvmField val registry: AwaiterRegistry, @JvmField val request: Request) {
        fun cancel() {
            synchronized(registry.requests) { registry.requests.remove(request) }
        }
    }
}
