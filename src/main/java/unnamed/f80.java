/*
 * Renamed kotlin-stdlib function type: a two-argument function (kotlin.jvm.functions.Function2)
 * whose implementations name their body f; invoke calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface f80 extends Function2<Object, Object, Object> {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
