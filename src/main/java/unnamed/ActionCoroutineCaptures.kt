/*
 * The captured objects of ActionCoroutine's kinds 3, 7, 8, 10 and 14: pieces of libraries the
 * first commit does not name (kind 3 awaits a task, kinds 7 and 8 start work in a child scope,
 * kind 10 refreshes, kind 14 is a per-frame callback). Nothing in the app builds one; these are
 * only the members ActionCoroutine calls.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** A task whose result kind 3 waits for. */
fun interface TaskHandle {
    suspend fun await(): Any?
}

/** Waits for the task's result; the second argument (a cancellation source) is null at the call. */
suspend fun awaitTask(task: TaskHandle, cancellationSource: Any?): Any? = task.await()

/** Holds the target that kind 7 starts. */
interface ScopedJobHost {
    val target: Any?
}

/** Starts its work in the scope kind 7 hands it and returns a result. */
fun interface ScopedTarget {
    fun start(scope: CoroutineScope): Any?
}

/** Starts its work in the scope kind 8 hands it. */
fun interface ScopedWorker {
    fun start(scope: CoroutineScope)
}

/** Refreshed by kind 10. */
fun interface Refreshable {
    suspend fun refresh()
}

/** Told each frame's time (nanoseconds) by kind 14. */
fun interface FrameListener {
    fun onFrame(frameTimeNanos: Long)
}
