/*
 * Resumes the suspending OnDoneCallback.awaitResult. It stores the incoming result, sets the sign
 * bit of label, and re-enters awaitResult. Any answer other than COROUTINE_SUSPENDED comes back
 * wrapped in ResultWrapper.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumeContinuation extends kr {
    public Object result;
    public int label;
    public final OnDoneCallback owner;

    public ResumeContinuation(OnDoneCallback onDoneCallback, kr continuation) {
        super(continuation);
        this.owner = onDoneCallback;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object awaited = OnDoneCallback.awaitResult(this.owner, this);
        if (awaited == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaited;
        }
        return awaited;
    }
}
