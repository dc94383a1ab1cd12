/*
 * OnDemandService's coroutine bodies, picked by kind. Kinds 0 to 2 are the watchers onCreate
 * starts and that live until the service scope is cancelled: 0 follows the VPN status
 * (VpnController.getStatus) and restarts the checks, so a dropped VPN is reconnected; 1 follows
 * the trusted Wi-Fi switch (WifiPolicy.wifiFlags), refreshing the foreground notification (its
 * location type) before restarting the checks; 2 follows the trusted SSIDs
 * (WifiNotifier.trustedSsids) and restarts the checks. Kind 3 is the check restartChecks launches:
 * it waits CHECK_DELAY_MS so a burst of network events settles, then runs checkConnection; a
 * failed check is retried after RETRY_DELAY_MS up to MAX_RETRIES times, counted in the service's
 * retryCount, which a successful check or giving up resets. invoke makes a fresh copy through o
 * and runs q on it; label is the step to resume at after a suspension.
 */
package unnamed;

import android.util.Log;

import app.lanretix.vpn.vpn.OnDemandService;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ServiceCoroutine extends kr1 implements Function2<Object, Object, Object> {
    public static final long CHECK_DELAY_MS = 500L;
    public static final long RETRY_DELAY_MS = 1000L;
    public static final int MAX_RETRIES = 3;

    public final byte kind;
    public final OnDemandService service;
    public int label;

    public ServiceCoroutine(OnDemandService service, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServiceCoroutine) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ServiceCoroutine(this.service, completion, this.kind);
    }

    @Override
    public final Object q(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        OnDemandService service = this.service;
        if (this.kind == 3) {
            if (this.label == 0) {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(CHECK_DELAY_MS, this) == suspended) {
                    return suspended;
                }
            } else {
                ResultKt.throwOnFailure(result);
            }
            while (true) {
                try {
                    service.checkConnection();
                    service.retryCount = 0;
                    return Unit.INSTANCE;
                } catch (CancellationException e) {
                    throw e;
                } catch (RuntimeException e) {
                    service.retryCount++;
                    if (service.retryCount > MAX_RETRIES) {
                        Log.w("OnDemandService", "Connection check failed; giving up until the next change.", e);
                        service.retryCount = 0;
                        return Unit.INSTANCE;
                    }
                    Log.w("OnDemandService", "Connection check failed; retrying.", e);
                    if (DelayKt.delay(RETRY_DELAY_MS, this) == suspended) {
                        return suspended;
                    }
                }
            }
        }
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            StateFlow flow;
            FlowCollector collector;
            switch (this.kind) {
                case 0:
                    flow = VpnController.getStatus();
                    collector = (value, continuation) -> {
                        service.restartChecks();
                        return Unit.INSTANCE;
                    };
                    break;
                case 1:
                    flow = WifiPolicy.wifiFlags;
                    collector = (value, continuation) -> {
                        service.updateNotification();
                        service.restartChecks();
                        return Unit.INSTANCE;
                    };
                    break;
                default:
                    flow = WifiNotifier.trustedSsids;
                    collector = (value, continuation) -> {
                        service.restartChecks();
                        return Unit.INSTANCE;
                    };
                    break;
            }
            // A StateFlow's collect only ends by cancellation.
            if (flow.collect(collector, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
