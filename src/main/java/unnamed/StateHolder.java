/*
 * Holds an atomic node reference and a Mutex, and awaits a result by running an AwaitCoroutine
 * over this holder and the given function inside a scope.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class StateHolder {
    public final AtomicReference node = new AtomicReference(null);
    public final Mutex updateLock = MutexKt.Mutex(false);

    public static Object awaitResult(StateHolder stateHolder, Function1 function1, Continuation completion) {
        // The coroutine is created in mode 1 and completes through the given completion.
        return CoroutineScopeKt.coroutineScope(new AwaitCoroutine(stateHolder, function1, null, (byte) 1), completion);
    }
}
