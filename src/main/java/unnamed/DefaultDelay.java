/*
 * kotlinx.coroutines' default Delay (DefaultDelay, the default executor's timer) as a Scheduler:
 * FlowHelpers' scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

/**
 * Both Scheduler methods pass their arguments unchanged to the shared default Delay, so delays
 * scheduled through either method use the same timer.
 */
public final class DefaultDelay implements Scheduler {
    @Override
    public void scheduleCallback(long delay, CancellableContinuation continuation) {
        // Resumes the given continuation once delay milliseconds have passed; nothing is returned.
        DefaultExecutorKt.getDefaultDelay().scheduleResumeAfterDelay(delay, continuation);
    }

    @Override
    public DisposableHandle scheduleRunnable(long timeMillis, Runnable runnable, CoroutineContext context) {
        // Disposing the returned handle cancels the runnable if it has not run yet.
        return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, runnable, context);
    }
}
