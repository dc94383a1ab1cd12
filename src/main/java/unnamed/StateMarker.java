/*
 * Marker of a state that is not yet complete (kotlinx.coroutines' NotCompleted).
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public interface StateMarker extends NotCompleted {
}
