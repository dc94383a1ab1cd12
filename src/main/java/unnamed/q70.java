/*
 * Renamed kotlin-stdlib function type: a function without arguments (kotlin.jvm.functions.Function0).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface q70 extends Function0<Object> {
}
