/*
 * Renamed androidx.compose.runtime.MutableState as BackgroundLoader writes it (the selected
 * product id); ObservableState is the one implementation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public interface MutableValueFlow extends ValueFlow, MutableState<Object> {
}
