/*
 * The first item of the app's trusted Wi-Fi settings list (ListenerFunction's default case), an
 * item content lambda (item scope, composer, changed). Read from the states it shares, it is the
 * "Trust Wi-Fi networks" row with its switch, TrustedWifiContent kind 0 over the same context and
 * states: enabledState is whether trusted Wi-Fi is on (the list shows its second item while it
 * is), promptState the flag PermissionRequester sets when location permission must be asked.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HeaderItemContent implements Function3<Object, Object, Object, Object> {
    public final Context context;
    public final MutableValue enabledState;
    public final MutableValue promptState;

    public HeaderItemContent(Context context, MutableValue enabledState, MutableValue promptState) {
        this.context = context;
        this.enabledState = enabledState;
        this.promptState = promptState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        hp c = (hp) composer;
        int flags = (Integer) changed;
        if (c.O(flags & 1, (flags & 17) != 16)) {
            new TrustedWifiContent(context, (MutableState) enabledState, (MutableState) promptState, (byte) 0).invoke(c, 0);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
