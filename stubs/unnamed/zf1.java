/*
 * Stand-in for androidx.compose.runtime.saveable's save(value, saver, scope). A saver here is its
 * save function, a Function2 of the scope and the value (OpcodeFunction's saver bodies).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class zf1 {
    public static Object a(Object value, Object saver, SaverScope scope) {
        return value == null ? null : ((Function2) saver).invoke(scope, value);
    }
}
