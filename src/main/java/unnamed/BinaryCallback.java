/*
 * Renamed kotlin-stdlib function type: a two-argument function (kotlin.jvm.functions.Function2).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryCallback extends Function2<Object, Object, Object> {
}
