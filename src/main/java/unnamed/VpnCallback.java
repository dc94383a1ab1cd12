/*
 * Renamed kotlin-stdlib function type: a function without arguments (kotlin.jvm.functions.Function0),
 * used as an onClick or done callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface VpnCallback extends Function0<Object> {
}
