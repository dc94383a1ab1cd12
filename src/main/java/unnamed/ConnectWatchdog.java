/*
 * Suspend lambda that Ikev2VpnController.startSession launches as its connect job: when the
 * session is still connecting after TIMEOUT_MILLIS, the provisioned profile is stopped and the
 * controller disconnects with R.string.error_ikev2Timeout. updateState cancels the job once the VPN
 * network is up, and VpnEventService cancels it on an error from the system. invoke makes a fresh
 * copy through o and runs q on it; label is the step to resume at after the delay.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import app.lanretix.strongikev2.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

public final class ConnectWatchdog extends kr1 implements Function2<Object, Object, Object> {
    /** How long a session may stay CONNECTING. */
    public static final long TIMEOUT_MILLIS = 30000L;
    public final boolean retry;
    public int label;

    public ConnectWatchdog(boolean retry, Continuation completion) {
        super(2, completion);
        this.retry = retry;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectWatchdog) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ConnectWatchdog(this.retry, completion);
    }

    @Override
    public final Object q(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            if (DelayKt.delay(TIMEOUT_MILLIS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        if (Ikev2VpnController.connecting) {
            Log.w("Ikev2Controller", "IKEv2 didn't connect in time; stopping it.");
            try {
                Ikev2VpnController.getVpnManager().stopProvisionedVpnProfile();
            } catch (Throwable e) {
                // stopping the profile is best effort
            }
            Context context = Ikev2VpnController.appContext;
            if (context == null) {
                SubscriptionComposablesKt.throwUninitializedProperty("app");
                throw null;
            }
            Ikev2VpnController.disconnectWithError(context.getString(R.string.error_ikev2Timeout), this.retry);
        }
        return Unit.INSTANCE;
    }
}
