/*
 * Suspend lambda bodies on Ikev2VpnController.scope (Ikev2VpnController calls this class
 * ControllerBlock). Kind 2, launched by LanretixApp: the IKEv2 controller works out its state at
 * start (Ikev2VpnController.updateState), so a session the system still runs shows as connected.
 * Kind 3, launched by stopSession: the state is worked out again once the system has had
 * STOP_SETTLE_MILLIS to stop the profile. Kind 4, launched by updateState when the session is
 * connected (API 33+): the provisioned profile's state is read every WATCH_INTERVAL_MILLIS while
 * the status is CONNECTED. invoke makes a fresh copy through o and runs q on it; label is the step
 * to resume at after a delay.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

public final class SuspendAction extends kr1 implements Function2<Object, Object, Object> {
    public static final long STOP_SETTLE_MILLIS = 500L;
    public static final long WATCH_INTERVAL_MILLIS = 5000L;
    public final byte kind;
    public int label;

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
        if (this.kind == 3) {
            if (this.label == 0) {
                this.label = 1;
                if (DelayKt.delay(STOP_SETTLE_MILLIS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        } else if (this.kind == 4) {
            while (true) {
                if (this.label == 1) {
                    Ikev2VpnController.updateState();
                    if (Ikev2VpnController.stateFlow.getValue() != ConnectionStatus.CONNECTED) {
                        return Unit.INSTANCE;
                    }
                }
                this.label = 1;
                if (DelayKt.delay(WATCH_INTERVAL_MILLIS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        }
        Ikev2VpnController.updateState();
        return Unit.INSTANCE;
    }
}
