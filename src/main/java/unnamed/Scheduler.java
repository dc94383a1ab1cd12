/*
 * Queues work in two ways: a delayed continuation, or a timed runnable with a context that returns
 * an ix.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

public interface Scheduler {

    /**
     * Schedules a continuation for execution.
     */
    void scheduleCallback(long delay, CancellableContinuation continuation);

    /**
     * Schedules a runnable for execution.
     */
    DisposableHandle scheduleRunnable(long timeMillis, Runnable runnable, CoroutineContext context);
}
