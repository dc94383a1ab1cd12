/*
 * Runs one task's collect with its index, and whichever task decrements the shared counter to zero
 * calls markDone.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

// Collects one source into the shared callback; the last one to finish
// completes it.
internal suspend fun runTask(tasks: Array<Flow<Any?>>, i: Int, remaining: AtomicInteger, callback: OnDoneCallback) {
    try {
        tasks[i].collect(IndexedCollector(callback, i))
    } finally {
        if (remaining.decrementAndGet() == 0) callback.close()
    }
}
