/*
 * Shared dispatcher for blocking work that forwards each task to a parallelism-limited view of
 * UnlimitedIoDispatcher, and also serves as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final TaskDispatcher dispatcher;
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    // Parallelism is read from the kotlinx.coroutines.io.parallelism property, defaulting to at least 64
    static {
        UnlimitedIoDispatcher unlimitedDispatcher = UnlimitedIoDispatcher.INSTANCE;
        int processorCount = CpuInfo.processorCount;
        // With the property unset, the limit is the larger of 64 and the processor count, for
        // example 64 on 8 cores and 96 on 96 cores.
        dispatcher = unlimitedDispatcher.limitedParallelism(SystemProps.intProperty(64 >= processorCount ? 64 : processorCount, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override
    public final void close() {
        // This shared instance cannot be closed; close always throws.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor calls go to submit with EmptyContext.INSTANCE.
        submit(EmptyContext.INSTANCE, runnable);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
