/*
 * Stand-in for a Compose ui modifier element that holds one callback (unsure which), kept as data.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackElement implements UiModifier {
    public final Function1 callback;

    public CallbackElement(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CallbackElement)) {
            return false;
        }
        CallbackElement o = (CallbackElement) other;
        return java.util.Objects.equals(callback, o.callback);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(callback);
    }

    @Override
    public String toString() {
        return "CallbackElement(" + callback + ")";
    }
}
