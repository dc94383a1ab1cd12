/*
 * Renamed kotlin-stdlib suspend lambda base (kotlin.coroutines.jvm.internal.SuspendLambda), whose
 * implementations name create o (completion first) and invokeSuspend q.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class kr1 extends SuspendLambda {
    public kr1(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation o(Continuation completion, Object value);

    public abstract Object q(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return o(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return q(result);
    }
}
