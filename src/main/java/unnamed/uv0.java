/*
 * Renamed androidx.compose.runtime.MutableState as the obfuscated files see it; ObservableState
 * is the one implementation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public interface uv0<T> extends MutableState<T> {
}
