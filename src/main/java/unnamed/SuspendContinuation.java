/*
 * Continuation frame that stores the result it is resumed with and marks its state. It then
 * re-enters the owner's resume method with two zero arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final ContinuationOwner owner;
    public int resultState;
    public Object result;
    public long savedLong;

    public SuspendContinuation(ContinuationOwner continuationOwner, Continuation continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState and keeps the lower bits; savedLong is kept across
        // resumptions.
        this.resultState |= Integer.MIN_VALUE;
        ContinuationOwner continuationOwner = this.owner;
        return continuationOwner.resume(0L, 0L, this);
    }
}
