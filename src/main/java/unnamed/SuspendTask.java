/*
 * Suspend lambda body of three start-up tasks that LanretixApp launches, chosen by the kind byte:
 * kind 5 seeds the server list from its cache file (ServerListCache.readCachedList), kind 0
 * refreshes the signed-in account's subscription (AccountRepository.refreshSubscription), and
 * kind 6 loads the store's plans and then the subscription's purchases
 * (SubscriptionManager.loadProductDetails, then refreshSubscriptions). invoke makes a fresh copy
 * through o and runs q on it; label is the step to resume at after a suspension.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class SuspendTask extends kr1 implements Function2<Object, Object, Object> {
    public final byte kind;
    public int label;

    public SuspendTask(int arity, Continuation completion, byte kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendTask) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new SuspendTask(2, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.kind) {
            case 5:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    if (ServerListCache.INSTANCE.readCachedList(this) == suspended) {
                        return suspended;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            case 0:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    if (AccountRepository.INSTANCE.refreshSubscription(this) == suspended) {
                        return suspended;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            default:
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        this.label = 1;
                        if (SubscriptionManager.INSTANCE.loadProductDetails(this) == suspended) {
                            return suspended;
                        }
                        // The plans are loaded; the purchases follow.
                    case 1:
                        ResultKt.throwOnFailure(result);
                        this.label = 2;
                        if (SubscriptionManager.INSTANCE.refreshSubscriptions(this) == suspended) {
                            return suspended;
                        }
                        return Unit.INSTANCE;
                    default:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                }
        }
    }
}
