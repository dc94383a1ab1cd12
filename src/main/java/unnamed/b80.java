/*
 * Renamed kotlin-stdlib function type: a one-argument function (kotlin.jvm.functions.Function1)
 * whose implementations name their body h; invoke calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface b80 extends Function1<Object, Object> {
    Object h(Object value);

    @Override
    default Object invoke(Object value) {
        return h(value);
    }
}
