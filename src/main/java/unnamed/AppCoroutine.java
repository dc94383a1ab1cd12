/*
 * Merged suspend lambda whose kinds are the launched blocks of LaunchBlock.kt: each kind calls its
 * launchBlockCaseN with the two captured values. Kinds 1 (the account screen's devices list, with
 * its result and error states), 11 (the home's connection timer, with the connected-since time and
 * its ClockState; it also takes the scope invoke is given) and 16 (PrivateDnsRenewJob, with the
 * job and its JobParameters) are built. invoke makes a fresh copy through o and runs q on it;
 * label is the step to resume at after a suspension.
 */
package unnamed;

import android.app.job.JobParameters;

import androidx.compose.runtime.MutableState;

import app.lanretix.vpn.vpn.PrivateDnsRenewJob;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppCoroutine extends kr1 implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final byte kind;
    public int label;
    /** The scope invoke is given (o keeps it in the copy). */
    public Object scope;

    public AppCoroutine(Object first, Object second, Continuation completion, byte kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppCoroutine) o((Continuation) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        AppCoroutine copy = new AppCoroutine(this.first, this.second, completion, this.kind);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object q(Object result) {
        if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        this.label = 1;
        Object outcome;
        switch (this.kind) {
            case 1:
                outcome = LaunchBlockKt.launchBlockCase1((MutableState) this.first, (MutableState) this.second, this);
                break;
            case 11:
                outcome = LaunchBlockKt.launchBlockCase11((CoroutineScope) this.scope, (Long) this.first, (ClockState) this.second, this);
                break;
            case 16:
                outcome = LaunchBlockKt.launchBlockCase16((PrivateDnsRenewJob) this.first, (JobParameters) this.second, this);
                break;
            default:
                throw new IllegalStateException("AppCoroutine kind " + this.kind + " is not built");
        }
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
