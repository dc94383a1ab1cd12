/*
 * Renamed androidx.compose.runtime.MutableState under the name some Java files use;
 * ObservableState is the one implementation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public interface MutableValue extends MutableState<Object> {
}
