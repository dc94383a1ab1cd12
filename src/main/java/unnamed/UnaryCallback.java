/*
 * Renamed kotlin-stdlib function type: a one-argument function (kotlin.jvm.functions.Function1)
 * whose implementations name their body onApply; invoke calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryCallback extends Function1 {
    Object onApply(Object value);

    @Override
    default Object invoke(Object value) {
        return onApply(value);
    }
}
