/*
 * Suspension frame for SessionRunner.run that keeps startTime, job, timer and sessionState across
 * suspensions. Resuming stores the result in payload, sets the sign bit of labelBits and calls run
 * again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SessionContinuation extends SuspendFrame {
    public Object payload;
    public int labelBits;
    public long startTime;
    public PendingJob job;
    public TimerSource timer;
    public SessionState sessionState;

    public SessionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.payload = data;
        this.labelBits |= Integer.MIN_VALUE;
        return SessionRunner.run(null,null,null,0, this);
    }
}
