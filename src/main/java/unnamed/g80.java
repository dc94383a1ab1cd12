/*
 * Renamed kotlin-stdlib function type: a three-argument function (kotlin.jvm.functions.Function3)
 * whose implementations name their body c; invoke calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface g80 extends Function3<Object, Object, Object, Object> {
    Object c(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return c(first, second, third);
    }
}
