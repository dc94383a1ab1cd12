/*
 * Suspend lambda body that LanretixApp launches on ServerListCache.scope (kind 4, the only kind
 * built): a fresh server list at start through ServerListCache.refreshServerList, which logs a
 * failed fetch and keeps the cached list. invoke makes a fresh copy through o and runs q on it;
 * label is the step to resume at after a suspension.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class SuspendStep extends kr1 implements Function2<Object, Object, Object> {
    public final byte kind;
    public int label;

    public SuspendStep(int arity, Continuation completion, byte kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendStep) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new SuspendStep(2, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (ServerListCache.INSTANCE.refreshServerList(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
