/*
 * Renamed kotlin-stdlib continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl): the
 * frame of a suspending function. Its implementations override invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendFrame extends ContinuationImpl {
    public SuspendFrame(Continuation completion) {
        super(completion);
    }
}
