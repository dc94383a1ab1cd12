/*
 * Renamed androidx.compose.runtime.State as BackgroundLoader reads it (the products collected as
 * state); ObservableState is the one implementation.
 */
package unnamed;

import androidx.compose.runtime.State;

public interface ValueFlow extends State<Object> {
}
