/*
 * Renamed androidx.compose.runtime.ProvidableCompositionLocal as the Java composables name it:
 * holds the real composition local.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalKey {
    public final ProvidableCompositionLocal<Object> local;

    public CompositionLocalKey(ProvidableCompositionLocal local) {
        this.local = local;
    }

    /** staticCompositionLocalOf(defaultFactory) */
    public static CompositionLocalKey staticOf(Function0<Object> defaultFactory) {
        return new CompositionLocalKey(CompositionLocalKt.staticCompositionLocalOf(defaultFactory));
    }

    /** local provides value */
    public ProvidedValue<Object> provides(Object value) {
        return local.provides(value);
    }
}
