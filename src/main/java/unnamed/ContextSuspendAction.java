/*
 * Suspend lambda body that LanretixApp launches last, with the application context, on
 * BackgroundWork.scope (kind 8, the only kind built): the engine crash-report upload, LaunchBlock
 * case 8. invoke makes a fresh copy through o and runs q on it; label is the step to resume at
 * after a suspension.
 */
package unnamed;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class ContextSuspendAction extends kr1 implements Function2<Object, Object, Object> {
    public final Context context;
    public final byte kind;
    public int label;

    public ContextSuspendAction(Context context, Continuation completion, byte kind) {
        super(2, completion);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContextSuspendAction) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ContextSuspendAction(this.context, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (LaunchBlockKt.launchBlockCase8(this.context, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
