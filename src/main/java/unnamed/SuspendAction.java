/*
 * Suspend lambda body that LanretixApp launches on Ikev2VpnController.scope (kind 2, the only kind
 * built): the IKEv2 controller works out its state at start (Ikev2VpnController.updateState), so
 * a session the system still runs shows as connected. invoke makes a fresh copy through o and runs
 * q on it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SuspendAction extends kr1 implements Lambda2 {
    public final byte kind;

    public SuspendAction(int arity, Continuation completion, byte kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendAction) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new SuspendAction(2, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        ResultKt.throwOnFailure(result);
        Ikev2VpnController.updateState();
        return Unit.INSTANCE;
    }
}
