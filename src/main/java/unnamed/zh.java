/*
 * Renamed kotlin-stdlib function type: a function of no arguments (kotlin.jvm.functions.Function0)
 * whose implementations name their body a; invoke calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface zh extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
