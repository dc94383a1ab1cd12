/*
 * Stand-in for the Compose foundation block that BackgroundLoader variant 0 launches in a
 * JobHolder's slot: it cancels the previous job and waits for it to end.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class JobLambda extends kr1 implements Function2<Object, Object, Object> {
    public final Job previousJob;
    public final JobHolder holder;
    public final byte kind;
    public int label;

    public JobLambda(Job previousJob, JobHolder holder, Continuation completion, byte kind) {
        super(2, completion);
        this.previousJob = previousJob;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((JobLambda) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public Continuation o(Continuation completion, Object value) {
        return new JobLambda(previousJob, holder, completion, kind);
    }

    @Override
    public Object q(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0 && previousJob != null) {
            label = 1;
            Object done = JobKt.cancelAndJoin(previousJob, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
