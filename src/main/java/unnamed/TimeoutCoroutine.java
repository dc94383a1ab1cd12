/*
 * A coroutine that runs as a Runnable to enforce a time limit: when it runs, it calls delayOf on
 * its context and then cancels itself with a TimeoutFailure naming the limit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutCoroutine extends ScopeBoundCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, Continuation parent) {
        super(parent, parent.getContext());
        this.timeMillis = j;
    }

    @Override
    public final String nameString() {
        // Adds the limit to the base name, for example "(timeMillis=500)".
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override
    public final void run() {
        DelayKt.getDelay(getContext());
        cancelCoroutine(new TimeoutCancellationException("Timed out waiting for " + this.timeMillis + " ms", this));
    }
}
