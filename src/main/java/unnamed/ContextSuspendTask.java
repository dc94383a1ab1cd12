/*
 * Suspend lambda body that LanretixApp launches with the application context on a scope of its
 * own (kind 1, the only kind built): the one-time removal of the legacy background settings
 * (AppServices.cleanupLegacyPrefs, through the app-services instance kind15). invoke makes a fresh
 * copy through o and runs q on it; label is the step to resume at after a suspension.
 */
package unnamed;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class ContextSuspendTask extends kr1 implements Function2<Object, Object, Object> {
    public final Context context;
    public final byte kind;
    public int label;

    public ContextSuspendTask(Context context, Continuation completion, byte kind) {
        super(2, completion);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContextSuspendTask) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ContextSuspendTask(this.context, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (AppServices.kind15.cleanupLegacyPrefs(this.context, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
