/*
 * Renamed kotlin-stdlib function type: a one-argument function (kotlin.jvm.functions.Function1).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1<Object, Object> {
}
