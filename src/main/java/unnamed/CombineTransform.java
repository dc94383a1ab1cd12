/*
 * The transform of LanretixApp's two combined VPN flows (kotlinx combine of three flows): it gets
 * the active protocol, then the value of the VpnService tunnel (DefaultConfig) and the value of
 * the IKEv2 controller, and gives the IKEv2 value while IKEv2 is the active protocol, else the
 * tunnel's. Variant 0 combines the status, variant 1 the details; both pick the same way. It
 * never suspends, so the value is returned at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

public final class CombineTransform implements Function4<Object, Object, Object, Continuation<Object>, Object> {

    public CombineTransform(int arity, Continuation completion, byte variant) {
        // The arity and completion are those of the suspend lambda; status and details pick alike.
    }

    @Override
    public final Object invoke(Object protocol, Object tunnelValue, Object ikev2Value, Continuation<Object> continuation) {
        return protocol == VpnProtocol.IKEV2 ? ikev2Value : tunnelValue;
    }
}
