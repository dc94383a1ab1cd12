/*
 * Renamed kotlin-stdlib suspend lambda base (kotlin.coroutines.jvm.internal.SuspendLambda), whose
 * implementations take create's arguments completion first. They override invokeSuspend itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class CoroutineLambda extends SuspendLambda {
    public CoroutineLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
