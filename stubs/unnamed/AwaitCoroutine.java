/*
 * Stand-in for the block of androidx.compose.foundation.MutatorMutex.mutate that StateHolder runs
 * in coroutineScope: it runs the given suspend block (plain; no mutator priority).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AwaitCoroutine implements Function2 {
    public final Function1 block;

    public AwaitCoroutine(Object holder, Function1 block, Continuation completion, byte mode) {
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(continuation);
    }
}
