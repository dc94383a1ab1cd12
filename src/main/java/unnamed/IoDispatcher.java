/*
 * Shared dispatcher for blocking work that forwards each task to a parallelism-limited view of
 * UnlimitedIoDispatcher, and also serves as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final CoroutineDispatcher dispatcher;
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    // Parallelism is read from the kotlinx.coroutines.io.parallelism property, defaulting to at least 64
    static {
        // Dispatchers.IO's limitedParallelism is a view of the library's unlimited IO scheduler,
        // which is not visible outside its package.
        CoroutineDispatcher unlimitedDispatcher = DefaultIoScheduler.INSTANCE;
        int processorCount = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // With the property unset, the limit is the larger of 64 and the processor count, for
        // example 64 on 8 cores and 96 on 96 cores.
        dispatcher = unlimitedDispatcher.limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", 64 >= processorCount ? 64 : processorCount, 1, Integer.MAX_VALUE), null);
    }

    @Override
    public final void close() {
        // This shared instance cannot be closed; close always throws.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final Executor getExecutor() {
        return this;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor calls go to submit with EmptyContext.INSTANCE.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
