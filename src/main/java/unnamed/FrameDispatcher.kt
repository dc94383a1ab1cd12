/*
 * Suspends a coroutine until the next frame and runs callback with a Long, choosing one of three
 * strategies by the type byte set in the constructors. Type 0 posts to a Choreographer, batching
 * through the UiDispatcher's shared queue when it uses that same Choreographer. Type 1 registers a
 * Request with an AwaiterRegistry. Type 2 waits on a FrameLatch and then delegates to another
 * FrameDispatcher. As a CoroutineContext element it is stored under FrameClocks.Key.
 */
package unnamed

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

internal class FrameDispatcher private constructor(private val type: Byte, private val source: Any, private val state: Any) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = MonotonicFrameClock.Key

    constructor(f: FrameSource) : this(1, f, AwaiterRegistry())

    constructor(f: FrameDispatcher) : this(2, f, FrameLatch())

    constructor(f: Choreographer, g: UiDispatcher) : this(0, f, g)

    suspend fun <R> audioTimestampMicros(callback: (Long) -> R): R = when (type.toInt()) {
        0 -> {
            val state = (state as UiDispatcher)
            suspendCancellableCoroutine { cont ->
                val frameCallback = ResumingFrameCallback(cont, this, callback)
                if (state.choreographer == source as Choreographer) {
                    synchronized(state.lock) {
                        state.pendingFrameCallbacks.add(frameCallback)
                        // frameScheduled ensures one postFrameCallback per batch; further awaiters
                        // only join pendingFrameCallbacks under state.lock.
                        if (!state.frameScheduled) {
                            state.frameScheduled = true
                            state.choreographer.postFrameCallback(state.dispatchCallback)
                        }
                    }
                    // Cancellation removes the callback in both branches, so it never runs for a
                    // cancelled waiter.
                    cont.invokeOnCancellation { synchronized(state.lock) { state.pendingFrameCallbacks.remove(frameCallback) } }
                } else {
                    (source as Choreographer).postFrameCallback(frameCallback)
                    cont.invokeOnCancellation { (source as Choreographer).removeFrameCallback(frameCallback) }
                }
            }
        }

        1 -> suspendCancellableCoroutine { cont ->
            val request = Request()
            request.continuation = cont
            request.onFrame = callback
            val handle = (state as AwaiterRegistry).register(request, source as FrameSource)
            cont.invokeOnCancellation { handle.cancel() }
        }

        else -> {
            val latch = state as FrameLatch
            // Wait until the latch is open before asking the wrapped clock for a frame.
            val open = synchronized(latch.lock) { latch.isOpen }
            if (!open) {
                // A closed latch parks the continuation in awaiters until something resumes it; a
                // latch opened since the check above resumes it at once. Cancellation removes it.
                suspendCancellableCoroutine<Unit> { cont ->
                    synchronized(latch.lock) { if (latch.isOpen) cont.resume(Unit) else latch.awaiters.add(cont) }
                    cont.invokeOnCancellation { synchronized(latch.lock) { latch.awaiters.remove(cont) } }
                }
            }
            (source as FrameDispatcher).audioTimestampMicros(callback)
        }
    }
}
