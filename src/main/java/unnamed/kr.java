/*
 * Renamed kotlin-stdlib continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl): the
 * frame of a suspending function, whose implementations name invokeSuspend q.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class kr extends ContinuationImpl {
    public kr(Continuation completion) {
        super(completion);
    }

    public abstract Object q(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return q(result);
    }
}
