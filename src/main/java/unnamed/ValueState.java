/*
 * Renamed androidx.compose.runtime.State under the name TaggedFunction uses; ObservableState
 * implements it.
 */
package unnamed;

import androidx.compose.runtime.State;

public interface ValueState extends State<Object> {
}
