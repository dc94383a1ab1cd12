/*
 * Renamed androidx.compose.runtime.CompositionLocalMap as ComposeContext returns it: delegates to
 * the real map; two are equal when they wrap equal maps.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

public final class LocalValuesMap implements CompositionLocalMap {
    public final CompositionLocalMap delegate;

    public LocalValuesMap(CompositionLocalMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> T get(CompositionLocal<T> key) {
        return delegate.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalValuesMap && delegate.equals(((LocalValuesMap) other).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
