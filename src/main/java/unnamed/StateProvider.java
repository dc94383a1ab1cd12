/*
 * Renamed androidx.compose.runtime.State under the name ComposeLambda uses; ObservableState
 * implements it.
 */
package unnamed;

import androidx.compose.runtime.State;

public interface StateProvider extends State<Object> {
}
